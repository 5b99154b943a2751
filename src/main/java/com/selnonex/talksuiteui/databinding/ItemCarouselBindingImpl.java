/*
 * Concrete binding for the carousel item. It maps the LinearLayout root, a TextView and the
 * RecyclerView, and shows the bound Carousel's timestamp text and timestamp visibility in that
 * TextView. setMessage sets a dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock, then updates the TextView when the message bit or the invalidate-all
 * bit is set.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;

public class ItemCarouselBindingImpl extends ItemCarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is found by id, and it goes in slot 2. Slots 0 and 1 are the root
        // and the TextView, which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carousel, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCarouselBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCarouselBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 the Carousel is not observed. Changes inside it appear
        // only after another setMessage or invalidateAll.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in the mask 0x3 tested in executeBindings, so the TextView is
                // refreshed on the next pass.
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
        // Only BR.message is accepted, and other ids return false.
        if (BR.message == variableId) {
            setMessage((com.selnonex.talksuitecore.model.Carousel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.selnonex.talksuitecore.model.Carousel Message) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a setMessage after this
            // point schedules a new pass.
            mDirtyFlags = 0;
        }
        com.selnonex.talksuitecore.model.Carousel message = mMessage;
        java.lang.String messageTimestamp = null;
        int messageTimestampVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the TextView gets null text and visibility 0, which is
                // View.VISIBLE.
                if (message != null) {
                    // read message.timestamp
                    messageTimestamp = message.getTimestamp();
                    // read message.timestampVisibility
                    messageTimestampVisibility = message.getTimestampVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageTimestamp);
            // The model supplies the visibility value directly; it is not mapped from a boolean.
            this.mboundView1.setVisibility(messageTimestampVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
        flag mapping end*/
}
