/*
 * Binds one receipt fact row. The constructor maps the root and two text views, and each pass puts
 * the fact's key and value into them. setFact stores the fact, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and
 * writes both texts when either bit is set. A null fact writes null to both views and hides
 * nothing.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuiteui.BR;

/**
 * Slots: root 0, key 1, value 2. Dirty bit 0x1 marks a new fact and 0x2 a full invalidate.
 */
public class ItemReceiptFactBindingImpl extends ItemReceiptFactBinding  {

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

    public ItemReceiptFactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tags, since there are no includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReceiptFactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Last, so the pass it requests finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so the all-ones value from the field
                // initializer becomes just 0x2 here.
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
        // Returns false for any other id, so the caller can tell this layout has no such variable.
        if (BR.fact == variableId) {
            setFact((ReceiptCard.Fact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFact(@Nullable ReceiptCard.Fact Fact) {
        this.mFact = Fact;
        // Uses the same monitor as executeBindings, so a bit set while a pass snapshots the flags
        // is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that BR.fact changed.
        notifyPropertyChanged(BR.fact);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so none can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String factKey = null;
        java.lang.String factValue = null;
        ReceiptCard.Fact fact = mFact;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: a fact with key "Tax" and a null value sets the key text to "Tax" and
                // sets the value text to null.
                if (fact != null) {
                    // read fact.key
                    factKey = fact.getKey();
                    // read fact.value
                    factValue = fact.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, factKey);
            TextViewBindingAdapter.setText(this.mboundView2, factValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fact
        flag 1 (0x2L): null
    flag mapping end*/
}
