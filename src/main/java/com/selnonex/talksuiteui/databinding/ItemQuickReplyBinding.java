/*
 * Base binding type for the item_quick_reply layout. It exposes a button container and a
 * horizontal scroll view, and holds two bindable variables, quickReply and callback, whose setters
 * are left to a subclass. The static inflate and bind factories resolve that layout through
 * ViewDataBinding. The overloads that take no component use DataBindingUtil's default component.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selnonex.talksuitecore.model.QuickReplyEntity;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemQuickReplyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    /**
     * Both variables are protected so subclass setters can assign them; the getters return null
     * until a value is set.
     */
    @Bindable
    protected QuickReplyEntity mQuickReply;
    @Bindable
    protected ButtonCallback mCallback;

    /**
     * The subclass passes 0 local fields, so no observable fields are tracked.
     */
    protected ItemQuickReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout buttonContainer
            , HorizontalScrollView horizontalScrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.horizontalScrollView = horizontalScrollView;
    }

    public abstract void setQuickReply(@Nullable QuickReplyEntity QuickReply);

    @Nullable
    public QuickReplyEntity getQuickReply() {
        return mQuickReply;
    }

    public abstract void setCallback(@Nullable ButtonCallback Callback);

    @Nullable
    public ButtonCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and casts the result of inflateInternal to this type.
     */
    @Deprecated
    @NonNull
    public static ItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemQuickReplyBinding) ViewDataBinding.<ItemQuickReplyBinding>inflateInternal(inflater, R.layout.item_quick_reply, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied.
        return (ItemQuickReplyBinding) ViewDataBinding.<ItemQuickReplyBinding>inflateInternal(inflater, R.layout.item_quick_reply, null, false, component);
    }

    @NonNull
    public static ItemQuickReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemQuickReplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemQuickReplyBinding) ViewDataBinding.<ItemQuickReplyBinding>bind(component, view, R.layout.item_quick_reply);
    }
}
