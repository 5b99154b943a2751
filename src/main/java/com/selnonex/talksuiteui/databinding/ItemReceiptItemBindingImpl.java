/*
 * Binds one receipt line item. The constructor maps the root and five text views, and each pass
 * fills title, subtitle, text, quantity and price from the item. Subtitle and text are hidden when
 * empty, title and price are set as they are, and quantity is turned into a string. setItem sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and
 * writes every view when either bit is set.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuiteui.BR;

/**
 * Slots: root 0, title 1, subtitle 2, text 3, quantity 4, price 5. Dirty bit 0x1 marks a new item
 * and 0x2 a full invalidate.
 */
public class ItemReceiptItemBindingImpl extends ItemReceiptItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemReceiptItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all found by binding tags; there are no includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReceiptItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Last, so the pass it requests sees all six view fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just the invalidate bit.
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
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.item == variableId) {
            setItem((ReceiptCard.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ReceiptCard.Item Item) {
        this.mItem = Item;
        // Shares the monitor with executeBindings, so a bit set while a pass snapshots the flags
        // is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules a pass rather than running one, so several setItem calls made before it runs
        // are folded into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemSubTitle = null;
        java.lang.String itemText = null;
        java.lang.String itemPrice = null;
        int itemQuantity = 0;
        java.lang.String stringValueOfItemQuantity = null;
        int itemSubTitleVisibility = 0;
        int itemTextVisibility = 0;
        ReceiptCard.Item item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, every string stays null and quantity stays 0, so the quantity
                // view shows "0" and subtitle and text are hidden.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                    // read item.text
                    itemText = item.getText();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.quantity
                    itemQuantity = item.getQuantity();
                }

                // read String.valueOf(item.quantity)
                stringValueOfItemQuantity = java.lang.String.valueOf(itemQuantity);
                // read TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                itemSubTitleVisibility = ((TextUtils.isEmpty(itemSubTitle)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(item.text) ? View.GONE : View.VISIBLE
                itemTextVisibility = ((TextUtils.isEmpty(itemText)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: quantity 3 becomes "3"; a subtitle of "" gives GONE, while a subtitle of
        // "Large" gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView2, itemSubTitle);
            // Visibility is set on every pass along with the text, so a view hidden for one item
            // is shown again for a later item that has a subtitle.
            this.mboundView2.setVisibility(itemSubTitleVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, itemText);
            this.mboundView3.setVisibility(itemTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, stringValueOfItemQuantity);
            TextViewBindingAdapter.setText(this.mboundView5, itemPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
