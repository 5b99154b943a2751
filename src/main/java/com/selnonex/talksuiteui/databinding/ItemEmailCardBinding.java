/*
 * Declares the binding for the email card layout. The subject, body and button container views are
 * handed in by a subclass that holds the binding logic. Static inflate and bind helpers create
 * this binding for item_email_card or attach it to an existing view.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.EmailCard;
import com.selnonex.talksuiteui.R;

public abstract class ItemEmailCardBinding extends ViewDataBinding {


    public final TextView body;

    public final LinearLayout buttonContainer;

    public final TextView subject;

    @Bindable
    protected EmailCard mCard;


    protected ItemEmailCardBinding(Object boundComponent, View root, int localFieldCount
        , TextView body, LinearLayout buttonContainer, TextView subject) {
        super(boundComponent, root, localFieldCount);
        this.body = body;
        this.buttonContainer = buttonContainer;
        this.subject = subject;
    }

    public abstract void setCard(EmailCard card);

    public EmailCard getCard() {
        return mCard;
    }

    public static ItemEmailCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEmailCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((ItemEmailCardBinding)ViewDataBinding.<ItemEmailCardBinding>inflateInternal(inflater, R.layout.item_email_card, root, attachToRoot, component));
    }
    public static ItemEmailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEmailCardBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root gets no layout parameters from a container and is never
        // attached.
        return ((ItemEmailCardBinding)ViewDataBinding.<ItemEmailCardBinding>inflateInternal(inflater, R.layout.item_email_card, null, false, component));
    }
    public static ItemEmailCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEmailCardBinding bind(View view, Object component) {
        // Wraps a view that was already inflated from item_email_card; the layout id tells the
        // framework which binding to create.
        return (ItemEmailCardBinding)bind(component, view, R.layout.item_email_card);
    }
}
