/*
 * Abstract binding for the included_sticker layout. It exposes the sticker ImageView and holds two
 * bindable variables, a Sticker and a PFInputBarViewModel, whose setters a subclass implements.
 * The static inflate overloads inflate R.layout.included_sticker and return its binding. The bind
 * overloads attach a binding to a view already inflated from that layout. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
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

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel;
import com.selnonex.talksuitecore.viewmodel.Sticker;

public abstract class IncludedStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stickerImage;

  @Bindable
  protected Sticker mSticker;

  @Bindable
  protected PFInputBarViewModel mViewModel;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass will
   * register listeners for.
   */
  protected IncludedStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stickerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerImage = stickerImage;
  }

  /**
   * The subclass decides whether assigning a sticker marks views dirty and schedules a rebind.
   */
  public abstract void setSticker(@Nullable Sticker item);

  @Nullable
  public Sticker getSticker() {
    return mSticker;
  }

  public abstract void setViewModel(@Nullable PFInputBarViewModel viewModel);

  @Nullable
  public PFInputBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludedStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludedStickerBinding>inflateInternal(inflater, R.layout.included_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static IncludedStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and attachToRoot false returns a binding whose root view is not yet
    // added to any parent.
    return ViewDataBinding.<IncludedStickerBinding>inflateInternal(inflater, R.layout.included_sticker, null, false, component);
  }

  public static IncludedStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the layout id to build the matching binding, and the cast holds
    // because the id is this layout's.
    return (IncludedStickerBinding)bind(component, view, R.layout.included_sticker);
  }
}
