/*
 * Exposes the views of the fragment_social layout and the ways to obtain a binding for it. The
 * inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and bind attaches
 * to a view that is already inflated. Both end in the binder mapper, which builds
 * FragmentSocialBindingImpl for this layout, so the downcasts hold. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.selnonex.socialfeed.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public abstract class FragmentSocialBinding extends ViewDataBinding {
  /**
   * The five view fields are final and set only in the constructor, from the slots the subclass
   * maps.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton chatviewToSettingsClick;

  @NonNull
  public final RecyclerView postsRv;

  @NonNull
  public final SwipeRefreshLayout refreshPost;

  @NonNull
  public final Toolbar sfToolbar;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it observes
   * no fields.
   */
  protected FragmentSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton chatviewToSettingsClick, RecyclerView postsRv,
      SwipeRefreshLayout refreshPost, Toolbar sfToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.chatviewToSettingsClick = chatviewToSettingsClick;
    this.postsRv = postsRv;
    this.refreshPost = refreshPost;
    this.sfToolbar = sfToolbar;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, com.selnonex.socialfeed.R.layout.fragment_social, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so the returned root is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, com.selnonex.socialfeed.R.layout.fragment_social, null, false, bindingComponent);
  }

  public static FragmentSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must carry the layout/fragment_social_0 tag, or the mapper throws.
    return (FragmentSocialBinding)bind(bindingComponent, view, com.selnonex.socialfeed.R.layout.fragment_social);
  }
}
