/*
 * Binds a ContactEntity to a bot contact row, and its included bot-icon layout is managed as a
 * nested binding. setMessage stores the entity, sets a dirty bit and requests a rebind.
 * executeBindings then reads the contact's name and initial, the image's validity and url, and the
 * timestamp, and writes them into the views. A valid image shows the circular picture, and
 * otherwise the initial text is shown in its place. The nested binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed together with this one.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;

public class ItemContactBotBindingImpl extends ItemContactBotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table holds 7 slots, matching mapBindings below; setIncludes says the view in slot 1
        // holds the included_bot_icon layout, whose binding is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"included_bot_icon"},
            new int[] {6},
            new int[] {com.selnonex.talksuiteui.R.layout.included_bot_icon});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.selnonex.talksuiteui.databinding.IncludedBotIconBinding mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemContactBotBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns 7 entries; the private constructor casts
        // each one by its position, so slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemContactBotBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // handle; slot 4 becomes the base class's textField.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags that were used to locate views are cleared once each view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selnonex.talksuiteui.databinding.IncludedBotIconBinding) bindings[6];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textField.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything and bit 0x1 means the message changed; the
                // 0x3 mask in executeBindings reacts to either. Plain assignment replaces any
                // earlier bits.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated as well, so it also rebinds on the next pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this binding's own flags are
        // clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the message variable is recognised; any other id returns false and changes nothing.
        if (BR.message == variableId) {
            setMessage((com.selnonex.talksuitecore.model.ContactEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. For a null message, every string stays null, the image is GONE, the
     * initial is VISIBLE, the timestamp visibility is 0 (View.VISIBLE) and the name field is GONE.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setMessage that arrives during
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageImageUrl = null;
        boolean messageImagevalid = false;
        // mMessage is read once, so every getter below uses the same object.
        com.selnonex.talksuitecore.model.ContactEntity message = mMessage;
        java.lang.String messageTimestamp = null;
        java.lang.String messageSenderName = null;
        int viewMessageImageTimestampVisibleVISIBLEGONE = 0;
        com.selnonex.talksuitecore.model.Image messageImage = null;
        com.selnonex.talksuitecore.model.attachments.Contact messageSender = null;
        int messageSenderNameLength = 0;
        boolean messageSenderNameLengthInt0 = false;
        int viewMessageImageVisibleVISIBLEGONE = 0;
        int viewMessageImageVisibleVISIBLEGONE1 = 0;
        java.lang.String messageInitial = null;
        int textFieldTextViewVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    // read message.contact
                    messageSender = message.getContact();
                    // read message.image
                    messageImage = message.getImage();
                    // read message.timestamp
                    messageTimestamp = message.getTimestamp();
                    // read message.timestampVisibility
                    viewMessageImageTimestampVisibleVISIBLEGONE = message.getTimestampVisibility();
                }

                // A null contact leaves both name and initial null.
                if (messageSender != null) {
                    // read message.contact.name
                    messageSenderName = messageSender.getName();
                    // read message.contact.initial
                    messageInitial = messageSender.getInitial();
                }
                if (messageImage != null) {
                    // read message.image.valid
                    messageImagevalid = messageImage.isValid();
                    // read message.image.url
                    messageImageUrl = messageImage.getUrl();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageImagevalid) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // A null name counts as length 0, so the name field is GONE for both null and
                // empty names; a three-character name gives 3 > 0, which is VISIBLE.
                if (messageSenderName != null) {
                    // read message.contact.name.length()
                    messageSenderNameLength = messageSenderName.length();
                }

                // read message.image.valid ? View.VISIBLE : View.GONE
                viewMessageImageVisibleVISIBLEGONE = messageImagevalid ? android.view.View.VISIBLE : android.view.View.GONE;
                // read message.image.valid ? View.GONE : View.VISIBLE
                viewMessageImageVisibleVISIBLEGONE1 = messageImagevalid ? android.view.View.GONE : android.view.View.VISIBLE;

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
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and initial visibilities are opposites taken from isValid, so exactly one
            // of the two is visible.
            this.mboundView2.setVisibility(viewMessageImageVisibleVISIBLEGONE);
            // The url may be null when there is no image; it is still passed to the adapter.
            com.selnonex.talksuiteui.binding.BindingAdapters.setCircularImageUrl(this.mboundView2, messageImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageInitial);
            this.mboundView3.setVisibility(viewMessageImageVisibleVISIBLEGONE1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, messageTimestamp);
            // The timestamp visibility is used exactly as the entity returns it.
            this.mboundView5.setVisibility(viewMessageImageTimestampVisibleVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textField, messageSenderName);
            this.textField.setVisibility(textFieldTextViewVISIBLEGONE);
        }
        // The included binding runs its own pending work after this binding's views are set.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
