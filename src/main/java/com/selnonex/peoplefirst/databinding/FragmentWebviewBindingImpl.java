/*
 * Binds fragment_webview to a WebViewViewModel by wiring the model's chat and settings button
 * handlers to two image buttons. The constructor resolves six views into a slot array and hands
 * them to the base class. setWebViewModel and invalidateAll set dirty bits and request a rebind,
 * and executeBindings then sets both buttons' click listeners. The listeners are two small classes
 * that keep the current model and forward onClick to it; one instance of each is cached and reused
 * across passes.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.WebViewViewModel;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are the tagged root and two buttons; slots 3 to 5 are views found by id.
        sViewsWithIds.put(R.id.my_toolbar, 3);
        sViewsWithIds.put(R.id.logoView, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mWebViewModelOnChatButtonClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mWebViewModelOnSettingsButtonClickAndroidViewViewOnClickListener;

    public FragmentWebviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor so the slot array is complete when
        // the views are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.chatWindow.setTag(null);
        // Clearing the binding tags leaves these views with no tag, since they are now held
        // directly.
        this.webviewToChatviewClick.setTag(null);
        this.webviewToSettingsClick.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first pass sets both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh; 0x2 & 0x3 is non-zero, so the listeners are
                // rebound.
                mDirtyFlags = 0x2L;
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
        // 18 is the same variable id that setWebViewModel notifies; any other id is reported as
        // not set.
        if (18 == variableId) {
            setWebViewModel((WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebViewModel(@Nullable WebViewViewModel WebViewModel) {
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            // Bit 0 marks a model change; 0x1 & 0x3 is non-zero, so both listeners are rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a model set during this pass marks
            // the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.WebViewViewModel viewModel = mWebViewModel;
        android.view.View.OnClickListener viewModelOnChatButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnSettingsButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both listener variables stay null, which removes any listener
                // the buttons had.
                if (viewModel != null) {
                    // read viewModel::onChatButtonClick
                    viewModelOnChatButtonClickAndroidViewViewOnClickListener = (((mWebViewModelOnChatButtonClickAndroidViewViewOnClickListener == null) ? (mWebViewModelOnChatButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWebViewModelOnChatButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onSettingsButtonClick
                    viewModelOnSettingsButtonClickAndroidViewViewOnClickListener = (((mWebViewModelOnSettingsButtonClickAndroidViewViewOnClickListener == null) ? (mWebViewModelOnSettingsButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mWebViewModelOnSettingsButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Done on every dirty pass, whether or not the listener instances changed.
            this.webviewToChatviewClick.setOnClickListener(viewModelOnChatButtonClickAndroidViewViewOnClickListener);
            this.webviewToSettingsClick.setOnClickListener(viewModelOnSettingsButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model clicks are forwarded to; replaced by each setValue call.
         */
        private com.selnonex.peoplefirst.viewmodel.WebViewViewModel value;
        public OnClickListenerImpl setValue(com.selnonex.peoplefirst.viewmodel.WebViewViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener instead of one
            // that would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the model's handler.
            this.value.onChatButtonClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnonex.peoplefirst.viewmodel.WebViewViewModel value;
        public OnClickListenerImpl1 setValue(com.selnonex.peoplefirst.viewmodel.WebViewViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener instead of one
            // that would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the model's handler.
            this.value.onSettingsButtonClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
