/*
 * Declares the binding type for the included_quickreply_button layout. It holds three bindable
 * variables with getters: a String tag, a Button model and a ButtonCallback. It has no view
 * fields, and subclasses supply the setters that schedule a rebind. The static inflate and bind
 * factories resolve to R.layout.included_quickreply_button and cast the result. The deprecated
 * overloads take an explicit binding component, and the others use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class IncludedQuickreplyButtonBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mTag;
    @Bindable
    protected Button mButton;
    @Bindable
    protected ButtonCallback mCallback;

    /**
     * No views are passed up, because the subclass keeps its only view, the root button, itself.
     */
    protected IncludedQuickreplyButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setTag(@Nullable String tag);
    @Nullable
    public String getTag() {
        return mTag;
    }
    /**
     * Implementations store the Button. Its title becomes the button text.
     */
    public abstract void setButton(@Nullable Button button);
    @Nullable
    public Button getButton() {
        return mButton;
    }
    /**
     * Implementations store the callback. It is read only when a click happens.
     */
    public abstract void setCallback(@Nullable ButtonCallback callback);
    @Nullable
    public ButtonCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static IncludedQuickreplyButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedQuickreplyButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout's binding class is this type.
        return (IncludedQuickreplyButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_quickreply_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludedQuickreplyButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedQuickreplyButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching the view.
        return (IncludedQuickreplyButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_quickreply_button, null, false, bindingComponent);
    }
    @NonNull
    public static IncludedQuickreplyButtonBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedQuickreplyButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view to the included_quickreply_button layout's binding and casts it
        // to this type.
        return (IncludedQuickreplyButtonBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_quickreply_button);
    }
}
