/*
 * Gives typed access to the views of the fragment_chat_window_pf layout: final fields hold its
 * toolbar, logo, typing indicator, two buttons and two containers, and a bindable
 * PFChatViewViewModel field holds the model the subclass pushes into them. Callers get an instance
 * from the static inflate overloads or from bind on an existing view. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take it as Object. setPfViewModel is abstract, so the concrete subclass decides how a new model
 * reaches the views.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel;

public abstract class FragmentChatWindowPfBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatWindow;

  @NonNull
  public final ImageButton chatviewToSettingsClick;

  @NonNull
  public final ImageButton chatviewToWebviewClick;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ImageView typing;

  @NonNull
  public final LinearLayout typingLayout;

  /**
   * Holds the model last given to setPfViewModel. It may be null, and getPfViewModel returns it
   * unchanged.
   */
  @Bindable
  protected PFChatViewViewModel mPfViewModel;

  /**
   * The view arguments are stored unchanged in the final fields. The component and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected FragmentChatWindowPfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatWindow, ImageButton chatviewToSettingsClick,
      ImageButton chatviewToWebviewClick, ImageView logoView, Toolbar myToolbar, ImageView typing,
      LinearLayout typingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatWindow = chatWindow;
    this.chatviewToSettingsClick = chatviewToSettingsClick;
    this.chatviewToWebviewClick = chatviewToWebviewClick;
    this.logoView = logoView;
    this.myToolbar = myToolbar;
    this.typing = typing;
    this.typingLayout = typingLayout;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind. A null model is accepted.
   */
  public abstract void setPfViewModel(@Nullable PFChatViewViewModel pfViewModel);

  @Nullable
  public PFChatViewViewModel getPfViewModel() {
    return mPfViewModel;
  }

  @NonNull
  public static FragmentChatWindowPfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default DataBindingComponent and delegates. When attachToRoot is true, the
    // inflated tree is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentChatWindowPfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_chat_window_pf and returns the binding tied to
    // the new views.
    return ViewDataBinding.<FragmentChatWindowPfBinding>inflateInternal(inflater, R.layout.fragment_chat_window_pf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatWindowPfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentChatWindowPfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentChatWindowPfBinding>inflateInternal(inflater, R.layout.fragment_chat_window_pf, null, false, component);
  }

  public static FragmentChatWindowPfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentChatWindowPfBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // fragment_chat_window_pf.
    return (FragmentChatWindowPfBinding)bind(component, view, R.layout.fragment_chat_window_pf);
  }
}
