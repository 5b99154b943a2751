/*
 * Binds one DiaryRow to the six views of a diary row, all located by their layout tags since no
 * ids are mapped. setRow stores the row, marks bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock, reads the five row values once and writes them all
 * together. DiaryAdapter sets a row and then calls executePendingBindings, so a recycled view is
 * updated within bindView.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds a DiaryRow: the date header (day and date, shown only while the row keeps it), the time and
 * the body. Dirty bits: 0x1 the row was replaced, 0x2 a full invalidate.
 */
public class DiaryRowBindingImpl extends DiaryRowBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public DiaryRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers slots 0 to 5: root, date header, day of week, date, time and body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones start value, so the first pass goes through the
                // same branch as any later full invalidate.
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
        // 19 is the variable id for row. Any other id returns false.
        if (19 == variableId) {
            setRow((com.selnonex.peoplefirst.model.DiaryRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRow(@Nullable com.selnonex.peoplefirst.model.DiaryRow Row) {
        // The field is set before the dirty bit, so the pass that the bit triggers reads the new
        // row.
        this.mRow = Row;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 19 is the same id that setVariable dispatches on.
        notifyPropertyChanged(19);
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
            // Because the flags are zeroed under the lock, a setRow that arrives mid-pass sets its
            // bit again and gets a pass of its own.
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.model.DiaryRow row = mRow;
        java.lang.String rowDayOfWeek = null;
        java.lang.String rowDate = null;
        java.lang.String rowTime = null;
        java.lang.String rowBody = null;
        // These defaults cover a null row: every text becomes null and the visibility stays 0,
        // which is View.VISIBLE, so the header shows with empty text.
        int rowDateLayoutVisibility = 0;

        // Either bit refreshes every view. After setRow the flags are 0x1, and 0x1 & 0x3 = 1;
        // after invalidateAll they are 0x2, and 0x2 & 0x3 = 2; both are non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (row != null) {
                    // read row.getDayOfWeek()
                    rowDayOfWeek = row.getDayOfWeek();
                    // read row.getDate()
                    rowDate = row.getDate();
                    // read row.getTime()
                    rowTime = row.getTime();
                    // read row.getBody()
                    rowBody = row.getBody();
                    // read row.getDateLayoutVisibility()
                    rowDateLayoutVisibility = row.getDateLayoutVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The header visibility is whatever the row reports; DiaryAdapter calls hideDateLayout
            // on a row before setting it when the previous entry is from the same day.
            this.mboundView1.setVisibility(rowDateLayoutVisibility);
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals its
            // current text, so rebinding a recycled row with equal values does not touch it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rowDayOfWeek);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, rowDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, rowTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, rowBody);
        }
    }
    /* flag mapping
        flag 0 (0x1L): row
        flag 1 (0x2L): null
    flag mapping end*/
}
