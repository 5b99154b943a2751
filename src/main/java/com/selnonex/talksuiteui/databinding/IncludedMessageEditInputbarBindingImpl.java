/*
 * Two-way binds the text of the EditText `message` to the ObservableField<String> returned by
 * viewModel.getMessage(). executeBindings pushes the field's value into the view in three cases:
 * the view model is replaced, the field reports a change, or everything is invalidated. The
 * inverse listener, attached on full invalidation, copies user edits back into that field. The
 * steps share state through mDirtyFlags, whose bits are set under the object lock and consumed in
 * executeBindings: 0x1 means the field changed, 0x2 means the view model was replaced, and 0x4
 * means full invalidation.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc;

public class IncludedMessageEditInputbarBindingImpl extends IncludedMessageEditInputbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Writes the edited text back into viewModel.getMessage()
    private android.databinding.InverseBindingListener messageandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(message);
            // localize variables for thread safety
            // viewModel.getMessage()
            android.databinding.ObservableField<java.lang.String> viewModelGetMessage = null;
            // viewModel
            InputBarViewModelIfc viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGetMessage = viewModel.getMessage();

                boolean viewModelGetMessageJavaLangObjectNull = false;

                viewModelGetMessageJavaLangObjectNull = (viewModelGetMessage) != (null);
                if (viewModelGetMessageJavaLangObjectNull) {

                    viewModelGetMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public IncludedMessageEditInputbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps a single view. bindings[0] is the EditText that becomes `message`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludedMessageEditInputbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is reserved for the message field registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[0]
            );
        // Clears the tag on the mapped view once it has been located.
        this.message.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings both sets the text and attaches the inverse
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough because executeBindings tests
                // 0x7 for the text and 0x4 for the watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed means a rebind is pending. executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((InputBarViewModelIfc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable InputBarViewModelIfc ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings call getMessage() again and move the slot-0
            // registration to the new field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered by updateRegistration. Any other slot returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetMessage(android.databinding.ObservableField<java.lang.String> ViewModelGetMessage, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id counts. Returning true makes
        // the base class schedule a rebind.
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
            // Copies and clears the flags under the lock. Bits set while binding runs then start
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        InputBarViewModelIfc viewModel = mViewModel;
        // viewModel.getMessage()
        android.databinding.ObservableField<java.lang.String> viewModelGetMessage = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getMessage() != null
        boolean viewModelGetMessageJavaLangObjectNull = false;
        // viewModel.getMessage().get()
        java.lang.String viewModelGetMessageGet = null;

        // 0x7 matches any of the three bits. For example, a field-only change (0x1) still reads
        // the whole chain viewModel -> getMessage() -> get().
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                    // read viewModel.getMessage()
                    viewModelGetMessage = viewModel.getMessage();
            }
            // registers on viewModel.getMessage(), or clears the registration when it is null
            updateRegistration(0, viewModelGetMessage);

                // read viewModel.getMessage() != null
                viewModelGetMessageJavaLangObjectNull = (viewModelGetMessage) != (null);
            if (viewModelGetMessageJavaLangObjectNull) {

                    // read viewModel.getMessage().get()
                    viewModelGetMessageGet = viewModelGetMessage.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model or its field is null.
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so a value just written back by the inverse listener does not reset the EditText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelGetMessageGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attaches the inverse listener with no other callbacks. It runs only on full
            // invalidation.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.message, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
