/*
 * Declares the binding type for a receipt line item. It holds the current item for subclasses,
 * exposes it through getItem, and offers inflate and bind factories that hand item_receipt_item
 * and a binding component to the library to build the concrete binding. The subclass's setItem
 * writes mItem and schedules a pass.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuiteui.R;

/**
 * Binding for item_receipt_item: one line item of a receipt card.
 */
public abstract class ItemReceiptItemBinding extends ViewDataBinding {
    @Bindable
    protected ReceiptCard.Item mItem;

    protected ItemReceiptItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value in mItem and request a rebind.
     */
    public abstract void setItem(@Nullable ReceiptCard.Item item);

    @Nullable
    public ReceiptCard.Item getItem() {
        return mItem;
    }

    @NonNull
    public static ItemReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; attachToRoot true adds the inflated
        // root to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemReceiptItemBinding>inflateInternal(inflater, R.layout.item_receipt_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is not attached and its layout params are not resolved against
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemReceiptItemBinding>inflateInternal(inflater, R.layout.item_receipt_item, null, false, component);
    }

    @NonNull
    public static ItemReceiptItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_receipt_item rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemReceiptItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemReceiptItemBinding)bind(component, view, R.layout.item_receipt_item);
    }
}
