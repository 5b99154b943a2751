/*
 * Binds one bot text message (a TextEntity) to a chat row: the message text goes into one
 * TextView, and the timestamp and its visibility go into another, inside a row that also holds an
 * included bot-icon binding. setMessage and invalidateAll set bits in mDirtyFlags under this
 * object's lock and ask for a rebind. executeBindings later takes the flags, clears them, and
 * writes the views if bit 0x1 or 0x2 was set; it then always runs the included binding. The
 * include shares this binding's invalidateAll, pending state and lifecycle owner.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;

/**
 * Slots: root 0, bot row 1 (whose include is slot 4), message text 2, timestamp 3. Dirty bit 0x1
 * marks a new message and 0x2 a full invalidate.
 */
public class ItemTextBotBindingImpl extends ItemTextBotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are needed because the include's binding sits in slot 4, after the four
        // views; the include is attached to slot 1, the bot row.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"included_bot_icon"},
            new int[] {4},
            new int[] {R.layout.included_bot_icon});
        // No view is bound by id alone, so mapBindings needs no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final IncludedBotIconBinding mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemTextBotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tagged views under root and fills a five-slot array in the slot
        // order given above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTextBotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludedBotIconBinding) bindings[4];
        // Registers the include as a child of this binding, so a rebind the include asks for goes
        // through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings writes every view even before a message is set;
        // with no message the TextViews get null text, and the timestamp gets visibility 0, which
        // is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: it drops a pending 0x1, but 0x2 alone
                // still passes the 0x3 test in executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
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
        // Work pending in the included icon binding also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is accepted; any other id returns false. A variable that is not a
        // TextEntity makes the cast throw.
        if (BR.message == variableId) {
            setMessage((TextEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable TextEntity Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Uses the same lock that executeBindings holds while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        // Only schedules executeBindings; several setMessage calls before it runs are written in
        // one pass with the last message.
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
        synchronized(this) {
            // Takes and clears the flags under the lock; a change that arrives during binding sets
            // a flag again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageText = null;
        java.lang.String messageTimestamp = null;
        int messageTimestampVisibility = 0;
        TextEntity message = mMessage;

        // 0x3 covers both bits: after setMessage the flags are 0x1, 0x1 & 0x3 = 1, so the message
        // is read; a full invalidate gives 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    // read message.text
                    messageText = message.getText();
                    // read message.timestamp
                    messageTimestamp = message.getTimestamp();
                    // read message.timestampVisibility
                    messageTimestampVisibility = message.getTimestampVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, messageText);
            TextViewBindingAdapter.setText(this.mboundView3, messageTimestamp);
            this.mboundView3.setVisibility(messageTimestampVisibility);
        }
        // Runs even when no flag is set here; the include checks its own dirty state.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
