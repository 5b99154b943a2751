/*
 * Gives typed access to the image cell and image view of the included_characteristic layout and
 * holds the Characteristic bound to it. Every static inflate and bind overload ends in the data
 * binding library's inflateInternal or bind with this layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the two views
 * to the protected constructor and implements setCharacteristic, which must write mCharacteristic
 * so that getCharacteristic returns it.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.model.Characteristic;

public abstract class IncludedCharacteristicBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout imageCell;

    @NonNull
    public final ImageView imageView;

    @Bindable
    protected Characteristic mCharacteristic;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and the two views
     * come from its mapped bindings.
     */
    protected IncludedCharacteristicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout imageCell, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCell = imageCell;
        this.imageView = imageView;
    }

    /**
     * Implementations must store the value in mCharacteristic and schedule a rebind; null is
     * allowed by the annotation.
     */
    public abstract void setCharacteristic(@Nullable Characteristic characteristic);

    @Nullable
    public Characteristic getCharacteristic() {
        return mCharacteristic;
    }

    @NonNull
    public static IncludedCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so custom binding adapters supplied through a
        // component are not used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout is inflated into root, and attachToRoot decides whether it is added as a
        // child or only takes its layout params.
        return ViewDataBinding.<IncludedCharacteristicBinding>inflateInternal(inflater, R.layout.included_characteristic, root, attachToRoot, component);
    }

    @NonNull
    public static IncludedCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedCharacteristicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned view has no parent and no
        // layout params from a container.
        return ViewDataBinding.<IncludedCharacteristicBinding>inflateInternal(inflater, R.layout.included_characteristic, null, false, component);
    }

    public static IncludedCharacteristicBinding bind(@NonNull View view) {
        // For a view already inflated from included_characteristic, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static IncludedCharacteristicBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast only holds when view was inflated from included_characteristic.
        return (IncludedCharacteristicBinding)bind(component, view, R.layout.included_characteristic);
    }
}
