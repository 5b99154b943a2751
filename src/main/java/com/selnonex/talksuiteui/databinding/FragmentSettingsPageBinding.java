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
import com.selnonex.talksuiteui.viewmodel.SettingsViewModel;

/**
 * Binding for fragment_settings_page: the settings toolbar, the settings buttons, the sign-out
 * spinner and the version text.
 */
public abstract class FragmentSettingsPageBinding extends ViewDataBinding {
    @Bindable
    protected SettingsViewModel mViewModel;
    @Bindable
    protected SelfBackActionProvider mBackAction;

    protected FragmentSettingsPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A null back action hides the toolbar's back button.
     */
    public abstract void setBackAction(@Nullable SelfBackActionProvider backAction);

    @Nullable
    public SelfBackActionProvider getBackAction() {
        return mBackAction;
    }

    @NonNull
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsPageBinding>inflateInternal(inflater, R.layout.fragment_settings_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsPageBinding>inflateInternal(inflater, R.layout.fragment_settings_page, null, false, component);
    }

    @NonNull
    public static FragmentSettingsPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSettingsPageBinding)bind(component, view, R.layout.fragment_settings_page);
    }
}
