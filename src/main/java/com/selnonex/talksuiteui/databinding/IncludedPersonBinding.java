/*
 * Declares the binding type for the included_person layout. It exposes the name and email
 * TextViews and a bindable Person with a getter, while subclasses supply the setter that schedules
 * a rebind. The static inflate and bind factories resolve to R.layout.included_person and cast the
 * result to this type. The deprecated overloads take an explicit binding component, and the others
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuiteui.R;

public abstract class IncludedPersonBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailField;
    @NonNull
    public final TextView nameField;
    @Bindable
    protected Person mPerson;

    /**
     * Receives the two TextViews from the subclass's mapped view array.
     */
    protected IncludedPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emailField
        , TextView nameField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailField = emailField;
        this.nameField = nameField;
    }
    /**
     * Implementations store the Person and schedule a rebind. A null Person is allowed.
     */
    public abstract void setPerson(@Nullable Person person);
    @Nullable
    public Person getPerson() {
        return mPerson;
    }

    @NonNull
    public static IncludedPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout's binding class is this type.
        return (IncludedPersonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludedPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the inflated view is returned
        // unattached.
        return (IncludedPersonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_person, null, false, bindingComponent);
    }
    @NonNull
    public static IncludedPersonBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view to the included_person layout's binding and casts it to this
        // type.
        return (IncludedPersonBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_person);
    }
}
