/*
 * Binds a ContactEntity to a user contact row, with no included layout. setMessage or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings then reads the image,
 * timestamp, contact name and initial, and a status string built with the root view's Context, and
 * writes them into the views. The picture is visible only when the image is valid, while the
 * initial text is set without any change to its visibility. The name field hides when the name is
 * null or empty.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;

public class ItemContactUserBindingImpl extends ItemContactUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemContactUserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots come back from mapBindings: slots 1, 3 and 4 become the base class's
        // personImage, textField and textUserStatus, and slots 0, 2 and 5 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemContactUserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.personImage.setTag(null);
        this.textField.setTag(null);
        this.textUserStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind; bit 0x1, set by setMessage, marks a message
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no child binding, so only this binding's own flags decide the answer.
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
        // Any id other than BR.message returns false and leaves the state untouched.
        if (BR.message == variableId) {
            setMessage((com.selnonex.talksuitecore.model.ContactEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before the dirty bit is set, so the rebind it requests sees the new
     * value.
     */
    public void setMessage(@Nullable com.selnonex.talksuitecore.model.ContactEntity Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during binding cause
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageTimestamp = null;
        java.lang.String messageSenderName = null;
        com.selnonex.talksuitecore.model.ContactEntity message = mMessage;
        int viewMessageImageTimestampVisibleVISIBLEGONE = 0;
        int viewMessageImageVisibleVISIBLEGONE = 0;
        com.selnonex.talksuitecore.model.Image messageImage = null;
        java.lang.String messageImageUrl = null;
        boolean messageImagevalid = false;
        com.selnonex.talksuitecore.model.attachments.Contact messageSender = null;
        java.lang.String messageStatusString = null;
        java.lang.String messageSenderInitial = null;
        int textFieldTextViewVISIBLEGONE = 0;
        int messageSenderNameLength = 0;
        boolean messageSenderNameLengthInt0 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    // read message.image
                    messageImage = message.getImage();
                    // read message.timestamp
                    messageTimestamp = message.getTimestamp();
                    // read message.contact
                    messageSender = message.getContact();
                    // read message.timestampVisibility
                    viewMessageImageTimestampVisibleVISIBLEGONE = message.getTimestampVisibility();
                }

                // With no image, validity stays false and the url stays null, so personImage
                // becomes GONE.
                if (messageImage != null) {
                    // read message.image.valid
                    messageImagevalid = messageImage.isValid();
                    // read message.image.url
                    messageImageUrl = messageImage.getUrl();
                }
                if (messageSender != null) {
                    // read message.contact.name
                    messageSenderName = messageSender.getName();
                    // read message.contact.initial
                    messageSenderInitial = messageSender.getInitial();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageImagevalid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // A null name counts as length 0, which gives GONE; any name longer than 0
                // characters gives VISIBLE.
                if (messageSenderName != null) {
                    // read message.contact.name.length()
                    messageSenderNameLength = messageSenderName.length();
                }

                // read message.image.valid ? View.VISIBLE : View.GONE
                viewMessageImageVisibleVISIBLEGONE = messageImagevalid ? android.view.View.VISIBLE : android.view.View.GONE;

                // read message.contact.name.length() > 0
                messageSenderNameLengthInt0 = (messageSenderNameLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(messageSenderNameLengthInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read message.contact.name.length() > 0 ? View.VISIBLE : View.GONE
                textFieldTextViewVISIBLEGONE = ((messageSenderNameLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // getStatusString needs a Context, so the root view's Context is used. A null
                // message leaves the status text null.
                if (message != null) {
                    // read message.getStatusString(context)
                    messageStatusString = message.getStatusString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the text of the initial is set here, and its visibility is left as it is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageSenderInitial);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, messageTimestamp);
            this.mboundView5.setVisibility(viewMessageImageTimestampVisibleVISIBLEGONE);
            this.personImage.setVisibility(viewMessageImageVisibleVISIBLEGONE);
            com.selnonex.talksuiteui.binding.BindingAdapters.setCircularImageUrl(this.personImage, messageImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textField, messageSenderName);
            this.textField.setVisibility(textFieldTextViewVISIBLEGONE);
            // The status text is written on every flagged pass, even when the value is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textUserStatus, messageStatusString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
