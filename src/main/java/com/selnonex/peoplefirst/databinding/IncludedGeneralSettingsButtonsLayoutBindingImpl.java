/*
 * Keeps the general settings button row, a LinearLayout root with a notification button and an
 * advanced settings button, in step with a PFSettingsViewModel. setViewModel, invalidateAll and a
 * change in the advanced-settings ObservableInt each set a bit in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and chooses from them what to read again. Any
 * bit refreshes the row's and the advanced button's visibility, but only a new view model or a
 * full invalidate refreshes the click listeners and the notification button's visibility. The
 * listeners are two cached holder objects that are pointed at the current view model and pass
 * clicks on to its methods.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel;

/**
 * Binds the notification and advanced settings buttons to PFSettingsViewModel. Dirty bits: 0x1 the
 * advanced-settings ObservableInt changed, 0x2 the view model was replaced, 0x4 a full invalidate.
 */
public class IncludedGeneralSettingsButtonsLayoutBindingImpl extends IncludedGeneralSettingsButtonsLayoutBinding  {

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
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener;
    /**
     * Both holders are created on first use in executeBindings and then reused; only the view
     * model they point at is replaced.
     */
    private OnClickListenerImpl1 mViewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public IncludedGeneralSettingsButtonsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: the root row at index 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludedGeneralSettingsButtonsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which holds getAdvancedSettingsVisibility().
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        // generalSettingsButtons is bindings[0], the root handed to the base class, so its tag is
        // cleared like the buttons'.
        this.generalSettingsButtons.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with just bit 0x4, so the first pass reads every value and sets
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x7 and 0x6, so this single bit covers every read and
                // both listeners, and any pending bits are overwritten.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id for viewModel. Any other id returns false.
        if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both masks as well, so a new view model re-reads every value and points
            // both listeners at it.
            mDirtyFlags |= 0x2L;
        }
        // 14 is the same viewModel id that setVariable checks, so observers of this property hear
        // about the new value.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot; any other localFieldId returns false.
                return onChangeViewModelGetAdvancedSettingsVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetAdvancedSettingsVisibility(android.databinding.ObservableInt ViewModelGetAdvancedSettingsVisibility, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the _all id, sent when the whole value changes; other ids are ignored
            // and ask for no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Taking and clearing in one locked step keeps a change made during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelGetAdvancedSettingsVisibility = null;
        int viewModelGetAdvancedSettingsVisibilityGet = 0;
        int viewModelGetGeneralAreaVisibility = 0;
        int viewModelNotificationSettingsVisibilityValue = 0;
        android.view.View.OnClickListener viewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener = null;

        // 0x7 covers all three bits, so this block runs on any change.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model all three ints stay 0 (View.VISIBLE) and both listeners stay
                // null, so the buttons show but react to no click.
                if (viewModel != null) {
                    // read viewModel.getAdvancedSettingsVisibility()
                    viewModelGetAdvancedSettingsVisibility = viewModel.getAdvancedSettingsVisibility();
                    // read viewModel.getGeneralAreaVisibility()
                    // It reads the advanced-settings value, so it is read again whenever that
                    // value changes (0x1), not only for a new view model.
                    viewModelGetGeneralAreaVisibility = viewModel.getGeneralAreaVisibility();
                }
                // Registering null drops the slot 0 listener, and a different observable replaces
                // the old one.
                updateRegistration(0, viewModelGetAdvancedSettingsVisibility);


                if (viewModelGetAdvancedSettingsVisibility != null) {
                    // read viewModel.getAdvancedSettingsVisibility().get()
                    viewModelGetAdvancedSettingsVisibilityGet = viewModelGetAdvancedSettingsVisibility.get();
                }
            // Example: only the advanced value changed, dirtyFlags 0x1, and 0x1 & 0x6 = 0, so the
            // listeners and the notification visibility are left as they were; 0x2 or 0x4 would
            // pass.
            if ((dirtyFlags & 0x6L) != 0) {

                    // For a non-null view model setValue returns the holder itself; the ternary
                    // creates each holder only the first time.
                    if (viewModel != null) {
                        // read viewModel::onNotificationsSettingsClick
                        viewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener = (((mViewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener == null) ? (mViewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onAdvancedSettingsButtonClick
                        viewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener = (((mViewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.notificationSettingsVisibilityValue()
                        viewModelNotificationSettingsVisibilityValue = viewModel.notificationSettingsVisibilityValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The ints go straight to setVisibility, so they are expected to be VISIBLE, INVISIBLE
            // or GONE.
            this.generalSettingsButtons.setVisibility(viewModelGetGeneralAreaVisibility);
            this.mboundView2.setVisibility(viewModelGetAdvancedSettingsVisibilityGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener (no view model) replaces whatever listener the button had before.
            this.mboundView1.setOnClickListener(viewModelOnNotificationsSettingsClickAndroidViewViewOnClickListener);
            // Refreshed only with a new view model or a full invalidate, never on a change of the
            // advanced value alone.
            this.mboundView1.setVisibility(viewModelNotificationSettingsVisibilityValue);
            this.mboundView2.setOnClickListener(viewModelOnAdvancedSettingsButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are sent to; executeBindings replaces it each time a new one
         * is bound.
         */
        private PFSettingsViewModel value;
        public OnClickListenerImpl setValue(PFSettingsViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller hand null straight to
            // setOnClickListener; in this class setValue is only called with a non-null view
            // model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls the view model held at click time, not the one held when the holder was
            // created.
            this.value.onNotificationsSettingsClick(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but for the advanced settings button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PFSettingsViewModel value;
        public OnClickListenerImpl1 setValue(PFSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAdvancedSettingsButtonClick(view); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getAdvancedSettingsVisibility()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
