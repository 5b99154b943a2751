/*
 * Shows a Button model's title as the text of the root button, writes a String to the button's
 * tag, and forwards clicks to a ButtonCallback along with the current Button. mDirtyFlags uses 0x1
 * for tag, 0x2 for callback, 0x4 for button and 0x8 for full invalidation. The click listener is
 * built once in the constructor and attached only on full invalidation. Because it reads the
 * callback and button when the click happens, replacing either value needs no reattachment.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public class IncludedQuickreplyButtonBindingImpl extends IncludedQuickreplyButtonBinding implements com.selnonex.talksuiteui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public IncludedQuickreplyButtonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view, the root button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludedQuickreplyButtonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.selnonex.talksuiteui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because each test in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // Three ids are accepted and any other returns false. A value of the wrong type fails its
        // cast.
        boolean variableSet = true;
        if (BR.tag == variableId) {
            setTag((String) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.selnonex.talksuiteui.ui.ButtonCallback) variable);
        }
        else if (BR.button == variableId) {
            setButton((com.selnonex.talksuitecore.model.attachments.Button) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }
    public void setCallback(@Nullable ButtonCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so a new callback only takes effect at the
            // next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setButton(@Nullable com.selnonex.talksuitecore.model.attachments.Button Button) {
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.button);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // tag
        java.lang.String tag = mTag;
        // callback
        com.selnonex.talksuiteui.ui.ButtonCallback callback = mCallback;
        // button
        com.selnonex.talksuitecore.model.attachments.Button button = mButton;
        // button.title
        java.lang.String buttonTitle = null;

        // 0xc matches a new button or full invalidation. A null button gives a null title.
        if ((dirtyFlags & 0xcL) != 0) {

            // read button != null ? button.title:null
            buttonTitle = ((button) != null) ? (button.getTitle()) : (null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
        // 0x9 matches a new tag or full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {

            // A null tag clears the button's view tag.
            this.mboundView0.setTag(tag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, buttonTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback
        com.selnonex.talksuiteui.ui.ButtonCallback callback = mCallback;
        // button
        com.selnonex.talksuitecore.model.attachments.Button button = mButton;

        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {

            callback.onClick(button);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
