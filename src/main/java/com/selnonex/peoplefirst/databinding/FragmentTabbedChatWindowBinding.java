/*
 * Gives typed access to the views of the fragment_tabbed_chat_window layout and holds the
 * ChatViewTabbedViewModel bound to it. Every static inflate and bind overload ends in the data
 * binding library's inflateInternal or bind with this layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the view
 * references to the constructor and implements setViewModel, which must write mViewModel so that
 * getViewModel returns it.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.ChatViewTabbedViewModel;

public abstract class FragmentTabbedChatWindowBinding extends ViewDataBinding {

    @NonNull
    public final Button chatViewClose;

    @NonNull
    public final LinearLayout chatWindow;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final Toolbar myToolbar;

    @NonNull
    public final ImageView typing;

    @Bindable
    protected ChatViewTabbedViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches (the Impl passes
     * 2), and the view arguments come from the subclass's mapped bindings array.
     */
    protected FragmentTabbedChatWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button chatViewClose, LinearLayout chatWindow, ImageView logoView, Toolbar myToolbar,
        ImageView typing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatViewClose = chatViewClose;
        this.chatWindow = chatWindow;
        this.logoView = logoView;
        this.myToolbar = myToolbar;
        this.typing = typing;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind; null is allowed
     * and clears what the views show.
     */
    public abstract void setViewModel(@Nullable ChatViewTabbedViewModel viewModel);

    @Nullable
    public ChatViewTabbedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component, so custom binding adapters supplied through a component
     * are not used.
     */
    @NonNull
    public static FragmentTabbedChatWindowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentTabbedChatWindowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout is inflated into root, and attachToRoot decides whether it is added as a
        // child or only takes its layout params.
        return ViewDataBinding.<FragmentTabbedChatWindowBinding>inflateInternal(inflater, R.layout.fragment_tabbed_chat_window, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabbedChatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentTabbedChatWindowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned view has no parent and no
        // layout params from a container.
        return ViewDataBinding.<FragmentTabbedChatWindowBinding>inflateInternal(inflater, R.layout.fragment_tabbed_chat_window, null, false, component);
    }

    /**
     * For a view already inflated from fragment_tabbed_chat_window, using the default component.
     */
    public static FragmentTabbedChatWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static FragmentTabbedChatWindowBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The library's bind returns the base type, so the cast only holds when view was inflated
        // from this layout.
        return (FragmentTabbedChatWindowBinding)bind(component, view, R.layout.fragment_tabbed_chat_window);
    }
}
