/*
 * Base binding for item_image_user. It holds one bindable ImageEntity and two mapped views,
 * imageField and textUserStatus. setImage is abstract, so a subclass decides how the entity
 * reaches the views, and getImage only returns the stored reference. Every inflate and bind
 * factory resolves to ViewDataBinding with R.layout.item_image_user. DataBindingUtil's default
 * component is used when none is passed.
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
import android.widget.TextView;

import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuiteui.R;

public abstract class ItemImageUserBinding extends ViewDataBinding {
  /**
   * Stays null until setImage runs; getImage returns exactly what was last stored.
   */
  @Bindable
  protected ImageEntity mImage;

  @NonNull
  public final ImageView imageField;

  /**
   * A second mapped view besides the image, fixed at construction.
   */
  @NonNull
  public final TextView textUserStatus;

  /**
   * Each view argument is stored in its public final field; neither is checked for null here.
   */
  protected ItemImageUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageField, TextView textUserStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageField = imageField;
    this.textUserStatus = textUserStatus;
  }

  /**
   * Implementations store the entity and decide whether a rebind follows.
   */
  public abstract void setImage(@Nullable ImageEntity image);

  @Nullable
  public ImageEntity getImage() {
    return mImage;
  }

  @NonNull
  public static ItemImageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null. With attachToRoot false it only lends layout parameters to the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches ViewDataBinding as a plain Object together with the item_image_user
    // layout id.
    return ViewDataBinding.<ItemImageUserBinding>inflateInternal(inflater, R.layout.item_image_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return ViewDataBinding.<ItemImageUserBinding>inflateInternal(inflater, R.layout.item_image_user, null, false, component);
  }

  public static ItemImageUserBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemImageUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_image_user yields an ItemImageUserBinding.
    return (ItemImageUserBinding)bind(component, view, R.layout.item_image_user);
  }
}
