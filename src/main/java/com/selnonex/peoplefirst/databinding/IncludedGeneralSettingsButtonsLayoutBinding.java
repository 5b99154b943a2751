package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.PFSettingsViewModel;

/**
 * Binding for R.layout.included_general_settings_buttons_layout: the notification and advanced
 * settings buttons. Holds the PFSettingsViewModel variable.
 */
public abstract class IncludedGeneralSettingsButtonsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout generalSettingsButtons;

    @Bindable
    protected PFSettingsViewModel mViewModel;

    protected IncludedGeneralSettingsButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout generalSettingsButtons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.generalSettingsButtons = generalSettingsButtons;
    }

    public abstract void setViewModel(@Nullable PFSettingsViewModel viewModel);

    @Nullable
    public PFSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static IncludedGeneralSettingsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedGeneralSettingsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<IncludedGeneralSettingsButtonsLayoutBinding>inflateInternal(inflater, R.layout.included_general_settings_buttons_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static IncludedGeneralSettingsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedGeneralSettingsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<IncludedGeneralSettingsButtonsLayoutBinding>inflateInternal(inflater, R.layout.included_general_settings_buttons_layout, null, false, component);
    }

    /**
     * The view must be the root of an inflated included_general_settings_buttons_layout layout.
     */
    public static IncludedGeneralSettingsButtonsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static IncludedGeneralSettingsButtonsLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (IncludedGeneralSettingsButtonsLayoutBinding)bind(component, view, R.layout.included_general_settings_buttons_layout);
    }
}
