/*
 * Exposes the named views of item_social_feed_post and the Post bound to it, plus inflate and bind
 * entry points that end in ItemSocialFeedPostBindingImpl through the binder mapper. setPost is
 * left to the subclass, which records the post, flags it dirty and requests a rebind. getPost only
 * returns the last value stored in mPost. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.selnonex.socialfeed.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnonex.peoplefirst.socialfeed.model.Post;

public abstract class ItemSocialFeedPostBinding extends ViewDataBinding {
  /**
   * Fields are assigned only by the constructor, in the order in which the subclass passes its
   * mapped slots.
   */
  @NonNull
  public final TextView descriptionPost;

  @NonNull
  public final RelativeLayout postGifIcon;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postLink;

  @NonNull
  public final WebView videoWebView;

  /**
   * Written by the subclass's setPost and read by its executeBindings; it is null until a post is
   * set, and null is allowed.
   */
  @Bindable
  protected Post mPost;

  protected ItemSocialFeedPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionPost, RelativeLayout postGifIcon, ImageView postImage, TextView postLink,
      WebView videoWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionPost = descriptionPost;
    this.postGifIcon = postGifIcon;
    this.postImage = postImage;
    this.postLink = postLink;
    this.videoWebView = videoWebView;
  }

  /**
   * A null post is accepted; the subclass then hides the image, link and video views.
   */
  public abstract void setPost(@Nullable Post post);

  @Nullable
  public Post getPost() {
    return mPost;
  }

  @NonNull
  public static ItemSocialFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemSocialFeedPostBinding>inflateInternal(inflater, com.selnonex.socialfeed.R.layout.item_social_feed_post, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSocialFeedPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<ItemSocialFeedPostBinding>inflateInternal(inflater, com.selnonex.socialfeed.R.layout.item_social_feed_post, null, false, bindingComponent);
  }

  public static ItemSocialFeedPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialFeedPostBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view needs the layout/item_social_feed_post_0 tag, or the mapper throws
    // IllegalArgumentException.
    return (ItemSocialFeedPostBinding)bind(bindingComponent, view, com.selnonex.socialfeed.R.layout.item_social_feed_post);
  }
}
