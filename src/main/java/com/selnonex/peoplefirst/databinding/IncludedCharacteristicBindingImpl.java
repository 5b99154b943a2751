/*
 * Binds one Characteristic to a cell made of a clickable RelativeLayout, an image view and a
 * marker image. Setting the characteristic ORs bit 0x2, and a change in its selected-visibility
 * ObservableInt reaches onFieldChange and ORs bit 0x1. executeBindings then re-registers that
 * ObservableInt, sets the marker's visibility and, when the characteristic itself changed, the
 * image's content description. Clicks go through mCallback1 into _internalCallbackOnClick, which
 * calls toggle() on whichever characteristic is current.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.model.Characteristic;

/**
 * Binds one Characteristic cell: a click toggles it, and the selection marker follows its
 * selectedVisibility. Dirty bits: 0x1 the marker ObservableInt changed, 0x2 the characteristic was
 * replaced, 0x4 a full invalidate. The image itself is loaded by GridLayoutUtil.
 */
public class IncludedCharacteristicBindingImpl extends IncludedCharacteristicBinding implements com.selnonex.peoplefirst.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public IncludedCharacteristicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root cell (0), the image view (1) and the marker (2); this layout has
        // no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludedCharacteristicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which holds getSelectedVisibility().
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.imageCell.setTag(null);
        this.imageView.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        // Tags are cleared once the views are captured; the base constructor has already taken the
        // cell and the image view.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selnonex.peoplefirst.generated.callback.OnClickListener(this, 1);
        // The callback already exists at this point, so the first pass, which puts it on the cell,
        // never installs null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that sets the click listener, so the listener is
                // attached on the first pass and again after any later invalidateAll.
                mDirtyFlags = 0x4L;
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
        // With no includes, only this binding's own flags matter.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the variable id for characteristic. Any other id returns false.
        if (20 == variableId) {
            setCharacteristic((Characteristic) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCharacteristic(@Nullable Characteristic Characteristic) {
        this.mCharacteristic = Characteristic;
        synchronized(this) {
            // Example: setCharacteristic sets 0x2; 0x2 matches 0x7 and 0x6 but not 0x4, so the
            // marker and description are refreshed and the listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selected-visibility ObservableInt registered in
                // executeBindings.
                return onChangeCharacteristicGetSelectedVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacteristicGetSelectedVisibility(ObservableInt CharacteristicGetSelectedVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change to the marker's ObservableInt sets 0x1, which matches only 0x7,
                        // so the marker is updated without reading the description again.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Characteristic characteristic = mCharacteristic;
        java.lang.String characteristicDescription = null;
        ObservableInt characteristicGetSelectedVisibility = null;
        int characteristicGetSelectedVisibilityGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (characteristic != null) {
                    // read characteristic.getSelectedVisibility()
                    characteristicGetSelectedVisibility = characteristic.getSelectedVisibility();
                }
                // Registering the current ObservableInt, or null, stops changes from a replaced
                // characteristic's int from reaching this binding.
                updateRegistration(0, characteristicGetSelectedVisibility);


                // The marker keeps visibility 0, which is View.VISIBLE, when the characteristic or
                // its ObservableInt is null.
                if (characteristicGetSelectedVisibility != null) {
                    // read characteristic.getSelectedVisibility().get()
                    characteristicGetSelectedVisibilityGet = characteristicGetSelectedVisibility.get();
                }
            // Nested under 0x7, this reads the description only for 0x2 or 0x4, the bits that can
            // change it.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (characteristic != null) {
                        // read characteristic.getDescription()
                        characteristicDescription = characteristic.getDescription();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object is fixed; it reads mCharacteristic when the click happens.
            this.imageCell.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setContentDescription is called only when the build reports platform API level 4 or
            // above.
            if(getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(characteristicDescription);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The marker takes the value read above, which is refreshed on any of the three bits.
            this.mboundView2.setVisibility(characteristicGetSelectedVisibilityGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // characteristic
        Characteristic characteristic = mCharacteristic;
        // characteristic != null
        boolean characteristicJavaLangObjectNull = false;

        // A read-only characteristic ignores the toggle itself.
        characteristicJavaLangObjectNull = (characteristic) != (null);
        // Before any characteristic is set, a click does nothing.
        if (characteristicJavaLangObjectNull) {
            // Any change that toggle() makes to the selected-visibility ObservableInt comes back
            // through onFieldChange as bit 0x1 and updates the marker.
            characteristic.toggle();
        }
    }
    /* flag mapping
        flag 0 (0x1L): characteristic.getSelectedVisibility()
        flag 1 (0x2L): characteristic
        flag 2 (0x4L): null
    flag mapping end*/
}
