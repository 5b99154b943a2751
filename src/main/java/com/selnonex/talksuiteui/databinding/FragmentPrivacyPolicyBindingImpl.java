/*
 * Concrete binding for the privacy policy screen. It maps the root, accept button, included
 * toolbar and web view, then pushes the view model and back action into them. Setters record a
 * dirty bit and request a rebind. executeBindings takes and clears the bits under the lock, reads
 * the page name and builds the accept listener from the view model, gives the toolbar its values,
 * then runs the toolbar's bindings in the same pass. The toolbar is a contained binding, so
 * invalidation, pending checks and the lifecycle owner are passed down to it.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;
import com.selnonex.talksuiteui.viewmodel.PrivacyPolicyViewModel;

/**
 * Slots: root 0, accept button 1, the included settings toolbar 2 (a child of the root) and the
 * web view 3, found by id. Dirty bits: 0x1 view model, 0x2 back action, 0x4 full invalidate.
 */
public class FragmentPrivacyPolicyBindingImpl extends FragmentPrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all, and the include, placed under the root in slot 0, takes
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"included_settings_toolbar"},
            new int[] {2},
            new int[] {R.layout.included_settings_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The web view has no binding expression, so it is only found by id.
        sViewsWithIds.put(R.id.html_web_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final IncludedSettingsToolbarBinding mboundView01;
    @NonNull
    private final Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnAcceptButtonClickedAndroidViewViewOnClickListener;

    public FragmentPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (IncludedSettingsToolbarBinding) bindings[2];
        // Registering the toolbar as a contained binding ties it to this binding's lifecycle.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The binding starts fully dirty so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than adding to them, because 0x4 alone makes
                // executeBindings update both variables.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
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
        // Work pending in the toolbar counts as pending here too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that isn't a PrivacyPolicyViewModel throws ClassCastException here.
            setViewModel((PrivacyPolicyViewModel) variable);
        }
        else if (BR.backAction == variableId) {
            setBackAction((SelfBackActionProvider) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller the id belongs to neither variable.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrivacyPolicyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see the change, while the views change only when the
        // requested rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBackAction(@Nullable SelfBackActionProvider BackAction) {
        this.mBackAction = BackAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backAction);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same lifecycle owner as this binding.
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
            // Reading and clearing the flags in one locked step means a setter called during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyPolicyViewModel viewModel = mViewModel;
        SelfBackActionProvider backAction = mBackAction;
        java.lang.String viewModelPageName = null;
        android.view.View.OnClickListener viewModelOnAcceptButtonClickedAndroidViewViewOnClickListener = null;

        // 0x5 is a new view model (0x1) plus a full invalidate (0x4). With a null view model the
        // page name and the listener stay null.
        if ((dirtyFlags & 0x5L) != 0) {

                // A single listener object is created on first use and then reused, with setValue
                // swapping the model it calls. It is returned here because the model is not null.
                if (viewModel != null) {
                    // read viewModel.getPageName()
                    viewModelPageName = viewModel.getPageName();
                    // read viewModel::onAcceptButtonClicked
                    viewModelOnAcceptButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnAcceptButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnAcceptButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnAcceptButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both values are set even when null, and a null click listener removes the button's
            // listener.
            this.mboundView01.setToolbarPageName(viewModelPageName);
            this.mboundView1.setOnClickListener(viewModelOnAcceptButtonClickedAndroidViewViewOnClickListener);
        }
        // 0x6 is a new back action (0x2) plus a full invalidate (0x4). The toolbar hides its back
        // button while the back action is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setBackAction(backAction);
        }
        // Runs after the toolbar's page name and back action were set above, so they take effect
        // in this same pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onAcceptButtonClicked every click calls, replaced on each rebind that
         * has a non-null model.
         */
        private PrivacyPolicyViewModel value;
        public OnClickListenerImpl setValue(PrivacyPolicyViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller set no listener, rather than one
            // that would call a null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view, the accept button, to the model.
            this.value.onAcceptButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): backAction
        flag 2 (0x4L): null
    flag mapping end*/
}
