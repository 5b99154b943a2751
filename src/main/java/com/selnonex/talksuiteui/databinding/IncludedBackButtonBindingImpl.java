/*
 * Drives the back button's click handler from a back action. setBackAction stores the action, sets
 * bit 0x1 and requests a rebind; invalidateAll sets 0x2 instead. executeBindings takes and clears
 * the bits, then wraps the action in one cached listener, or installs null when there is no
 * action. Nothing is observed, so only these two calls start a pass.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;

/**
 * Dirty bit 0x1 marks a new back action and 0x2 a full invalidate. The button is the root view.
 */
public class IncludedBackButtonBindingImpl extends IncludedBackButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageButton mboundView0;
    // listeners
    private OnClickListenerImpl mBackActionOnBackActionAndroidViewViewOnClickListener;

    public IncludedBackButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the ImageButton root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludedBackButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so onFieldChange is never reached by a change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ImageButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass installs a handler even if no back action was ever set, and
        // that handler is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, but 0x2 alone already passes the 0x3 test below.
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
        // Any other id returns false and leaves the back action as it was.
        if (BR.backAction == variableId) {
            setBackAction((SelfBackActionProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackAction(@Nullable SelfBackActionProvider BackAction) {
        // Stored before the bit is set, so the rebind reads the new action.
        this.mBackAction = BackAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backAction);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter running during the pass sets a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backActionOnBackActionAndroidViewViewOnClickListener = null;
        SelfBackActionProvider backAction = mBackAction;

        // 0x3 covers both bits; for example dirty = 0x1 gives 0x1 & 0x3 = 1, so the listener is
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null back action the listener stays null and the click handler is
                // cleared.
                if (backAction != null) {
                    // read backAction::onBackAction
                    backActionOnBackActionAndroidViewViewOnClickListener = (((mBackActionOnBackActionAndroidViewViewOnClickListener == null) ? (mBackActionOnBackActionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBackActionOnBackActionAndroidViewViewOnClickListener).setValue(backAction));
                }
        }
        // Same mask as above, so the handler is written exactly when a listener was computed for
        // it.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener object is reused across passes, only pointed at the new action
            // each time.
            this.mboundView0.setOnClickListener(backActionOnBackActionAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SelfBackActionProvider value;
        /**
         * Returns null for a null action, so the button gets no click handler at all.
         */
        public OnClickListenerImpl setValue(SelfBackActionProvider value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here while this listener is installed, because setValue hands it
            // out only for a non-null action.
            this.value.onBackAction(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backAction
        flag 1 (0x2L): null
    flag mapping end*/
}
