/*
 * Binds the settings page to a SettingsViewModel and a back action, and passes the page name and
 * back action on to the included toolbar binding. Each setter stores its value, ORs in its own
 * dirty bit, notifies listeners and asks for a rebind. onFieldChange marks bits when one of the
 * two observed visibilities changes. executeBindings then takes and clears all bits under the
 * lock, re-reads only the values whose bits are set, writes the matching views and finally runs
 * the toolbar's own pass. Invalidation, the pending check and the lifecycle owner are each
 * forwarded to the toolbar binding as well.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;
import com.selnonex.talksuiteui.viewmodel.SettingsViewModel;

/**
 * Slots: root 0, clear-history button 1, privacy-policy button 2, sign-out button 3, sign-out
 * spinner 4, version text 5 and the included settings toolbar 6 (a child of the root). Local
 * fields 0 and 1 observe the privacy-policy and spinner visibilities. Dirty bits: 0x1 and 0x2
 * those observables, 0x4 view model, 0x8 back action, 0x10 full invalidate.
 */
public class FragmentSettingsPageBindingImpl extends FragmentSettingsPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Room for seven bindings; the toolbar layout is included under the root (index 0) and its
        // binding is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"included_settings_toolbar"},
            new int[] {6},
            new int[] {R.layout.included_settings_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final IncludedSettingsToolbarBinding mboundView01;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final ProgressBar mboundView4;
    @NonNull
    private final TextView mboundView5;
    // listeners
    private OnClickListenerImpl mViewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnSignOutButtonClickAndroidViewViewOnClickListener;

    public FragmentSettingsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills seven slots: the root, the five mapped views and the toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields back registration ids 0 and 1, the privacy-policy and spinner
        // visibility observables.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (IncludedSettingsToolbarBinding) bindings[6];
        // Marks the toolbar binding as contained in this one, so it is tied to this binding rather
        // than standing alone.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass reads the view model and back action and
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, replacing any other bits; every group in executeBindings tests
                // 0x10, so all of them run on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated as well, so its own views are rewritten, not just the values
        // this binding pushes into it.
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
        // A pending toolbar pass counts as pending even when this binding's own bits are all
        // clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared against the BR constants; an id matching neither variable returns false
        // and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else if (BR.backAction == variableId) {
            setBackAction((SelfBackActionProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The field is written before the bit is set, so a pass started by the rebind request sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the masks 0x15, 0x16 and 0x14 but not 0x18, so a new view model
            // re-reads both visibilities and the plain values but leaves the back action alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBackAction(@Nullable SelfBackActionProvider BackAction) {
        this.mBackAction = BackAction;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x18 group; for example dirty = 0x8 gives 0x8 & 0x17 = 0,
            // so no view-model value is read and only the toolbar's back action is set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.backAction);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as the page.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any other slot returns false and
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrivacyPolicyVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSignOutSpinnerVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrivacyPolicyVisibility(ObservableInt ViewModelPrivacyPolicyVisibility, int fieldId) {
        // ObservableInt reports a new value as a change of BR._all; returning true makes the base
        // class schedule a rebind with bit 0x1 set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignOutSpinnerVisibility(ObservableInt ViewModelSignOutSpinnerVisibility, int fieldId) {
        // Same rule for the spinner observable, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // From here on only the local copy is tested, so bits set while the pass runs stay for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses one consistent pair even if a
        // setter runs meanwhile.
        SettingsViewModel viewModel = mViewModel;
        SelfBackActionProvider backAction = mBackAction;
        ObservableInt viewModelPrivacyPolicyVisibility = null;
        // Stays 0, which is View.VISIBLE, when the view model or its observable is null; with a
        // null view model the privacy-policy button and the spinner are therefore shown.
        int viewModelPrivacyPolicyVisibilityGet = 0;
        ObservableInt viewModelSignOutSpinnerVisibility = null;
        int viewModelSignOutSpinnerVisibilityGet = 0;
        java.lang.String viewModelPageName = null;
        java.lang.String viewModelVersion = null;
        // Stays false with a null view model, which turns into View.GONE and hides the sign-out
        // button.
        boolean viewModelSignOutVisibily = false;
        int viewModelSignOutVisibilyViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnSignOutButtonClickAndroidViewViewOnClickListener = null;

        // 0x17 is every bit except the back action; with only 0x8 set the reads below are skipped.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 = privacy-policy visibility (0x1), view model (0x4) or full invalidate (0x10).
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrivacyPolicyVisibility()
                        viewModelPrivacyPolicyVisibility = viewModel.getPrivacyPolicyVisibility();
                    }
                    // Registration runs even for null, so an observable of a previous view model
                    // stops driving this binding.
                    updateRegistration(0, viewModelPrivacyPolicyVisibility);


                    if (viewModelPrivacyPolicyVisibility != null) {
                        // read viewModel.getPrivacyPolicyVisibility().get()
                        viewModelPrivacyPolicyVisibilityGet = viewModelPrivacyPolicyVisibility.get();
                    }
            }
            // 0x16 = spinner visibility (0x2), view model (0x4) or full invalidate (0x10).
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signOutSpinnerVisibility()
                        viewModelSignOutSpinnerVisibility = viewModel.signOutSpinnerVisibility();
                    }
                    // Slot 1 routes changes of the spinner observable to case 1 of onFieldChange.
                    updateRegistration(1, viewModelSignOutSpinnerVisibility);


                    if (viewModelSignOutSpinnerVisibility != null) {
                        // read viewModel.signOutSpinnerVisibility().get()
                        viewModelSignOutSpinnerVisibilityGet = viewModelSignOutSpinnerVisibility.get();
                    }
            }
            // Values that are not observed are read again only for a new view model or a full
            // invalidate.
            if ((dirtyFlags & 0x14L) != 0) {

                    // With a null view model the page name, version and all three listeners stay
                    // null, so the views below get null text and lose their click handlers.
                    if (viewModel != null) {
                        // read viewModel.getPageName()
                        viewModelPageName = viewModel.getPageName();
                        // read viewModel.getVersion()
                        viewModelVersion = viewModel.getVersion();
                        // read viewModel.signOutVisibily()
                        viewModelSignOutVisibily = viewModel.signOutVisibily();
                        // read viewModel::onClearMessageHistoryButtonClick
                        viewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener = (((mViewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onPrivacyPolicyClick
                        viewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener = (((mViewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onSignOutButtonClick
                        viewModelOnSignOutButtonClickAndroidViewViewOnClickListener = (((mViewModelOnSignOutButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSignOutButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnSignOutButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    // read viewModel.signOutVisibily() ? View.VISIBLE : View.GONE
                    viewModelSignOutVisibilyViewVISIBLEViewGONE = ((viewModelSignOutVisibily) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // Passes the page name into the toolbar binding; the toolbar applies it in its own
            // pass, run at the end of this method.
            this.mboundView01.setToolbarPageName(viewModelPageName);
            // A null listener removes the button's click handler.
            this.mboundView1.setOnClickListener(viewModelOnClearMessageHistoryButtonClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnPrivacyPolicyClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnSignOutButtonClickAndroidViewViewOnClickListener);
            // Visibility comes from the boolean mapped to VISIBLE or GONE above.
            this.mboundView3.setVisibility(viewModelSignOutVisibilyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelVersion);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The observable's int is written as-is, so it has to hold a View visibility constant.
            this.mboundView2.setVisibility(viewModelPrivacyPolicyVisibilityGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView4.setVisibility(viewModelSignOutSpinnerVisibilityGet);
        }
        // 0x18 = back action (0x8) or full invalidate (0x10). A null back action hides the
        // toolbar's back button.
        if ((dirtyFlags & 0x18L) != 0) {
            // Written before executeBindingsOn below, so the toolbar applies this value in the
            // same frame.
            this.mboundView01.setBackAction(backAction);
        }
        // Runs the toolbar's pending bindings after this binding's own writes have reached it.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that this listener forwards to.
         */
        private SettingsViewModel value;
        public OnClickListenerImpl setValue(SettingsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller's listener variable becomes null
            // rather than a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here while this object is the installed listener, because
            // setValue only returns this for a non-null view model.
            this.value.onClearMessageHistoryButtonClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onPrivacyPolicyClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl1 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyPolicyClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onSignOutButtonClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl2 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignOutButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPrivacyPolicyVisibility()
        flag 1 (0x2L): viewModel.signOutSpinnerVisibility()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): backAction
        flag 4 (0x10L): null
    flag mapping end*/
}
