/*
 * Copies fields of a TextEntity into the description, status and timestamp views of
 * item_text_user. setMessage stores the entity, sets a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the dirty bits under the object's lock, reads text,
 * timestamp, timestamp visibility and status string from the entity, and writes them into the
 * views. The dirty-flag word is the state shared by the setter, invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;

public class ItemTextUserBindingImpl extends ItemTextUserBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views to collect for
     * this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemTextUserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four slots, one per bound view, and the private
        // constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTextUserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the description view and slot 2 the status view. A local field count of zero
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textUserDescription.setTag(null);
        this.textUserStatus.setTag(null);
        // Stores this binding on the root view once the child views have had their tags cleared.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the views even before any message is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests mask 0x3, so this bit forces
                // the same refresh as a message change (0x1).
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
            // The message variable is the only id this class knows. Any other id returns false and
            // leaves state unchanged.
            if (BR.message == variableId) {
                // If the value is not a TextEntity, this cast throws ClassCastException.
                setMessage((com.selnonex.talksuitecore.model.TextEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setMessage(@Nullable com.selnonex.talksuitecore.model.TextEntity Message) {
        // The field is stored before the rebind is requested, so the pass that runs next reads
        // this value.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules a rebind instead of updating the views
        // immediately.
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
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A setter that runs during this
            // pass therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageText = null;
        java.lang.String messageTimestamp = null;
        int messageTimestampVisibility = 0;
        java.lang.String messageStatusString = null;
        // The field is read once into a local, so all four values come from the same entity.
        com.selnonex.talksuitecore.model.TextEntity message = mMessage;

        // 0x3 covers both the message bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message every value keeps its default. The texts are null and the
                // visibility is 0, which is View.VISIBLE, so the timestamp view is shown but
                // empty.
                if (message != null) {
                    // read message.text
                    messageText = message.getText();
                    // read message.timestamp
                    messageTimestamp = message.getTimestamp();
                    // read message.timestampVisibility
                    messageTimestampVisibility = message.getTimestampVisibility();
                    // read message.getStatusString(getRoot().getContext())
                    messageStatusString = message.getStatusString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageTimestamp);
            // The timestamp view's visibility is taken from the entity exactly as it reports it.
            this.mboundView3.setVisibility(messageTimestampVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textUserDescription, messageText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textUserStatus, messageStatusString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
