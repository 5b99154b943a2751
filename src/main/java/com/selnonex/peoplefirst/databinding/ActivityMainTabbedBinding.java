package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selnonex.peoplefirst.R;

/**
 * Binding for R.layout.activity_main_tabbed: the tabs, their pager and the floating chat button.
 * It has no variables.
 */
public abstract class ActivityMainTabbedBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout chatBotButtonContainer;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout tabsContainer;

    protected ActivityMainTabbedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout chatBotButtonContainer, ViewPager pager, TabLayout tabLayout,
        LinearLayout tabsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatBotButtonContainer = chatBotButtonContainer;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.tabsContainer = tabsContainer;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static ActivityMainTabbedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityMainTabbedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMainTabbedBinding>inflateInternal(inflater, R.layout.activity_main_tabbed, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static ActivityMainTabbedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityMainTabbedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMainTabbedBinding>inflateInternal(inflater, R.layout.activity_main_tabbed, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_main_tabbed layout.
     */
    public static ActivityMainTabbedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static ActivityMainTabbedBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityMainTabbedBinding)bind(component, view, R.layout.activity_main_tabbed);
    }
}
