/*
 * Binds a QuickReplyEntity to a layout whose root includes an item_text_bot layout, followed by a
 * timestamp text. setQuickReply stores the entity, sets a dirty bit and asks for a rebind.
 * executeBindings reads the entity's timestamp, timestamp visibility and text entity, sets the
 * timestamp view, and passes the text entity to the included binding's setMessage before running
 * that child's pass. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the child.
 * setCallback only stores the callback.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.QuickReplyEntity;
import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public class ItemQuickReplyBindingImpl extends ItemQuickReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) contains the include of item_text_bot, mapped to slot 2; the scroll
        // view and button container have ids only and go to slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_text_bot"}, new int[]{2}, new int[]{R.layout.item_text_bot});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_scroll_view, 3);
        sViewsWithIds.put(R.id.button_container, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ItemTextBotBinding mboundView2;
    @NonNull
    private final TextView mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    public ItemQuickReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemQuickReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes buttonContainer and slot 3 becomes horizontalScrollView, in the base
        // constructor's order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (HorizontalScrollView) bindings[3]
        );
        this.mboundView2 = (ItemTextBotBinding) bindings[2];
        // Registers the included binding as this binding's child so it shares this binding's
        // passes.
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and 0x1 is the quick-reply bit; executeBindings tests
            // the mask 0x5, which covers both.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full refresh redraw the included text layout.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still pending in the included layout also counts as pending work here.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes quickReply and callback; any other id returns false.
        if (BR.quickReply == variableId) {
            setQuickReply((QuickReplyEntity) variable);
        } else if (BR.callback == variableId) {
            setCallback((ButtonCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuickReply(@Nullable QuickReplyEntity QuickReply) {
        this.mQuickReply = QuickReply;
        synchronized (this) {
            // ORed in, so a pending full-refresh bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.quickReply);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ButtonCallback Callback) {
        // Only stores the callback, with no dirty bit and no rebind; executeBindings does not read
        // it.
        this.mCallback = Callback;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen under one lock, so a later setQuickReply schedules its own
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String quickReplyTimestamp = null;
        int quickReplyTimestampVisibility = 0;
        QuickReplyEntity quickReply = mQuickReply;
        TextEntity quickReplyTextEntity = null;

        // With a null quick reply, the child gets a null message, the timestamp text is null, and
        // the timestamp visibility stays 0 (View.VISIBLE).
        if ((dirtyFlags & 0x5L) != 0) {

            if (quickReply != null) {
                // read quickReply.timestamp
                quickReplyTimestamp = quickReply.getTimestamp();
                // read quickReply.timestampVisibility
                quickReplyTimestampVisibility = quickReply.getTimestampVisibility();
                // read quickReply.textEntity
                quickReplyTextEntity = quickReply.getTextEntity();
            }


        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The text entity is only handed over here; the child renders it during
            // executeBindingsOn below.
            this.mboundView2.setMessage(quickReplyTextEntity);
            TextViewBindingAdapter.setText(this.mboundView1, quickReplyTimestamp);
            this.mboundView1.setVisibility(quickReplyTimestampVisibility);
        }
        // Runs on every pass, so the child's own pending changes are flushed even when this
        // binding had no dirty bits.
        executeBindingsOn(mboundView2);
    }
}
