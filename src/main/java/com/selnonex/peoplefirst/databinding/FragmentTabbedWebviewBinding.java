/*
 * Gives typed access to the WebView of the fragment_tabbed_webview layout, with no bound variable.
 * Every static inflate and bind overload ends in the data binding library's inflateInternal or
 * bind with this layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass resolves the WebView and passes it to
 * the protected constructor.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnonex.peoplefirst.R;

public abstract class FragmentTabbedWebviewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webview;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
     */
    protected FragmentTabbedWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
    }

    @NonNull
    public static FragmentTabbedWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so custom binding adapters supplied through a
        // component are not used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentTabbedWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout is inflated into root, and attachToRoot decides whether it is added as a
        // child or only takes its layout params.
        return ViewDataBinding.<FragmentTabbedWebviewBinding>inflateInternal(inflater, R.layout.fragment_tabbed_webview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabbedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentTabbedWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned view has no parent and no
        // layout params from a container.
        return ViewDataBinding.<FragmentTabbedWebviewBinding>inflateInternal(inflater, R.layout.fragment_tabbed_webview, null, false, component);
    }

    public static FragmentTabbedWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static FragmentTabbedWebviewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast only holds when view was inflated from fragment_tabbed_webview.
        return (FragmentTabbedWebviewBinding)bind(component, view, R.layout.fragment_tabbed_webview);
    }
}
