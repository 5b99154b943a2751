/*
 * Binds one ImageEntity to a row that shows an image, a status block and a timestamp. setImage
 * stores the entity, sets a dirty bit and asks for a rebind. executeBindings later reads the
 * entity's data, timestamp, timestamp visibility and context-dependent status string, then writes
 * them into the five mapped views. The dirty flags are read and written only under a lock on this
 * instance. The constructor ends with invalidateAll, so the first binding pass fills every view.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.binding.BindingAdapters;

public class ItemImageUserBindingImpl extends ItemImageUserBinding {

    /**
     * Both tables are null, so mapBindings receives no included layouts and no id-only views to
     * collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout statusLayout;
    @NonNull
    private final TextView timestampText;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an array of five view slots; the private constructor reads slots 0 through
     * 4.
     */
    public ItemImageUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemImageUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tags that were used to find these views while mapping, leaving the tags free
        // for other use.
        this.imageField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.timestampText = (TextView) bindings[4];
        this.timestampText.setTag(null);
        this.textUserStatus.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass binds even though no image has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and 0x1 is the image bit; executeBindings tests the mask
            // 0x3, so either bit triggers a complete update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.image == variableId) {
            setImage((ImageEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImage(@Nullable ImageEntity Image) {
        this.mImage = Image;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so a pending full-refresh bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step; a setImage call made during the
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean imageHasData = false;
        String timestamp = null;
        int timestampVisibility = 0;
        ImageEntity image = mImage;
        byte[] imageData = null;
        String statusString = null;
        int statusVisibility = 0;

        // Example: after only setImage, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the entity
        // is read. If the image is null, every local keeps its default: null data, null texts, a
        // timestamp visibility of 0 (View.VISIBLE) and a status visibility of GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (image != null) {
                // read image.data
                imageData = image.getData();
                // read image.timestamp
                timestamp = image.getTimestamp();
                // read image.timestampVisibility
                timestampVisibility = image.getTimestampVisibility();
                // read image.getStatusString(@.getContext())
                statusString = image.getStatusString(getRoot().getContext());
            }


            // read image.data != null
            imageHasData = (imageData) != (null);
            // Bits 0x4 and 0x8 record which branch the data-null test took, but only in the local
            // copy; nothing later in this method reads them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (imageHasData) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read image.data != null ? View.VISIBLE : View.GONE
            statusVisibility = (imageHasData) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All view writes sit behind the same mask, so a pass with no dirty bits leaves every
            // view as it was; the raw image bytes go straight to the BindingAdapters method.
            BindingAdapters.setImageUrl(this.imageField, imageData);
            this.statusLayout.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.timestampText, timestamp);
            this.timestampText.setVisibility(timestampVisibility);
            TextViewBindingAdapter.setText(this.textUserStatus, statusString);
        }
    }
}
