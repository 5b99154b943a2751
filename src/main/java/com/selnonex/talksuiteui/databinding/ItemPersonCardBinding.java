/*
 * Base binding type for the item_person_card layout. It exposes five mapped views as public final
 * fields and holds two bindable variables, card and callback, whose setters a subclass must
 * supply. The static inflate and bind factories all resolve the same layout through
 * ViewDataBinding. The overloads that take no component pass DataBindingUtil's default component.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.PersonCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemPersonCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView eventField;
    @NonNull
    public final LinearLayout reminderContent;
    @NonNull
    public final ListView reminderList;
    @NonNull
    public final TextView reminderText;
    /**
     * Both variables are protected so subclass setters can write them directly; the getters return
     * null until a setter has run.
     */
    @Bindable
    protected PersonCard mCard;
    @Bindable
    protected ButtonCallback mCallback;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0.
     */
    protected ItemPersonCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout buttonContainer
            , TextView eventField
            , LinearLayout reminderContent
            , ListView reminderList
            , TextView reminderText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.eventField = eventField;
        this.reminderContent = reminderContent;
        this.reminderList = reminderList;
        this.reminderText = reminderText;
    }

    public abstract void setCard(@Nullable PersonCard Card);

    @Nullable
    public PersonCard getCard() {
        return mCard;
    }

    public abstract void setCallback(@Nullable ButtonCallback Callback);

    @Nullable
    public ButtonCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemPersonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object; inflateInternal's result is cast to this type.
     */
    @Deprecated
    @NonNull
    public static ItemPersonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPersonCardBinding) ViewDataBinding.<ItemPersonCardBinding>inflateInternal(inflater, R.layout.item_person_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPersonCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPersonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the layout's root does not receive
        // layout params from any parent.
        return (ItemPersonCardBinding) ViewDataBinding.<ItemPersonCardBinding>inflateInternal(inflater, R.layout.item_person_card, null, false, component);
    }

    @NonNull
    public static ItemPersonCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPersonCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPersonCardBinding) ViewDataBinding.<ItemPersonCardBinding>bind(component, view, R.layout.item_person_card);
    }
}
