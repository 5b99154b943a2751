/*
 * Keeps the chat window views in step with a PFChatViewViewModel by recording each change as a bit
 * in mDirtyFlags and applying only the affected updates in executeBindings. setPfViewModel,
 * invalidateAll and the focus-mode ObservableInt callback each OR in a bit and ask for a rebind.
 * executeBindings copies and clears the flags under the lock, reads the model, and writes click
 * listeners and visibilities. The focus-mode observable is registered as local field 0, so its
 * changes arrive through onFieldChange. The included IncludedBotIconBinding is invalidated, given
 * the lifecycle owner and executed together with this binding.
 */
package com.selnonex.peoplefirst.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel;
import com.selnonex.talksuiteui.databinding.IncludedBotIconBinding;

public class FragmentChatWindowPfBindingImpl extends FragmentChatWindowPfBinding  {

    /**
     * Marks slot 4 as the container of the included_bot_icon layout, whose binding lands in slot 5
     * of the 9-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, 
            new String[] {"included_bot_icon"},
            new int[] {5},
            new int[] {R.layout.included_bot_icon});
        // Maps the toolbar, logo and typing view ids to slots 6, 7 and 8, which the constructor
        // casts into the base-class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 6);
        sViewsWithIds.put(R.id.logoView, 7);
        sViewsWithIds.put(R.id.typing, 8);
    }
    // views
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final IncludedBotIconBinding mboundView4;
    // listeners
    private OnClickListenerImpl1 mPfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public FragmentChatWindowPfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-entry array indexed by the slot numbers above;
        // the private constructor then casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChatWindowPfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single focus-mode
        // ObservableInt registered as id 0. Slot 2 feeds chatviewToSettingsClick and slot 1 feeds
        // chatviewToWebviewClick.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Views found through their binding tags have those tags cleared once they are mapped.
        this.chatWindow.setTag(null);
        this.chatviewToSettingsClick.setTag(null);
        this.chatviewToWebviewClick.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selnonex.talksuiteui.databinding.IncludedBotIconBinding) bindings[5];
        // Registers the included binding as a child of this one in the base class.
        setContainedBinding(this.mboundView4);
        this.typingLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the model state rather than layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. 0x4 alone passes both the 0xf and 0x6
                // masks in executeBindings, so every binding is reapplied.
                mDirtyFlags = 0x4L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout also counts, because executeBindings runs that
        // binding in the same pass.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the same id that setPfViewModel passes to notifyPropertyChanged. Any other id is
        // ignored and reported as not set, and a value of another type throws ClassCastException
        // at the cast.
        if (21 == variableId) {
            setPfViewModel((com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPfViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel PfViewModel) {
        this.mPfViewModel = PfViewModel;
        synchronized(this) {
            // Bit 0x2 passes both masks, so a new model refreshes the listeners, the web view
            // button visibility and the focus-mode visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle as this binding.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the focus-mode ObservableInt registered in executeBindings; no other
        // ids are observed.
        switch (localFieldId) {
            case 0 :
                return onChangePfViewModelGetFocusModeVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePfViewModelGetFocusModeVisibility(android.databinding.ObservableInt PfViewModelGetFocusModeVisibility, int fieldId) {
        // Only 0x1 is set, so a focus-mode change rewrites mboundView3's visibility and leaves the
        // listeners alone. Returning true tells the base class a rebind is needed.
        switch (fieldId) {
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
            // Copying and clearing the flags under the lock means a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel pfViewModel = mPfViewModel;
        android.view.View.OnClickListener pfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener = null;
        int pfViewModelGetWebViewVisibility = 0;
        int pfViewModelGetFocusModeVisibilityGet = 0;
        android.databinding.ObservableInt pfViewModelGetFocusModeVisibility = null;

        // For example, after a focus-mode change dirtyFlags is 0x1. That passes this mask but
        // fails 0x6, so only mboundView3's visibility is written.
        if ((dirtyFlags & 0xfL) != 0) {



                if (pfViewModel != null) {
                    // read pfViewModel.getFocusModeVisibility()
                    pfViewModelGetFocusModeVisibility = pfViewModel.getFocusModeVisibility();
                }
                // Registration is redone on every pass, so if the model returns a different
                // ObservableInt or null, the old subscription is dropped.
                updateRegistration(0, pfViewModelGetFocusModeVisibility);


                // With no model or no observable the value stays 0, which is View.VISIBLE.
                if (pfViewModelGetFocusModeVisibility != null) {
                    // read pfViewModel.getFocusModeVisibility().get()
                    pfViewModelGetFocusModeVisibilityGet = pfViewModelGetFocusModeVisibility.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // setValue returns null for a null model. With no model, both buttons get a null
                // listener and the web view button visibility falls back to 0.
                if (pfViewModel != null) {
                    // read pfViewModel::onWebViewButtonClick
                    pfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener = (((mPfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener == null) ? (mPfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener).setValue(pfViewModel));
                    // read pfViewModel::onSettingsButtonClick
                    pfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener = (((mPfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener == null) ? (mPfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener).setValue(pfViewModel));
                    // read pfViewModel.getWebViewVisibility()
                    pfViewModelGetWebViewVisibility = pfViewModel.getWebViewVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.chatviewToSettingsClick.setOnClickListener(pfViewModelOnSettingsButtonClickAndroidViewViewOnClickListener);
            this.chatviewToWebviewClick.setOnClickListener(pfViewModelOnWebViewButtonClickAndroidViewViewOnClickListener);
            this.chatviewToWebviewClick.setVisibility(pfViewModelGetWebViewVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView3.setVisibility(pfViewModelGetFocusModeVisibilityGet);
        }
        // Applies the pending updates of the included bot icon binding in the same pass.
        executeBindingsOn(mboundView4);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PFChatViewViewModel value;
        public OnClickListenerImpl setValue(PFChatViewViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller detach the listener instead of
            // installing one that would dereference null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSettingsButtonClick(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onWebViewButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PFChatViewViewModel value;
        public OnClickListenerImpl1 setValue(PFChatViewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onWebViewButtonClick(view); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): pfViewModel.getFocusModeVisibility()
        flag 1 (0x2L): pfViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
