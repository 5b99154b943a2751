package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc;

/**
 * The root (slot 0) holds the camera, message-edit and send includes in slots 1, 2 and 3, in that
 * order. The view model is handed on to all three. Dirty bit 0x1 marks a new view model and 0x2 a
 * full invalidate.
 */
public class FragmentInputBarBindingImpl extends FragmentInputBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"included_camera_inputbar", "included_message_edit_inputbar", "included_send_inputbar"},
            new int[] {1, 2, 3},
            new int[] {R.layout.included_camera_inputbar,
                    R.layout.included_message_edit_inputbar,
                    R.layout.included_send_inputbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final IncludedSendInputbarBinding mboundView01;

    public FragmentInputBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor registers the camera and message-edit includes as contained
        // bindings; only the send include is registered here.
        super(bindingComponent, root, 0
            , (IncludedCameraInputbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (IncludedMessageEditInputbarBinding) bindings[2]
            );
        this.inputBar.setTag(null);
        this.mboundView01 = (IncludedSendInputbarBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        cameraContainer.invalidateAll();
        messageContainer.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cameraContainer.hasPendingBindings()) {
            return true;
        }
        if (messageContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InputBarViewModelIfc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InputBarViewModelIfc ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The camera include observes LiveData, so the owner must reach the includes.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cameraContainer.setLifecycleOwner(lifecycleOwner);
        messageContainer.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputBarViewModelIfc viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            this.cameraContainer.setViewModel(viewModel);
            this.messageContainer.setViewModel(viewModel);
            this.mboundView01.setViewModel(viewModel);
        }
        // The includes execute after the view model was handed to them, so it applies in this
        // pass.
        executeBindingsOn(cameraContainer);
        executeBindingsOn(messageContainer);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
