/*
 * Declares the back-button binding as a holder for a nullable back action, and leaves storing that
 * action and scheduling a rebind to its concrete subclass. All static inflate and bind entry
 * points end in ViewDataBinding with the included_back_button layout; the overloads without a
 * component use DataBindingUtil's default.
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

import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;

/**
 * Binding for included_back_button. A click on the button is handed to the back action.
 */
public abstract class IncludedBackButtonBinding extends ViewDataBinding {
    /**
     * Null until a back action is set; the concrete setter writes it before marking itself dirty.
     */
    @Bindable
    protected SelfBackActionProvider mBackAction;

    protected IncludedBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The concrete setter sets dirty bit 0x1 and requests a rebind, so a new action reaches the
     * button on the next pass.
     */
    public abstract void setBackAction(@Nullable SelfBackActionProvider backAction);

    /**
     * Returns the action as last set, which may be null.
     */
    @Nullable
    public SelfBackActionProvider getBackAction() {
        return mBackAction;
    }

    @NonNull
    public static IncludedBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and then calls the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed straight to the layout inflation, so with attachToRoot
        // false the button is not added to root.
        return ViewDataBinding.<IncludedBackButtonBinding>inflateInternal(inflater, R.layout.included_back_button, root, attachToRoot, component);
    }

    @NonNull
    public static IncludedBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view itself.
        return ViewDataBinding.<IncludedBackButtonBinding>inflateInternal(inflater, R.layout.included_back_button, null, false, component);
    }

    @NonNull
    public static IncludedBackButtonBinding bind(@NonNull View view) {
        // For a view that already exists; it should be the root view of an included_back_button
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedBackButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludedBackButtonBinding)bind(component, view, R.layout.included_back_button);
    }
}
