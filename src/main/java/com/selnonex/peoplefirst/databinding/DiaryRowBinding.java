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
import com.selnonex.peoplefirst.model.DiaryRow;

/**
 * Binding for R.layout.diary_row: one diary entry with its optional date header. Holds the DiaryRow
 * variable.
 */
public abstract class DiaryRowBinding extends ViewDataBinding {

    @Bindable
    protected DiaryRow mRow;

    protected DiaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRow(@Nullable DiaryRow row);

    @Nullable
    public DiaryRow getRow() {
        return mRow;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static DiaryRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DiaryRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<DiaryRowBinding>inflateInternal(inflater, R.layout.diary_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static DiaryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DiaryRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DiaryRowBinding>inflateInternal(inflater, R.layout.diary_row, null, false, component);
    }

    /**
     * The view must be the root of an inflated diary_row layout.
     */
    public static DiaryRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static DiaryRowBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (DiaryRowBinding)bind(component, view, R.layout.diary_row);
    }
}
