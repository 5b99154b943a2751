/*
 * Keeps the done button's click handler in step with the DailyQuestionViewModel. setViewModel and
 * invalidateAll set dirty bits under the instance lock and ask for a rebind. executeBindings then
 * takes and clears those bits in one locked step. If any bit is set, it installs a listener that
 * passes clicks to the model's onDoneButtonClick. The constructor maps the layout's views once and
 * calls invalidateAll, so the first pass always wires the button.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.DailyQuestionViewModel;

/**
 * Binds the done button to DailyQuestionViewModel. Dirty bits: 0x1 the view model was replaced,
 * 0x2 a full invalidate.
 */
public class ActivityDailyQuestionBindingImpl extends ActivityDailyQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the tagged done button; the fragment container is found by
        // its id into slot 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnDoneButtonClickAndroidViewViewOnClickListener;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public ActivityDailyQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of three slots, using sViewsWithIds for
        // the views it finds by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDailyQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.dailyQuestion.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing them in, dropping the initial
                // all-ones value. Any bit in 0x3 leads to the same work.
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
        // Any other id returns false, so the caller learns that this binding has no such variable.
        if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.DailyQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.DailyQuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 14 is reported to property observers. requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(14);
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
            // Copying and clearing under the lock means a setViewModel that arrives during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.DailyQuestionViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnDoneButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and then retargeted. With no model it stays
                // null, which removes the click handler.
                if (viewModel != null) {
                    // read viewModel::onDoneButtonClick
                    viewModelOnDoneButtonClickAndroidViewViewOnClickListener = (((mViewModelOnDoneButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDoneButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnDoneButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnDoneButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DailyQuestionViewModel value;
        public OnClickListenerImpl setValue(DailyQuestionViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install the result directly as the
            // button's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is set by setValue before this listener is handed to the button.
            this.value.onDoneButtonClick(view); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
