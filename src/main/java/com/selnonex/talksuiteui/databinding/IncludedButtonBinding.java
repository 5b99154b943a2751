/*
 * Declares the bindable state of the included_button layout (a tag string, a Button model and a
 * ButtonCallback) and the factories that produce a binding for it. The setters are abstract: the
 * concrete subclass must store each value, mark it dirty and request a rebind. The getters return
 * the stored fields as they are. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with R.layout.included_button.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class IncludedButtonBinding extends android.databinding.ViewDataBinding {

  @Bindable
  protected String mTag;
  @Bindable
  protected Button mButton;
  @Bindable
  protected ButtonCallback mCallback;

  protected IncludedButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind; the string ends up as the tag of the
   * button view, not of the binding.
   */
  public abstract void setTag(String Tag);

  public abstract void setButton(Button button);

  public abstract void setCallback(ButtonCallback callback);

  public String getTag() {
    return mTag;
  }

  public Button getButton() {
    return mButton;
  }

  public ButtonCallback getCallback() {
    return mCallback;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false, root only supplies
   * layout parameters and the tree is not added to it.
   */
  public static IncludedButtonBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedButtonBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (IncludedButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_button, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the returned view tree is detached and the caller must add it to
   * a hierarchy.
   */
  public static IncludedButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedButtonBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (IncludedButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_button,
                null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from included_button.
   */
  public static IncludedButtonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedButtonBinding bind(View view, Object bindingComponent) {
    return (IncludedButtonBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_button);
  }
}
