/*
 * Abstract binding for the item_sticker_bot layout. It exposes the layout's image and text views
 * and a bindable StickerEntity message whose setter a subclass implements. The inflate overloads
 * create the layout from R.layout.item_sticker_bot, and the bind overloads wrap an existing view
 * of that layout. Overloads lacking a component argument forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnonex.peoplefirst.databinding;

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

import com.selnonex.peoplefirst.R;
import com.selnonex.talksuitecore.model.StickerEntity;

public abstract class ItemStickerBotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageField;

  @NonNull
  public final TextView textField;

  @Bindable
  protected StickerEntity mMessage;

  /**
   * The subclass finds the two views and passes them up, so the public final fields are set once
   * at construction.
   */
  protected ItemStickerBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageField, TextView textField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageField = imageField;
    this.textField = textField;
  }

  /**
   * The subclass stores the message, marks it dirty and requests a rebind.
   */
  public abstract void setMessage(@Nullable StickerEntity item);

  @Nullable
  public StickerEntity getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemStickerBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemStickerBotBinding>inflateInternal(inflater, R.layout.item_sticker_bot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStickerBotBinding>inflateInternal(inflater, R.layout.item_sticker_bot, null, false, component);
  }

  public static ItemStickerBotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerBotBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view built from this layout's id; the cast holds because that id
    // selects this class.
    return (ItemStickerBotBinding)bind(component, view, R.layout.item_sticker_bot);
  }
}
