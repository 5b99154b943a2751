/*
 * Binds an ImageEntity onto item_image_bot. setImage stores it, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2 and also invalidates the included bot-icon binding.
 * executeBindings snapshots and clears the bits. If either bit is set, it loads the URL into
 * imageField, shows the image container only for a non-null URL, and writes the timestamp text and
 * its visibility. The included binding runs last and shares this binding's lifecycle owner and
 * pending state.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.BindingAdapters;

public class ItemImageBotBindingImpl extends ItemImageBotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. Slot 1 contains the included_bot_icon layout, whose binding is
        // stored in slot 5, and no views are located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"included_bot_icon"},
            new int[] {5},
            new int[] {R.layout.included_bot_icon});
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
    private final RelativeLayout mboundView2;
    @NonNull
    private final TextView mboundView4;

    public ItemImageBotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemImageBotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the ImageView exposed as imageField. Slots 0, 1, 2 and 4 become the private
        // views below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.imageField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IncludedBotIconBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. executeBindings tests 0x3, which covers this bit and
                // setImage's 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included bot icon as well, so a full refresh reaches it.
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
        // Work pending in the included layout counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.image is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (BR.image == variableId) {
            setImage((ImageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable ImageEntity Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        // Schedules executeBindings after observers of BR.image are notified.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps the bit from a concurrent setImage for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageTimestampVisibility = 0;
        com.selnonex.talksuitecore.model.ImageEntity image = mImage;
        java.lang.String imageTimestamp = null;
        java.lang.String imageUrl = null;
        boolean imageUrlNotEmpty = false;
        int imageUrlNotEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null image, the URL and timestamp stay null and imageTimestampVisibility
                // stays 0. The image container is then GONE, while the timestamp view is set
                // visible with null text.
                if (image != null) {
                    // read image.url
                    imageUrl = image.getUrl();
                    // read image.timestampVisibility
                    imageTimestampVisibility = image.getTimestampVisibility();
                    // read image.timestamp
                    imageTimestamp = image.getTimestamp();
                }

                // read image.url != null
                imageUrlNotEmpty = (imageUrl) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(imageUrlNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read image.url != null ? View.VISIBLE : View.GONE
                imageUrlNotEmptyViewVISIBLEViewGONE = ((imageUrlNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility follows imageUrlNotEmpty, which only checks for null. An empty URL string
            // still shows the container and is passed to setImageUrl.
            BindingAdapters.setImageUrl(this.imageField, imageUrl);
            this.mboundView2.setVisibility(imageUrlNotEmptyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, imageTimestamp);
            // The entity's integer is applied as is, so getTimestampVisibility must return a View
            // visibility constant.
            this.mboundView4.setVisibility(imageTimestampVisibility);
        }
        // Runs the included bot-icon binding's pending work after this binding's own view updates.
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
