/*
 * Wires the chat window's settings button to ChatViewViewModel.onSettingsButtonClick and manages
 * an included_bot_icon binding nested in typingLayout. setViewModel sets flag 0 and requests a
 * rebind. executeBindings then wraps the view model in a reused OnClickListenerImpl and installs
 * it, or installs null when there is no view model. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the included binding, so the outer binding
 * stays pending while the inner one is.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.viewmodel.ChatViewViewModel;

public class FragmentChatWindowBindingImpl extends FragmentChatWindowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; the view in slot 2, typingLayout, holds the include named
        // included_bot_icon, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"included_bot_icon"},
            new int[] {3},
            new int[] {R.layout.included_bot_icon});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 4 to 6.
        sViewsWithIds.put(R.id.my_toolbar, 4);
        sViewsWithIds.put(R.id.logoView, 5);
        sViewsWithIds.put(R.id.typing, 6);
    }
    // views
    @Nullable
    private final com.selnonex.talksuiteui.databinding.IncludedBotIconBinding mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnSettingsButtonClickAndroidViewViewOnClickListener;

    public FragmentChatWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChatWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is skipped here because it holds the included binding, which is read below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.chatWindow.setTag(null);
        this.chatviewToSettingsClick.setTag(null);
        this.mboundView2 = (com.selnonex.talksuiteui.databinding.IncludedBotIconBinding) bindings[3];
        // Registers the include as a child binding, so the parent's rebind and lifecycle handling
        // reach it.
        setContainedBinding(this.mboundView2);
        this.typingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) falls inside the 0x3 mask, so a full invalidate also reinstalls the
                // click listener.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so both bindings rebind together.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChatViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChatViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every callback is ignored.
        switch (localFieldId) {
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
        android.view.View.OnClickListener viewModelOnSettingsButtonClickAndroidViewViewOnClickListener = null;
        com.selnonex.talksuiteui.viewmodel.ChatViewViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the listener stays null, so the button loses its handler.
                // Otherwise a single OnClickListenerImpl is created lazily and reused, and
                // setValue swaps in the current view model.
                if (viewModel != null) {
                    // read viewModel::onSettingsButtonClick
                    viewModelOnSettingsButtonClickAndroidViewViewOnClickListener = (((mViewModelOnSettingsButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSettingsButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSettingsButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.chatviewToSettingsClick.setOnClickListener(viewModelOnSettingsButtonClickAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work after this binding's own.
        executeBindingsOn(mboundView2);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChatViewViewModel value;
        /**
         * Returns this for a non-null value and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(ChatViewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model stored by the last setValue.
            this.value.onSettingsButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
