package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuiteui.R;

/**
 * Binding for included_bot_icon. The layout has no variables; the including bindings only drive
 * the visibility of its root.
 */
public abstract class IncludedBotIconBinding extends ViewDataBinding {

    protected IncludedBotIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludedBotIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedBotIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludedBotIconBinding>inflateInternal(inflater, R.layout.included_bot_icon, root, attachToRoot, component);
    }

    @NonNull
    public static IncludedBotIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedBotIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludedBotIconBinding>inflateInternal(inflater, R.layout.included_bot_icon, null, false, component);
    }

    @NonNull
    public static IncludedBotIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedBotIconBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludedBotIconBinding)bind(component, view, R.layout.included_bot_icon);
    }
}
