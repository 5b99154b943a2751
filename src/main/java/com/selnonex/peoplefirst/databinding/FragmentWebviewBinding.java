/*
 * Gives typed access to the views of the fragment_webview layout and holds the WebViewViewModel
 * bound to it. Every static inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with this layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the six view references to
 * the constructor and implements setWebViewModel, which must write mWebViewModel so that
 * getWebViewModel returns it.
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
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.WebViewViewModel;

public abstract class FragmentWebviewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout chatWindow;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final Toolbar myToolbar;

    @NonNull
    public final WebView webview;

    @NonNull
    public final ImageButton webviewToChatviewClick;

    @NonNull
    public final ImageButton webviewToSettingsClick;

    @Bindable
    protected WebViewViewModel mWebViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches (the Impl passes
     * 0), and the view arguments come from the subclass's mapped bindings array.
     */
    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout chatWindow, ImageView logoView, Toolbar myToolbar, WebView webview,
        ImageButton webviewToChatviewClick, ImageButton webviewToSettingsClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatWindow = chatWindow;
        this.logoView = logoView;
        this.myToolbar = myToolbar;
        this.webview = webview;
        this.webviewToChatviewClick = webviewToChatviewClick;
        this.webviewToSettingsClick = webviewToSettingsClick;
    }

    /**
     * Implementations must store the model in mWebViewModel and schedule a rebind; a null model
     * leaves the two buttons without click listeners in the Impl.
     */
    public abstract void setWebViewModel(@Nullable WebViewViewModel webViewModel);

    @Nullable
    public WebViewViewModel getWebViewModel() {
        return mWebViewModel;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout is inflated into root, and attachToRoot decides whether it is added as a
        // child or only takes its layout params.
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned view has no parent and no
        // layout params from a container.
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
    }

    public static FragmentWebviewBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_webview, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static FragmentWebviewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast only holds when view was inflated from fragment_webview.
        return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
    }
}
