package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.AdvancedSettingsViewModel;
import com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;

/**
 * Base type for the advanced settings layout. It exposes the settings toolbar and the two bindable
 * variables, backAction and viewModel.
 */
public abstract class FragmentAdvancedSettingsBinding extends ViewDataBinding {

    @NonNull
    public final IncludedSettingsToolbarBinding settingsToolbar;

    @Bindable
    protected SelfBackActionProvider mBackAction;

    @Bindable
    protected AdvancedSettingsViewModel mViewModel;

    protected FragmentAdvancedSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludedSettingsToolbarBinding settingsToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsToolbar = settingsToolbar;
        setContainedBinding(this.settingsToolbar);
    }

    public abstract void setBackAction(@Nullable SelfBackActionProvider backAction);

    @Nullable
    public SelfBackActionProvider getBackAction() {
        return mBackAction;
    }

    public abstract void setViewModel(@Nullable AdvancedSettingsViewModel viewModel);

    @Nullable
    public AdvancedSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentAdvancedSettingsBinding>inflateInternal(inflater, R.layout.fragment_advanced_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentAdvancedSettingsBinding>inflateInternal(inflater, R.layout.fragment_advanced_settings, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_advanced_settings layout.
     */
    public static FragmentAdvancedSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static FragmentAdvancedSettingsBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentAdvancedSettingsBinding)bind(component, view, R.layout.fragment_advanced_settings);
    }
}
