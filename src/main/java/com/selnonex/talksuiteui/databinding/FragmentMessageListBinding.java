/*
 * Abstract data binding for the message list layout. It exposes the layout's RecyclerView and the
 * static factories that inflate or bind the layout. Each factory without a component argument
 * passes DataBindingUtil's default component to its deprecated twin. The twins hand the work to
 * ViewDataBinding's inflateInternal or bind, with R.layout.fragment_message_list.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuiteui.R;

/**
 * Binding for fragment_message_list: the list of conversation messages. There are no variables.
 */
public abstract class FragmentMessageListBinding extends ViewDataBinding {
    /**
     * The RecyclerView that shows the messages, filled in by the subclass constructor from the
     * mapped views.
     */
    @NonNull
    public final RecyclerView messageList;

    /**
     * The local field count is the number of observed fields, and the subclass passes 0.
     */
    protected FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView messageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageList = messageList;
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. As with LayoutInflater, attachToRoot true adds the
        // inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
    }

    @NonNull
    public static FragmentMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated root view of fragment_message_list and casts the result to
        // this type.
        return (FragmentMessageListBinding)bind(component, view, R.layout.fragment_message_list);
    }
}
