/*
 * Binds a receipt card row: it maps eight views, holds the included bot icon binding, and on each
 * pass copies the card's title and total into text views, hiding either one when it is empty. It
 * also sets the bot icon's visibility and the root's left padding from the card's bot icon
 * visibility. Setters record a dirty bit and request a rebind. executeBindings snapshots and
 * clears the bits under the lock, writes the views and then runs the included binding. The
 * callback is only kept and does not cause a pass.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

/**
 * Maps 8 views. Slots 0-3 are tagged views (root, bot row, title, total), slot 4 is the included
 * bot icon inside view 1, and slots 5-7 (facts, items, button_container) are found by id.
 */
public class ItemReceiptCardBindingImpl extends ItemReceiptCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; the include puts the bot icon binding in slot 4, inside the
        // LinearLayout in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"included_bot_icon"},
            new int[] {4},
            new int[] {R.layout.included_bot_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.facts, 5);
        sViewsWithIds.put(R.id.items, 6);
        sViewsWithIds.put(R.id.button_container, 7);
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

    public ItemReceiptCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemReceiptCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludedBotIconBinding) bindings[4];
        // Registering the child ties it to this binding, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // total is the superclass field filled from slot 3.
        this.total.setTag(null);
        setRootTag(root);
        // Placed after every field is set, because it calls into mboundView11.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x2 and leaves the card bit 0x1 to setCard; both
                // fall under the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its pass runs again when executeBindingsOn reaches
        // it.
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
        // Pending work in the included icon also counts as pending for the card.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not handled here return false, which tells the caller this layout has no such
        // variable.
        if (BR.card == variableId) {
            setCard((ReceiptCard) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((ButtonCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(@Nullable ReceiptCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // Uses the same monitor as executeBindings, which reads and zeroes the flags under it,
            // so a bit set during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        // requestRebind schedules a pass rather than running one, so several setters called before
        // it runs cost one pass.
        super.requestRebind();
    }
    /**
     * The callback is only stored: the buttons get it when the adapter adds them.
     */
    @Override
    public void setCallback(@Nullable ButtonCallback Callback) {
        this.mCallback = Callback;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered that could make a pass
        // due.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together; bits set after this point start the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptCard card = mCard;
        java.lang.String cardTitle = null;
        java.lang.String cardTotal = null;
        int cardBotIconVisibility = 0;
        boolean cardBotIconVisible = false;
        int cardTitleVisibility = 0;
        int cardTotalVisibility = 0;
        float cardPaddingLeft = 0f;

        // 0x3 is a new card (0x1) plus a full invalidate (0x2). With a null card the bot icon
        // shows and the left padding is message_margin.
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: botIconVisibility View.GONE (8) makes cardBotIconVisible false, so the
                // root gets message_list_margin and the icon root goes GONE; a title of "" hides
                // the title view.
                if (card != null) {
                    // read card.title
                    cardTitle = card.getTitle();
                    // read card.total
                    cardTotal = card.getTotal();
                    // read card.botIconVisibility
                    cardBotIconVisibility = card.getBotIconVisibility();
                }

                // read card.botIconVisibility == 0
                cardBotIconVisible = (cardBotIconVisibility) == (0);
                // read card.botIconVisibility == 0 ? @dimen/message_margin : @dimen/message_list_margin
                cardPaddingLeft = mboundView0.getResources().getDimension((cardBotIconVisible) ? (R.dimen.message_margin) : (R.dimen.message_list_margin));
                // read TextUtils.isEmpty(card.title) ? View.GONE : View.VISIBLE
                cardTitleVisibility = ((TextUtils.isEmpty(cardTitle)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(card.total) ? View.GONE : View.VISIBLE
                cardTotalVisibility = ((TextUtils.isEmpty(cardTotal)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setPaddingLeft(this.mboundView0, cardPaddingLeft);
            // The card's int is passed unchanged to setVisibility, so it has to be one of View's
            // visibility constants.
            this.mboundView11.getRoot().setVisibility(cardBotIconVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, cardTitle);
            this.mboundView2.setVisibility(cardTitleVisibility);
            TextViewBindingAdapter.setText(this.total, cardTotal);
            this.total.setVisibility(cardTotalVisibility);
        }
        // Runs the included binding's pending pass after this binding's own views are written.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): null
    flag mapping end*/
}
