/*
 * Keeps the characteristics picker screen in step with a CharacteristicsPickerViewModel. The
 * progress bar and the characteristics grid take their visibility from two ObservableInt values on
 * the view model, and the included description bar gets the same view model. Setting the view
 * model ORs bit 0x4 and requests a rebind, while a change inside either ObservableInt comes
 * through onFieldChange and ORs only its own bit. executeBindings then reads only the parts whose
 * masks match, re-registers the ObservableInt objects it watches, and ends by running the
 * description bar's pending bindings.
 */
package com.selnonex.peoplefirst.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;

/**
 * Dirty bits used by this binding: 0x1 the progress-bar ObservableInt changed, 0x2 the grid
 * ObservableInt changed, 0x4 the view model was replaced, 0x8 a full invalidate.
 */
public class FragmentCharacteristicsPickerBindingImpl extends FragmentCharacteristicsPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The description bar is included under the root (slot 0) and its binding takes slot 3,
        // after the tagged progress bar (1) and grid (2).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"included_characteristics_description_bar"},
            new int[] {3},
            new int[] {R.layout.included_characteristics_description_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final IncludedCharacteristicsDescriptionBarBinding mboundView0;
    /**
     * The root LinearLayout from slot 0; the shown code uses it only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * The progress bar from slot 1, whose visibility follows getProgressBarVisibility().
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public FragmentCharacteristicsPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4-element array holds the root, the progress bar, the grid and, at index 3, the
        // description bar's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCharacteristicsPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds getProgressBarVisibility(), 1 getCharacteristicsVisibility().
        super(bindingComponent, root, 2
            , (android.widget.GridLayout) bindings[2]
            );
        // The base constructor has already taken the grid from bindings[2], so only its tag is
        // cleared here.
        this.characteristics.setTag(null);
        this.mboundView0 = (IncludedCharacteristicsDescriptionBarBinding) bindings[3];
        // setContainedBinding links the include to this binding, so the include's changes and
        // rebinds are handled together with this binding's.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit set, so visibilities start from
        // the view model even before it is replaced.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 is in every mask that executeBindings
                // tests.
                mDirtyFlags = 0x8L;
        }
        // The description bar keeps its own dirty flags, so it is invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included description bar also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id for viewModel. Any other id returns false.
        if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.CharacteristicsPickerViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.CharacteristicsPickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in 0xc, 0xd and 0xe, so a new view model refreshes the grid, the progress
            // bar and the description bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the progress-bar ObservableInt and slot 1 the grid's; executeBindings
                // registers both with updateRegistration.
                return onChangeViewModelGetProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelGetCharacteristicsVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetProgressBarVisibility(android.databinding.ObservableInt ViewModelGetProgressBarVisibility, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks a change to the int's value.
            case 0: {
                synchronized(this) {
                        // Example: the progress ObservableInt changes, setting 0x1; 0x1 & 0xd is
                        // nonzero and 0x1 & 0xe is zero, so only the progress bar is read and set
                        // again.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGetCharacteristicsVisibility(android.databinding.ObservableInt ViewModelGetCharacteristicsVisibility, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means that changes made during this pass set
            // new bits for another pass.
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.CharacteristicsPickerViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelGetProgressBarVisibility = null;
        // Visibility stays 0, which is View.VISIBLE, when the view model or its ObservableInt is
        // null.
        int viewModelGetProgressBarVisibilityGet = 0;
        android.databinding.ObservableInt viewModelGetCharacteristicsVisibility = null;
        int viewModelGetCharacteristicsVisibilityGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8, the bits that can change the progress bar's source or
            // value.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgressBarVisibility()
                        viewModelGetProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    // updateRegistration moves slot 0 to the current ObservableInt, or to null, so
                    // an int from a replaced view model stops marking this binding dirty.
                    updateRegistration(0, viewModelGetProgressBarVisibility);


                    if (viewModelGetProgressBarVisibility != null) {
                        // read viewModel.getProgressBarVisibility().get()
                        viewModelGetProgressBarVisibilityGet = viewModelGetProgressBarVisibility.get();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8, the bits that can change the grid's source or value.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCharacteristicsVisibility()
                        viewModelGetCharacteristicsVisibility = viewModel.getCharacteristicsVisibility();
                    }
                    // Same re-registration for slot 1, which the grid's visibility comes from.
                    updateRegistration(1, viewModelGetCharacteristicsVisibility);


                    if (viewModelGetCharacteristicsVisibility != null) {
                        // read viewModel.getCharacteristicsVisibility().get()
                        viewModelGetCharacteristicsVisibilityGet = viewModelGetCharacteristicsVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The grid's visibility is set only when mask 0xe matched, so a change in the progress
            // ObservableInt alone leaves it unchanged.
            this.characteristics.setVisibility(viewModelGetCharacteristicsVisibilityGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The description bar shows the same view model, which may be null.
            this.mboundView0.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Sets the progress bar's visibility from the value read under mask 0xd.
            this.mboundView1.setVisibility(viewModelGetProgressBarVisibilityGet);
        }
        // Runs the description bar's pending bindings after it has the new view model, so it
        // updates in this same pass.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getProgressBarVisibility()
        flag 1 (0x2L): viewModel.getCharacteristicsVisibility()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
