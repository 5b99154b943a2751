/*
 * Declares the binding type for the included_send_inputbar layout. It exposes the sendButton
 * ImageButton and a bindable InputBarViewModelIfc with a getter, and subclasses supply the setter
 * that schedules a rebind. The static inflate and bind factories resolve to
 * R.layout.included_send_inputbar and cast the result. The deprecated overloads take an explicit
 * binding component, and the others use DataBindingUtil.getDefaultComponent().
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
import com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc;

public abstract class IncludedSendInputbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageButton sendButton;
    // variables
    @Bindable
    protected InputBarViewModelIfc mViewModel;

    /**
     * Receives the send button from the subclass's mapped view array.
     */
    protected IncludedSendInputbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton sendButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
    }
    /**
     * Implementations store the view model and schedule a rebind. Null is allowed.
     */
    public abstract void setViewModel(@Nullable InputBarViewModelIfc viewModel);
    @Nullable
    public InputBarViewModelIfc getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludedSendInputbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedSendInputbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout's binding class is this type.
        return (IncludedSendInputbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_send_inputbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludedSendInputbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedSendInputbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching the view.
        return (IncludedSendInputbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.included_send_inputbar, null, false, bindingComponent);
    }
    @NonNull
    public static IncludedSendInputbarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedSendInputbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view to the included_send_inputbar layout's binding and casts it to
        // this type.
        return (IncludedSendInputbarBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.included_send_inputbar);
    }
}
