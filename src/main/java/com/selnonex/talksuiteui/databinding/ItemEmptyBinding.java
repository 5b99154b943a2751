/*
 * Gives typed entry points for the item_empty layout. The inflate overloads build a new view tree
 * from the layout resource, and bind attaches to a view that already exists. The public overloads
 * without a component fill in DataBindingUtil's default component. They then delegate to the
 * deprecated variants, which pass the component to ViewDataBinding as a plain Object.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuiteui.R;

/**
 * The subclass that is constructed is chosen by ViewDataBinding from the layout id passed in the
 * factories below.
 */
public abstract class ItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null. With attachToRoot true the inflated tree is added to it; with false
    // the root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyBinding>inflateInternal(inflater, R.layout.item_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ItemEmptyBinding>inflateInternal(inflater, R.layout.item_empty, null, false, component);
  }

  public static ItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_empty, because that layout id picks
    // the binding class.
    return (ItemEmptyBinding)bind(component, view, R.layout.item_empty);
  }

  protected ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
