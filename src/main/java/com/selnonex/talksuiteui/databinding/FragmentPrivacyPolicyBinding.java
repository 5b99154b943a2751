/*
 * Abstract data binding for the privacy policy screen. It holds the web view found by id and two
 * bindable variables, the view model and the back action. Their setters are supplied by the
 * concrete binding, while the getters here read the fields directly. The static factories inflate
 * or bind R.layout.fragment_privacy_policy, and each one without a component passes
 * DataBindingUtil's default component to its deprecated twin.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;
import com.selnonex.talksuiteui.viewmodel.PrivacyPolicyViewModel;

/**
 * Binding for fragment_privacy_policy: the settings toolbar, the web view that shows the policy and
 * the accept button.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
    /**
     * The web view that shows the policy page, passed in by the subclass constructor.
     */
    @NonNull
    public final WebView htmlWebView;
    /**
     * Written by the concrete setViewModel. The BR.viewModel id that setVariable and
     * notifyPropertyChanged use refers to this variable.
     */
    @Bindable
    protected PrivacyPolicyViewModel mViewModel;
    /**
     * Written by the concrete setBackAction, and passed on to the included toolbar on the next
     * binding pass.
     */
    @Bindable
    protected SelfBackActionProvider mBackAction;

    protected FragmentPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           WebView htmlWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.htmlWebView = htmlWebView;
    }

    /**
     * The implementation stores the model, sets a dirty bit and requests a rebind, so the views
     * change on the next binding pass, not at once.
     */
    public abstract void setViewModel(@Nullable PrivacyPolicyViewModel viewModel);

    @Nullable
    public PrivacyPolicyViewModel getViewModel() {
        // Returns whatever was last set, which is null before any setter call.
        return mViewModel;
    }

    /**
     * A null back action hides the toolbar's back button.
     */
    public abstract void setBackAction(@Nullable SelfBackActionProvider backAction);

    @Nullable
    public SelfBackActionProvider getBackAction() {
        return mBackAction;
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_privacy_policy, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must attach the view.
        return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_privacy_policy, null, false, component);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (FragmentPrivacyPolicyBinding)bind(component, view, R.layout.fragment_privacy_policy);
    }
}
