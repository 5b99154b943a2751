/*
 * Declares the binding for the included_message_edit_inputbar layout: a bindable
 * InputBarViewModelIfc and a public reference to the message EditText, which the subclass
 * constructor passes in. The view model setter is abstract and the getter returns the stored
 * field. All inflate and bind overloads end in inflateInternal or bind with
 * R.layout.included_message_edit_inputbar. They use DataBindingUtil's default component when none
 * is given.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.selnonex.talksuiteui.R;

public abstract class IncludedMessageEditInputbarBinding extends android.databinding.ViewDataBinding {

  @Bindable
  protected com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc mViewModel;
  /**
   * Final public handle on the text field, set once in the constructor from the view the subclass
   * maps.
   */
  public final android.widget.EditText message;

  protected IncludedMessageEditInputbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public abstract void setViewModel(com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc ViewModel);

  public com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc getViewModel() {
    return mViewModel;
  }

  public static IncludedMessageEditInputbarBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedMessageEditInputbarBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot,
      Object component) {
    return (IncludedMessageEditInputbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_message_edit_inputbar, root, attachToRoot, component);
  }

  public static IncludedMessageEditInputbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedMessageEditInputbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated tree is returned detached.
    return (IncludedMessageEditInputbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_message_edit_inputbar, null, false, component);
  }

  public static IncludedMessageEditInputbarBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedMessageEditInputbarBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from included_message_edit_inputbar.
    return (IncludedMessageEditInputbarBinding)bind(component, view, com.selnonex.talksuiteui.R.layout.included_message_edit_inputbar);
  }
}
