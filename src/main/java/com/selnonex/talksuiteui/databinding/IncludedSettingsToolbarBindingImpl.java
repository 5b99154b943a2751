/*
 * Concrete binding for the settings toolbar. It maps four slots: the Toolbar root, an inner
 * RelativeLayout, the logo TextView and an included back-button binding. It shows the page name in
 * the logo view and hands the back action to the nested binding. Setters set dirty bits and
 * request a rebind. executeBindings snapshots the bits, hides the back button when the action is
 * null, updates only the parts whose bits are set, and then runs the nested binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the nested binding.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;

public class IncludedSettingsToolbarBindingImpl extends IncludedSettingsToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. The include inside view 1, the RelativeLayout, places the
        // included_back_button binding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"included_back_button"},
            new int[] {3},
            new int[] {com.selnonex.talksuiteui.R.layout.included_back_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public IncludedSettingsToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludedSettingsToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the nested back-button binding, which is watched through onFieldChange.
        // Slots 0, 2 and 3 become myToolbar, logoView and backButton.
        super(bindingComponent, root, 1
            , (com.selnonex.talksuiteui.databinding.IncludedBackButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[0]
            );
        this.logoView.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks, 0xa and 0xc, so the next pass refreshes both the back
                // button and the page name.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so its own views are rebound when
        // executeBindingsOn runs it.
        backButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings
        // finishes by running it.
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.backAction and BR.toolbarPageName are accepted, and any other id returns false.
        if (BR.backAction == variableId) {
            setBackAction((SelfBackActionProvider) variable);
        }
        else if (BR.toolbarPageName == variableId) {
            setToolbarPageName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackAction(@Nullable SelfBackActionProvider BackAction) {
        this.mBackAction = BackAction;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, which drives the back button's visibility and action.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backAction);
        super.requestRebind();
    }
    @Override
    public void setToolbarPageName(@Nullable String ToolbarPageName) {
        this.mToolbarPageName = ToolbarPageName;
        synchronized(this) {
            // Bit 0x4 is part of mask 0xc, which drives the logo text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.toolbarPageName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner, so both bindings observe under one
        // lifecycle.
        backButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the back-button binding, is observed.
                return onChangeBackButton((com.selnonex.talksuiteui.databinding.IncludedBackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackButton(com.selnonex.talksuiteui.databinding.IncludedBackButtonBinding BackButton, int fieldId) {
        // Only a whole-binding change (BR._all) sets 0x1. Since 0x1 lies outside 0xa and 0xc, the
        // resulting pass only reruns the nested binding.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.talksuiteui.ui.SelfBackActionProvider backAction = mBackAction;
        java.lang.String toolbarPageName = mToolbarPageName;
        int backActionViewMasterButtonGoneInt0Int8 = 0;
        boolean backActionIsNull = false;

        // Mask 0xa matches a changed back action (0x2) or invalidate-all (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // read backAction == null
                backActionIsNull = backAction == null;
            // The local flags record which side of the null test applies: 0x20 for null, 0x10 for
            // non-null.
            if((dirtyFlags & 0xaL) != 0) {
                if(backActionIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read backAction == null ? 8 : 0
                backActionViewMasterButtonGoneInt0Int8 = backActionIsNull ? 8 : 0;
        }
        // Here 8 is View.GONE and 0 is View.VISIBLE. After setBackAction(null) the back button's
        // root is hidden. A non-null action shows it and passes through to the nested binding.
        if ((dirtyFlags & 0xaL) != 0) {

            this.backButton.getRoot().setVisibility(backActionViewMasterButtonGoneInt0Int8);
            this.backButton.setBackAction(backAction);
        }
        // Mask 0xc matches a changed page name (0x4) or invalidate-all (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.logoView, toolbarPageName);
        }
        // The nested binding runs last, after its back action was set above, so it binds the new
        // action in this same pass.
        executeBindingsOn(backButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backButton
        flag 1 (0x2L): backAction
        flag 2 (0x4L): toolbarPageName
        flag 3 (0x8L): null
        flag 4 (0x10L): backAction == null ? View.GONE : 0
        flag 5 (0x20L): backAction == null ? View.GONE : 0
        flag mapping end*/
}
