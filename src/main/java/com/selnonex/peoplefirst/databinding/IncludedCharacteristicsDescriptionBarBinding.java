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
import com.selnonex.peoplefirst.viewmodel.CharacteristicsViewModel;

/**
 * Binding for R.layout.included_characteristics_description_bar: the question text and its cancel
 * button. The variable takes any CharacteristicsViewModel, so the picker and the comment step share it.
 */
public abstract class IncludedCharacteristicsDescriptionBarBinding extends ViewDataBinding {

    @Bindable
    protected CharacteristicsViewModel mViewModel;

    protected IncludedCharacteristicsDescriptionBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CharacteristicsViewModel viewModel);

    @Nullable
    public CharacteristicsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static IncludedCharacteristicsDescriptionBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedCharacteristicsDescriptionBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<IncludedCharacteristicsDescriptionBarBinding>inflateInternal(inflater, R.layout.included_characteristics_description_bar, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static IncludedCharacteristicsDescriptionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static IncludedCharacteristicsDescriptionBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<IncludedCharacteristicsDescriptionBarBinding>inflateInternal(inflater, R.layout.included_characteristics_description_bar, null, false, component);
    }

    /**
     * The view must be the root of an inflated included_characteristics_description_bar layout.
     */
    public static IncludedCharacteristicsDescriptionBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static IncludedCharacteristicsDescriptionBarBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (IncludedCharacteristicsDescriptionBarBinding)bind(component, view, R.layout.included_characteristics_description_bar);
    }
}
