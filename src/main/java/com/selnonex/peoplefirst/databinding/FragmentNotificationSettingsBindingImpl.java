/*
 * Keeps the included settings toolbar in step with a back action and a
 * NotificationSettingsViewModel. The back action is passed to the toolbar as given, and the
 * toolbar page name is read from the view model. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, pushes only the values whose
 * bits are set, then runs the toolbar's own bindings.
 */
package com.selnonex.peoplefirst.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;

public class FragmentNotificationSettingsBindingImpl extends FragmentNotificationSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: the toolbar include sits under the root view in slot 0 and goes into slot 1,
        // and views found by id fill slots 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"included_settings_toolbar"},
            new int[] {1},
            new int[] {R.layout.included_settings_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscribe_to_email_value, 2);
        sViewsWithIds.put(R.id.subscribe_to_email_spinner, 3);
        sViewsWithIds.put(R.id.notification_setting_daily_email_layout, 4);
        sViewsWithIds.put(R.id.subscribe_to_daily_email_value, 5);
        sViewsWithIds.put(R.id.bot_notification_card_title, 6);
        sViewsWithIds.put(R.id.bot_notification_card, 7);
        sViewsWithIds.put(R.id.receive_bot_notification_value, 8);
    }

    public FragmentNotificationSettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationSettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the toolbar include handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Switch) bindings[8]
            , (com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding) bindings[1]
            , (android.widget.Switch) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.Switch) bindings[2]
            );
        // Clears the root page's lookup tag once it has been mapped.
        this.notificationSettingsPage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so both values are pushed to the toolbar on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit, contained in both masks that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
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
        if (settingsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 goes to setBackAction and id 14 to setViewModel. Other ids return false, and a
        // value of the wrong type makes the cast throw.
        if (10 == variableId) {
            setBackAction((com.selnonex.talksuiteui.ui.SelfBackActionProvider) variable);
        } else if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.NotificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackAction(@Nullable com.selnonex.talksuiteui.ui.SelfBackActionProvider BackAction) {
        this.mBackAction = BackAction;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so a new back action updates just the toolbar's back
            // action, not its page name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.NotificationSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xc, so a new view model rereads the page name but does not
            // resend the back action.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsToolbar((com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsToolbar(com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding SettingsToolbar, int fieldId) {
        // Changes inside the toolbar set bit 0x1, which no mask below tests; the toolbar still
        // runs its own bindings at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a setter called during the pass marks
        // work for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.talksuiteui.ui.SelfBackActionProvider backAction = mBackAction;
        com.selnonex.peoplefirst.viewmodel.NotificationSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelPageName = null;

        // Worked example: setViewModel sets 0x4, and 0x4 & 0xc is nonzero, so the page name is
        // read. With a null view model it stays null, and null is sent to the toolbar.
        if ((dirtyFlags & 0xcL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;



                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {


                    // read viewModel.getPageName()
                    viewModelPageName = viewModel.getPageName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.settingsToolbar.setToolbarPageName(viewModelPageName);
        }
        // Worked example: setBackAction sets 0x2, and 0x2 & 0xa is nonzero, so the new back
        // action, possibly null, is passed to the toolbar.
        if ((dirtyFlags & 0xaL) != 0) {
            this.settingsToolbar.setBackAction(backAction);
        }
        // The toolbar's own pending bindings run last on every pass.
        executeBindingsOn(settingsToolbar);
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
