package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuiteui.R;

/**
 * Binding for item_text_bot: a text message from the bot, shown next to the bot icon.
 */
public abstract class ItemTextBotBinding extends ViewDataBinding {
    @Bindable
    protected TextEntity mMessage;

    protected ItemTextBotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMessage(@Nullable TextEntity message);

    @Nullable
    public TextEntity getMessage() {
        return mMessage;
    }

    @NonNull
    public static ItemTextBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemTextBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTextBotBinding>inflateInternal(inflater, R.layout.item_text_bot, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTextBotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemTextBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTextBotBinding>inflateInternal(inflater, R.layout.item_text_bot, null, false, component);
    }

    @NonNull
    public static ItemTextBotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemTextBotBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTextBotBinding)bind(component, view, R.layout.item_text_bot);
    }
}
