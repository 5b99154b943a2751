/*
 * Abstract binding for the item_contact_bot layout. It holds its one text view and the
 * ContactEntity set as the message. Its static inflate and bind helpers fall back to
 * DataBindingUtil's default component.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.ContactEntity;
import com.selnonex.talksuiteui.R;

public abstract class ItemContactBotBinding extends ViewDataBinding {
  public final TextView textField;

  /**
   * Set by a subclass's setMessage; getMessage returns it, or null before the first call.
   */
  @Bindable
  protected ContactEntity mMessage;

  protected ItemContactBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textField = textField;
  }

  public abstract void setMessage(ContactEntity message);

  public ContactEntity getMessage() {
    return mMessage;
  }

  public static ItemContactBotBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBotBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (ItemContactBotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_bot, root, attachToRoot, bindingComponent);
  }

  public static ItemContactBotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBotBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent, the inflated view is returned detached.
    return (ItemContactBotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_bot, null, false, bindingComponent);
  }

  public static ItemContactBotBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBotBinding bind(View view,
      Object bindingComponent) {
    // Casts whatever binding ViewDataBinding builds for item_contact_bot on this view.
    return (ItemContactBotBinding)bind(bindingComponent, view, R.layout.item_contact_bot);
  }
}
