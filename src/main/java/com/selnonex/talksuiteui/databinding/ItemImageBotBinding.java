/*
 * Base binding for item_image_bot. It holds one bindable ImageEntity and the imageField view
 * mapped from the layout. setImage is left to the subclass, which also requests the rebind, and
 * getImage returns the stored reference. Every inflate and bind factory resolves to
 * ViewDataBinding with R.layout.item_image_bot. DataBindingUtil's default component is used when
 * none is given.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuiteui.R;

public abstract class ItemImageBotBinding extends ViewDataBinding {
  /**
   * Null until setImage runs; the subclass treats null like an entity whose fields are all unset.
   */
  @Bindable
  protected ImageEntity mImage;

  @NonNull
  public final ImageView imageField;

  /**
   * imageField must be the mapped ImageView; it is stored once and never reassigned.
   */
  protected ItemImageBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageField = imageField;
  }

  /**
   * Implementations store the entity and schedule the rebind that pushes it onto the views.
   */
  public abstract void setImage(@Nullable ImageEntity image);

  @Nullable
  public ImageEntity getImage() {
    return mImage;
  }

  @NonNull
  public static ItemImageBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImageBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. Otherwise root, which may be null,
    // only contributes layout parameters.
    return ViewDataBinding.<ItemImageBotBinding>inflateInternal(inflater, R.layout.item_image_bot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImageBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller places the returned root itself.
    return ViewDataBinding.<ItemImageBotBinding>inflateInternal(inflater, R.layout.item_image_bot, null, false, component);
  }

  public static ItemImageBotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemImageBotBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_image_bot yields an ItemImageBotBinding.
    return (ItemImageBotBinding)bind(component, view, R.layout.item_image_bot);
  }
}
