/*
 * Keeps a description bar (a LinearLayout holding a TextView and an ImageButton) in step with a
 * CharacteristicsViewModel. Setting the view model, or a change in either of its two observables,
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and re-reads only the values those bits cover. Both observables are
 * registered in slots 0 and 1 through updateRegistration, so their changes come back through
 * onFieldChange. The cancel button gets one fixed callback object, and this binding's
 * _internalCallbackOnClick calls onCancelClick on whatever view model is set when the click
 * happens.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Dirty bits used by this binding: 0x1 the bar's visibility ObservableInt changed, 0x2 the
 * description ObservableField changed, 0x4 the view model was replaced, 0x8 a full invalidate.
 */
public class IncludedCharacteristicsDescriptionBarBindingImpl extends IncludedCharacteristicsDescriptionBarBinding implements com.selnonex.peoplefirst.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no include tags and no views kept only for their id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public IncludedCharacteristicsDescriptionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views mapBindings collects, so the array comes back with indexes 0 to
        // 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludedCharacteristicsDescriptionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds getDescriptionBarVisibility(), 1 getDescription().
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag served only to find this view in mapBindings and is cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        // Ties the root view to this binding, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.selnonex.peoplefirst.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with just bit 0x8, so the first executeBindings reads both
        // observables and sets the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are dropped because 0x8 lies in both read
                // masks (0xd, 0xe) and in the listener check, so it covers them all.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any requestRebind until the executeBindings it schedules clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id for viewModel. Any other id returns false.
        if (14 == variableId) {
            // A value of any other type throws ClassCastException here.
            setViewModel((com.selnonex.peoplefirst.viewmodel.CharacteristicsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.CharacteristicsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks 0xd and 0xe, so a new view model makes both observables be
            // fetched and registered again from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the visibility
        // ObservableInt, 1 for the description field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetDescriptionBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelGetDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetDescriptionBarVisibility(android.databinding.ObservableInt ViewModelGetDescriptionBarVisibility, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the _all id, sent when the whole value changes; any other id returns
            // false and no rebind is asked for.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGetDescription(android.databinding.ObservableField<java.lang.String> ViewModelGetDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // the views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.CharacteristicsViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelGetDescriptionBarVisibility = null;
        int viewModelGetDescriptionBarVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelGetDescription = null;
        java.lang.String viewModelGetDescriptionGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: dirtyFlags 0x2 (only the text changed) gives 0x2 & 0xd = 0, so visibility
            // is neither read nor re-registered, while 0x2 & 0xe = 0x2, so the text is.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescriptionBarVisibility()
                        viewModelGetDescriptionBarVisibility = viewModel.getDescriptionBarVisibility();
                    }
                    // Registering null drops the slot 0 listener, and registering a different
                    // observable moves it, so the old observable no longer triggers rebinds.
                    updateRegistration(0, viewModelGetDescriptionBarVisibility);


                    // Without an observable the value stays 0, which is View.VISIBLE, so the bar
                    // shows when no view model is set.
                    if (viewModelGetDescriptionBarVisibility != null) {
                        // read viewModel.getDescriptionBarVisibility().get()
                        viewModelGetDescriptionBarVisibilityGet = viewModelGetDescriptionBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescription()
                        viewModelGetDescription = viewModel.getDescription();
                    }
                    updateRegistration(1, viewModelGetDescription);


                    if (viewModelGetDescription != null) {
                        // read viewModel.getDescription().get()
                        viewModelGetDescriptionGet = viewModelGetDescription.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setVisibility(viewModelGetDescriptionBarVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null text when there is no view model or description.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetDescriptionGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object is fixed; it reads mViewModel when the click happens.
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.selnonex.peoplefirst.viewmodel.CharacteristicsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked; 1 is the only callback id this binding creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // A click before any view model is set does nothing.
            viewModel.onCancelClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getDescriptionBarVisibility()
        flag 1 (0x2L): viewModel.getDescription()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
