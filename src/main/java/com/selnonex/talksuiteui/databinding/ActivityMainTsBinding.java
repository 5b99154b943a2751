/*
 * Gives typed access to the two views of the activity_main_ts layout, a FrameLayout container and
 * the root RelativeLayout, with no bound variable. The static inflate and bind factories pass the
 * layout id to ViewDataBinding, which builds the concrete subclass. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selnonex.talksuiteui.R;

public abstract class ActivityMainTsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final RelativeLayout mainContent;

    /**
     * Only stores the views looked up by the subclass; _localFieldCount is the number of
     * observable fields the subclass may watch, 0 in the shown subclass.
     */
    protected ActivityMainTsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout mainContainer, RelativeLayout mainContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
        this.mainContent = mainContent;
    }

    @NonNull
    public static ActivityMainTsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, the parent only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainTsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMainTsBinding>inflateInternal(inflater, R.layout.activity_main_ts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainTsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainTsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a container.
        return ViewDataBinding.<ActivityMainTsBinding>inflateInternal(inflater, R.layout.activity_main_ts, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainTsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainTsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for an already inflated view; the cast assumes that view came from
        // activity_main_ts.
        return (ActivityMainTsBinding)bind(bindingComponent, view, R.layout.activity_main_ts);
    }
}
