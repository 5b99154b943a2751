/*
 * Binds one ImageButton, the send button in binding slot 0, to an InputBarViewModelIfc so that a
 * click calls the view model's onSendButtonClick. Setting the view model or invalidating sets bits
 * in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits under
 * the object lock, then installs or clears the click listener. One OnClickListenerImpl is created
 * lazily, reused, and pointed at the current view model on each pass.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;

public class IncludedSendInputbarBindingImpl extends IncludedSendInputbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mViewModelOnSendButtonClickAndroidViewViewOnClickListener;

    public IncludedSendInputbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array from the view tree, and slot 0 is the root view. The
        // private constructor casts that root to ImageButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludedSendInputbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[0]
            );
        this.sendButton.setTag(null);
        setRootTag(root);
        // Every binding starts out pending, so the first executeBindings runs even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit. Assigning it instead of OR-ing is enough,
                // because executeBindings tests the mask 0x3 and 0x2 alone satisfies it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step. A setter running after this sets
            // fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnSendButtonClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the view model bit (0x1) and the invalidate-all bit (0x2). With a null
        // view model the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: setViewModel(vm) sets 0x1, this pass sees 0x1 & 0x3 != 0, and the
                // cached listener is created once and retargeted to vm. setValue then returns the
                // listener itself.
                if (viewModel != null) {
                    // read viewModel::onSendButtonClick(android.view.View)
                    viewModelOnSendButtonClickAndroidViewViewOnClickListener = (((mViewModelOnSendButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSendButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSendButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier listener, so clearing the view model also stops
            // click forwarding.
            this.sendButton.setOnClickListener(viewModelOnSendButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc value;
        /**
         * Returning null for a null value means the caller installs no listener, so onClick is
         * never reached without a target.
         */
        public OnClickListenerImpl setValue(com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached only after setValue got a non-null view model and the button received this
            // listener.
            this.value.onSendButtonClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
