/*
 * Keeps the advanced settings screen in step with two variables, an AdvancedSettingsViewModel and
 * a back action. The setters and the toolbar change callback only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes the flags, reads each variable
 * once, passes the page name and back action to the included toolbar binding, and puts the view
 * model's click handler on the clear button. Bit 0x8 from invalidateAll falls in both update
 * masks, so a full invalidate refreshes every bound view.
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
import com.selnonex.peoplefirst.viewmodel.AdvancedSettingsViewModel;

/**
 * Binds AdvancedSettingsViewModel and a back action into the settings toolbar, and the clear button
 * to the view model. Mask bits: 0x1 toolbar include, 0x2 back action, 0x4 view model, 0x8 full
 * rebind.
 */
public class FragmentAdvancedSettingsBindingImpl extends FragmentAdvancedSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: the root (0), the tagged clear button (1) and the toolbar included under the
        // root (2).
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"included_settings_toolbar"},
            new int[] {2},
            new int[] {R.layout.included_settings_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener;

    public FragmentAdvancedSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 3-element array laid out as in sIncludes;
        // index 2 holds the toolbar binding passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAdvancedSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 registers the toolbar include.
        super(bindingComponent, root, 1
            , (com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind(view) on the same root
        // returns it.
        setRootTag(root);
        // Starts with only the full-rebind bit and schedules the first pass, so the views get
        // values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 is in every mask that executeBindings
                // tests and so covers any bits that were set before.
                mDirtyFlags = 0x8L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately.
        settingsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (settingsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is backAction and id 14 is viewModel.
        if (10 == variableId) {
            setBackAction((com.selnonex.talksuiteui.ui.SelfBackActionProvider) variable);
        } else if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.AdvancedSettingsViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackAction(@Nullable com.selnonex.talksuiteui.ui.SelfBackActionProvider BackAction) {
        this.mBackAction = BackAction;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so a new back action is passed to the toolbar again
            // without re-reading the page name or the click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        // Bits build up until the rebind runs, so several setter calls before then share one
        // executeBindings pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.AdvancedSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xc, which re-reads the page name and the click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included toolbar binding runs under the same
        // lifecycle.
        settingsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar include that the base constructor registered with
                // setContainedBinding.
                return onChangeSettingsToolbar((com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsToolbar(com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding SettingsToolbar, int fieldId) {
        // Only fieldId 0, the all-properties id, marks the include dirty; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches neither 0xc nor 0xa, so on its own it only leads to
                    // executeBindingsOn(settingsToolbar).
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
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets new bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once so that every view in this pass gets values from
        // the same objects.
        com.selnonex.talksuiteui.ui.SelfBackActionProvider backAction = mBackAction;
        com.selnonex.peoplefirst.viewmodel.AdvancedSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelPageName = null;
        android.view.View.OnClickListener viewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null view model both the page name and the listener stay null, so the
                // clear button loses its click handler and the toolbar gets a null page name.
                if (viewModel != null) {
                    // read viewModel.getPageName()
                    viewModelPageName = viewModel.getPageName();
                    // read viewModel::onClearDailyQuestionAnswerButtonClick
                    viewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener = (((mViewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: setViewModel sets 0x4; 0x4 & 0xc is nonzero, so this block runs, while 0x4
            // & 0xa is zero, so the back action is not sent again.
            this.mboundView1.setOnClickListener(viewModelOnClearDailyQuestionAnswerButtonClickAndroidViewViewOnClickListener);
            this.settingsToolbar.setToolbarPageName(viewModelPageName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.settingsToolbar.setBackAction(backAction);
        }
        // Runs the toolbar's pending bindings right after its page name and back action are set,
        // so it updates in this same pass.
        executeBindingsOn(settingsToolbar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AdvancedSettingsViewModel value;
        /**
         * One listener instance is reused across passes, and only its target view model is
         * replaced.
         */
        public OnClickListenerImpl setValue(AdvancedSettingsViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller pass null to
            // setOnClickListener rather than a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the view model last given to setValue.
            this.value.onClearDailyQuestionAnswerButtonClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsToolbar
        flag 1 (0x2L): backAction
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
