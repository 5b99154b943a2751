/*
 * Gives typed access to the fragment_input_bar_pf layout. Its fields expose the input bar
 * container, the sticker and contacts keyboards with their wrappers, and two included bindings for
 * the camera and message-edit input bars, plus a bindable PFInputBarViewModel. The constructor
 * stores the views and registers both included bindings as children, so they take part in this
 * binding's invalidation and execution. Instances come from the static inflate overloads or from
 * bind. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. setViewModel is abstract, so the subclass decides how the model reaches the
 * views.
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
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel;
import com.selnonex.talksuiteui.databinding.IncludedCameraInputbarBinding;
import com.selnonex.talksuiteui.databinding.IncludedMessageEditInputbarBinding;

public abstract class FragmentInputBarPfBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout contactsKeyboard;

  @NonNull
  public final ScrollView contactsScrollView;

  @NonNull
  public final TextView contactsText;

  /**
   * This is the binding of the included camera input bar, not a view; its views are reached
   * through that binding, with getRoot() for the top one.
   */
  @NonNull
  public final IncludedCameraInputbarBinding pfCameraContainer;

  @NonNull
  public final LinearLayout pfInputBar;

  /**
   * This is the binding of the included message-edit input bar. Like pfCameraContainer, it is
   * registered as a child binding.
   */
  @NonNull
  public final IncludedMessageEditInputbarBinding pfMessageContainer;

  @NonNull
  public final GridLayout stickerKeyboard;

  @NonNull
  public final LinearLayout stickerKeyboardView;

  /**
   * Holds the model last given to setViewModel. It may be null, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected PFInputBarViewModel mViewModel;

  protected FragmentInputBarPfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout contactsKeyboard, ScrollView contactsScrollView, TextView contactsText,
      IncludedCameraInputbarBinding pfCameraContainer, LinearLayout pfInputBar,
      IncludedMessageEditInputbarBinding pfMessageContainer, GridLayout stickerKeyboard,
      LinearLayout stickerKeyboardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactsKeyboard = contactsKeyboard;
    this.contactsScrollView = contactsScrollView;
    this.contactsText = contactsText;
    this.pfCameraContainer = pfCameraContainer;
    // Each included binding is registered right after it is stored, so the base class handles it
    // as part of this binding rather than leaving it to run alone.
    setContainedBinding(this.pfCameraContainer);
    this.pfInputBar = pfInputBar;
    this.pfMessageContainer = pfMessageContainer;
    setContainedBinding(this.pfMessageContainer);
    this.stickerKeyboard = stickerKeyboard;
    this.stickerKeyboardView = stickerKeyboardView;
  }

  public abstract void setViewModel(@Nullable PFInputBarViewModel viewModel);

  @Nullable
  public PFInputBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInputBarPfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentInputBarPfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_input_bar_pf and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentInputBarPfBinding>inflateInternal(inflater, R.layout.fragment_input_bar_pf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputBarPfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentInputBarPfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and never attaches, so the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentInputBarPfBinding>inflateInternal(inflater, R.layout.fragment_input_bar_pf, null, false, component);
  }

  public static FragmentInputBarPfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentInputBarPfBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view came from fragment_input_bar_pf; otherwise the cast fails.
    return (FragmentInputBarPfBinding)bind(component, view, R.layout.fragment_input_bar_pf);
  }
}
