/*
 * Abstract binding for the user contact row (item_contact_user). It exposes the person image, name
 * field and status text views and holds the bound ContactEntity. It also offers static factories
 * that either inflate the layout or wrap a view that is already inflated.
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

import com.selnonex.talksuitecore.model.ContactEntity;
import com.selnonex.talksuiteui.R;

public abstract class ItemContactUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView personImage;

  @NonNull
  public final TextView textField;

  @NonNull
  public final TextView textUserStatus;

  /**
   * Written by setMessage; getMessage returns whatever was last stored, including null.
   */
  @Bindable
  protected ContactEntity mMessage;

  /**
   * The view arguments come from the mapped bindings array of the concrete binding.
   */
  protected ItemContactUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView personImage, TextView textField, TextView textUserStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personImage = personImage;
    this.textField = textField;
    this.textUserStatus = textUserStatus;
  }

  public abstract void setMessage(@Nullable ContactEntity message);

  @Nullable
  public ContactEntity getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactUserBinding>inflateInternal(inflater, R.layout.item_contact_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the inflated view comes back detached.
    return ViewDataBinding.<ItemContactUserBinding>inflateInternal(inflater, R.layout.item_contact_user, null, false, component);
  }

  public static ItemContactUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_contact_user.
    return (ItemContactUserBinding)bind(component, view, R.layout.item_contact_user);
  }
}
