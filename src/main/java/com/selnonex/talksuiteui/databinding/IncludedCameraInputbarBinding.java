/*
 * Declares the binding for the included_camera_inputbar layout: one bindable InputBarViewModelIfc
 * and a public reference to the camera ImageButton, which the subclass constructor passes in. The
 * setter is abstract and the getter returns the stored view model. The inflate and bind overloads
 * resolve to inflateInternal or bind with R.layout.included_camera_inputbar. Overloads without a
 * component use DataBindingUtil's default one.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.selnonex.talksuiteui.R;

public abstract class IncludedCameraInputbarBinding extends android.databinding.ViewDataBinding {

  @Bindable
  protected com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc mViewModel;
  /**
   * Exposed so callers can reach the camera button directly; the binding also sets its visibility
   * on every rebind.
   */
  public final android.widget.ImageButton camera;

  protected IncludedCameraInputbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton camera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
  }

  public abstract void setViewModel(com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc ViewModel);

  public com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc getViewModel() {
    return mViewModel;
  }

  public static IncludedCameraInputbarBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedCameraInputbarBinding inflate(LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot,
      Object component) {
    return (IncludedCameraInputbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_camera_inputbar, root, attachToRoot, component);
  }

  public static IncludedCameraInputbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedCameraInputbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag give a detached view tree.
    return (IncludedCameraInputbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_camera_inputbar, null, false, component);
  }

  public static IncludedCameraInputbarBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedCameraInputbarBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from included_camera_inputbar.
    return (IncludedCameraInputbarBinding)bind(component, view, com.selnonex.talksuiteui.R.layout.included_camera_inputbar);
  }
}
