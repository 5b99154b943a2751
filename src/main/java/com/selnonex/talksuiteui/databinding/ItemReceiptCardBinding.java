/*
 * Base binding type for the item_receipt_card layout. It exposes four views as public final
 * fields: a button container, two RecyclerViews named facts and items, and a total text. It also
 * holds the bindable card and callback variables, whose setters a subclass must supply. The static
 * inflate and bind factories resolve that layout through ViewDataBinding. The overloads that take
 * no component use DataBindingUtil's default component.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemReceiptCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final RecyclerView facts;
    @NonNull
    public final RecyclerView items;
    @NonNull
    public final TextView total;
    /**
     * Protected so a subclass setter can assign them; getCard and getCallback return null until
     * they are set.
     */
    @Bindable
    protected ReceiptCard mCard;
    @Bindable
    protected ButtonCallback mCallback;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
     */
    protected ItemReceiptCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout buttonContainer
            , RecyclerView facts
            , RecyclerView items
            , TextView total
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.facts = facts;
        this.items = items;
        this.total = total;
    }

    public abstract void setCard(@Nullable ReceiptCard Card);

    @Nullable
    public ReceiptCard getCard() {
        return mCard;
    }

    public abstract void setCallback(@Nullable ButtonCallback Callback);

    @Nullable
    public ButtonCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemReceiptCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReceiptCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes the component as a plain Object and casts the result of inflateInternal to this
        // type.
        return (ItemReceiptCardBinding) ViewDataBinding.<ItemReceiptCardBinding>inflateInternal(inflater, R.layout.item_receipt_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemReceiptCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReceiptCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the layout's root receives no parent
        // layout params.
        return (ItemReceiptCardBinding) ViewDataBinding.<ItemReceiptCardBinding>inflateInternal(inflater, R.layout.item_receipt_card, null, false, component);
    }

    @NonNull
    public static ItemReceiptCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReceiptCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemReceiptCardBinding) ViewDataBinding.<ItemReceiptCardBinding>bind(component, view, R.layout.item_receipt_card);
    }
}
