package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.CharacteristicsPickerViewModel;

/**
 * Binding for R.layout.fragment_characteristics_picker: the description bar, a progress bar and the
 * characteristics grid. Holds the CharacteristicsPickerViewModel variable.
 */
public abstract class FragmentCharacteristicsPickerBinding extends ViewDataBinding {

    @NonNull
    public final GridLayout characteristics;

    @Bindable
    protected CharacteristicsPickerViewModel mViewModel;

    protected FragmentCharacteristicsPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GridLayout characteristics) {
        super(_bindingComponent, _root, _localFieldCount);
        this.characteristics = characteristics;
    }

    public abstract void setViewModel(@Nullable CharacteristicsPickerViewModel viewModel);

    @Nullable
    public CharacteristicsPickerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static FragmentCharacteristicsPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCharacteristicsPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCharacteristicsPickerBinding>inflateInternal(inflater, R.layout.fragment_characteristics_picker, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static FragmentCharacteristicsPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCharacteristicsPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCharacteristicsPickerBinding>inflateInternal(inflater, R.layout.fragment_characteristics_picker, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_characteristics_picker layout.
     */
    public static FragmentCharacteristicsPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static FragmentCharacteristicsPickerBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentCharacteristicsPickerBinding)bind(component, view, R.layout.fragment_characteristics_picker);
    }
}
