/*
 * Declares typed handles to the five views of item_thumbnail_card and two bindable values, a
 * ThumbnailCard and a ButtonCallback. Instances come from the inflate overloads, which inflate the
 * layout, or from bind, which wraps a view that is already inflated. Every path ends in
 * ViewDataBinding's lookup keyed by the item_thumbnail_card layout id. When no component is given,
 * the default DataBindingComponent is filled in. A subclass supplies both setters, and each getter
 * returns what its setter last stored.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ThumbnailCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemThumbnailCardBinding extends ViewDataBinding {
  /**
   * Exposed to callers; the subclass's binding pass writes nothing into this container.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView imageField;

  @NonNull
  public final TextView subtitleField;

  @NonNull
  public final TextView textField;

  @NonNull
  public final TextView titleField;

  /**
   * Set through setCard, which also marks the views dirty, and read by the subclass's binding
   * pass.
   */
  @Bindable
  protected ThumbnailCard mCard;

  /**
   * Stored only so callers can read it back. The subclass's setter marks nothing dirty and
   * requests no rebind, so changing this value alone leaves the views as they are.
   */
  @Bindable
  protected ButtonCallback mCallback;

  /**
   * The views arrive already located in the hierarchy, and the local field count goes straight to
   * ViewDataBinding.
   */
  protected ItemThumbnailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, ImageView imageField, TextView subtitleField,
      TextView textField, TextView titleField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.imageField = imageField;
    this.subtitleField = subtitleField;
    this.textField = textField;
    this.titleField = titleField;
  }

  public abstract void setCard(@Nullable ThumbnailCard card);

  @Nullable
  public ThumbnailCard getCard() {
    return mCard;
  }

  public abstract void setCallback(@Nullable ButtonCallback callback);

  @Nullable
  public ButtonCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemThumbnailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemThumbnailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_thumbnail_card and returns its binding, attaching the root to the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemThumbnailCardBinding>inflateInternal(inflater, R.layout.item_thumbnail_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThumbnailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemThumbnailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemThumbnailCardBinding>inflateInternal(inflater, R.layout.item_thumbnail_card, null, false, component);
  }

  public static ItemThumbnailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemThumbnailCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the item_thumbnail_card layout id and narrows the result to this
    // type.
    return (ItemThumbnailCardBinding)bind(component, view, R.layout.item_thumbnail_card);
  }
}
