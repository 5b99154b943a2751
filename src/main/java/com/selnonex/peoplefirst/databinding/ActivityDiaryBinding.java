package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.peoplefirst.R;

/**
 * Binding for R.layout.activity_diary: the diary list, the clock and the entry field. It has no
 * variables; the activity drives the views itself.
 */
public abstract class ActivityDiaryBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputBody;

    @NonNull
    public final TextView inputTime;

    @NonNull
    public final ListView listView;

    protected ActivityDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText inputBody, TextView inputTime, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputBody = inputBody;
        this.inputTime = inputTime;
        this.listView = listView;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityDiaryBinding>inflateInternal(inflater, R.layout.activity_diary, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityDiaryBinding>inflateInternal(inflater, R.layout.activity_diary, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_diary layout.
     */
    public static ActivityDiaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static ActivityDiaryBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityDiaryBinding)bind(component, view, R.layout.activity_diary);
    }
}
