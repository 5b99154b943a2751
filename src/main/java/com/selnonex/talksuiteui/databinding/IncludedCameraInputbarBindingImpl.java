/*
 * Shows or hides the camera button from the view model's showCamera LiveData. Changes arrive in
 * two ways: setViewModel sets bit 0x2, and a change of the observed LiveData reaches
 * onFieldChange, which sets bit 0x1. Both lead to a rebind. executeBindings reads the current view
 * model, re-registers the LiveData observer in local slot 0, and maps its value to VISIBLE or
 * GONE.
 */
package com.selnonex.talksuiteui.databinding;

import android.view.View;

import com.selnonex.talksuiteui.BR;

public class IncludedCameraInputbarBindingImpl extends IncludedCameraInputbarBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Bits: 0x1 showCamera value changed, 0x2 view model replaced, 0x4 full refresh set by
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public IncludedCameraInputbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private IncludedCameraInputbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared, matching the single LiveData slot 0 used by
    // updateLiveDataRegistration.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[0]
        );
    this.camera.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field; any other id is ignored and returns false, so no rebind
    // is scheduled.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelShowCamera((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowCamera(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCamera, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; returning true tells the base class that
    // a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCamera = null;
    com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc viewModel = mViewModel;
    int viewModelShowCameraViewVISIBLEViewGONE = 0;
    java.lang.Boolean viewModelShowCameraGetValue = null;
    boolean viewModelShowCameraGetValueJavaLangObjectNull = false;
    boolean viewModelShowCameraGetValueViewModelShowCamera = false;

    // Mask 0x7: any of the three bits recomputes visibility, because the result depends on both
    // the view model and its LiveData.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.showCamera
            viewModelShowCamera = viewModel.showCamera();
        }
        // Runs even when the view model is null, so a null here drops the observer on the previous
        // LiveData; otherwise the new LiveData is observed in slot 0.
        updateLiveDataRegistration(0, viewModelShowCamera);

        if (viewModelShowCamera != null) {
            // read viewModel.showCamera.getValue()
            viewModelShowCameraGetValue = viewModelShowCamera.getValue();
        }

        // read viewModel.showCamera.getValue() != null
        viewModelShowCameraGetValueJavaLangObjectNull = (viewModelShowCameraGetValue) != (null);
        // unbox viewModel.showCamera.getValue(), treating null as false
        viewModelShowCameraGetValueViewModelShowCamera = ((viewModelShowCameraGetValueJavaLangObjectNull) ? (viewModelShowCameraGetValue) : (viewModelShowCameraGetValueJavaLangObjectNull));
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelShowCameraGetValueViewModelShowCamera) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read viewModel.showCamera.getValue() ? View.VISIBLE : View.GONE
        viewModelShowCameraViewVISIBLEViewGONE = ((viewModelShowCameraGetValueViewModelShowCamera) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        // A null view model, a null LiveData or a null value all end as GONE; only Boolean.TRUE
        // makes the camera button VISIBLE.
        this.camera.setVisibility(viewModelShowCameraViewVISIBLEViewGONE);
    }
  }

}
