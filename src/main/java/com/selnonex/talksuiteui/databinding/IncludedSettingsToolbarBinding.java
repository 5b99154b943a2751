/*
 * Abstract binding for the included_settings_toolbar layout. It exposes a Toolbar, a logo TextView
 * and a nested back-button binding, and holds two bindable variables: the page name and a
 * SelfBackActionProvider. Subclasses implement the two setters, while the getters return the
 * stored fields, which are null until set. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is passed.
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

public abstract class IncludedSettingsToolbarBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and returned as-is by the getters.
     */
    @Bindable
    protected String mToolbarPageName;
    @Bindable
    protected SelfBackActionProvider mBackAction;

    protected IncludedSettingsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.selnonex.talksuiteui.databinding.IncludedBackButtonBinding backButton
            , android.widget.TextView logoView
            , android.support.v7.widget.Toolbar myToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        // Makes this binding the container of the back-button binding, so the child's rebind
        // requests go through this parent.
        setContainedBinding(this.backButton);
        this.logoView = logoView;
        this.myToolbar = myToolbar;
    }
    public final com.selnonex.talksuiteui.databinding.IncludedBackButtonBinding backButton;
    public final android.widget.TextView logoView;
    public final android.support.v7.widget.Toolbar myToolbar;
    public abstract void setToolbarPageName(@Nullable String ToolbarPageName);
    @Nullable
    public String getToolbarPageName() {
        return mToolbarPageName;
    }
    public abstract void setBackAction(@Nullable SelfBackActionProvider BackAction);
    @Nullable
    public SelfBackActionProvider getBackAction() {
        return mBackAction;
    }
    @NonNull
    public static IncludedSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This convenience overload uses whatever default component DataBindingUtil holds, which
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludedSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.included_settings_toolbar yields a binding of this type.
        return (IncludedSettingsToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_settings_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludedSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludedSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return (IncludedSettingsToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_settings_toolbar, null, false, bindingComponent);
    }
    @NonNull
    public static IncludedSettingsToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludedSettingsToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view of this layout that is already inflated instead of inflating a new one.
        return (IncludedSettingsToolbarBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_settings_toolbar);
    }
}
