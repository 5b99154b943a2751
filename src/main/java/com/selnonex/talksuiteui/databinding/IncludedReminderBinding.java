/*
 * Declares the binding type for the included_reminder layout. It holds one bindable String,
 * reminder, with a getter, and the subclass supplies the setter that schedules a rebind. The
 * static inflate and bind factories resolve to R.layout.included_reminder and cast the result. The
 * deprecated overloads take an explicit binding component, and the others use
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

import com.selnonex.talksuiteui.R;

public abstract class IncludedReminderBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mReminder;

    /**
     * No views are passed up, because the subclass holds its single TextView privately.
     */
    protected IncludedReminderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the string and schedule a rebind. Null is allowed.
     */
    public abstract void setReminder(@Nullable String reminder);
    @Nullable
    public String getReminder() {
        return mReminder;
    }

    @NonNull
    public static IncludedReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout's binding class is this type.
        return (IncludedReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_reminder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludedReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching the view.
        return (IncludedReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_reminder, null, false, bindingComponent);
    }
    @NonNull
    public static IncludedReminderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedReminderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view to the included_reminder layout's binding and casts it to this
        // type.
        return (IncludedReminderBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_reminder);
    }
}
