/*
 * Declares the binding for the included_contact layout: a bindable Person and ContactCallback,
 * plus a public reference to the name TextView, which the subclass constructor supplies. The
 * setters are abstract and the getters return the stored fields. Every inflate and bind overload
 * ends in inflateInternal or bind with R.layout.included_contact. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ContactCallback;

public abstract class IncludedContactBinding extends android.databinding.ViewDataBinding {

  @Bindable
  protected Person mPerson;
  @Bindable
  protected ContactCallback mCallback;
  /**
   * Its text and visibility are both set from the person's name on each rebind, so direct changes
   * are overwritten when the person changes.
   */
  public final TextView nameField;

  protected IncludedContactBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameField = nameField;
  }

  public abstract void setPerson(Person Person);

  public abstract void setCallback(ContactCallback callback);

  public Person getPerson() {
    return mPerson;
  }

  public ContactCallback getCallback() {
    return mCallback;
  }

  public static IncludedContactBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedContactBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (IncludedContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_contact, root, attachToRoot, bindingComponent);
  }

  public static IncludedContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedContactBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // No parent is given, so the returned root view is detached.
    return (IncludedContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_contact,
                null, false, bindingComponent);
  }

  public static IncludedContactBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedContactBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view came from included_contact.
    return (IncludedContactBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_contact);
  }
}
