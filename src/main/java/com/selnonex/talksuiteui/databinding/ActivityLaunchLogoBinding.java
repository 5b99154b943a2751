/*
 * Exposes the views of the activity_launch_logo layout as typed final fields and holds the
 * LaunchLogoViewModel bound to that layout. Instances come only from the static inflate and bind
 * factories, which pass the layout id to ViewDataBinding so that the data binding library builds
 * the concrete subclass. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones. The subclass implements setViewModel, which
 * stores into mViewModel, and getViewModel reads it back.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.viewmodel.LaunchLogoViewModel;

public abstract class ActivityLaunchLogoBinding extends ViewDataBinding {
    @NonNull
    public final Button connectButton;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final RelativeLayout logoLayout;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button reconnectButton;
    /**
     * Marked Bindable so that the subclass's notifyPropertyChanged(BR.viewModel) reaches observers
     * when this is replaced; it stays null until setViewModel is called.
     */
    @Bindable
    protected LaunchLogoViewModel mViewModel;

    /**
     * Only stores views the subclass has already looked up; _localFieldCount tells ViewDataBinding
     * how many observable fields the subclass may register listeners on.
     */
    protected ActivityLaunchLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        Button connectButton, RelativeLayout content, RelativeLayout logoLayout,
                                        ImageView logoView, ProgressBar progressBar, Button reconnectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
        this.content = content;
        this.logoLayout = logoLayout;
        this.logoView = logoView;
        this.progressBar = progressBar;
        this.reconnectButton = reconnectButton;
    }

    public abstract void setViewModel(@Nullable LaunchLogoViewModel viewModel);

    @Nullable
    public LaunchLogoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLaunchLogoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, the root only supplies layout
        // parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLaunchLogoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityLaunchLogoBinding>inflateInternal(inflater, R.layout.activity_launch_logo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLaunchLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLaunchLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root has no parent
        // and the caller must add it to a container.
        return ViewDataBinding.<ActivityLaunchLogoBinding>inflateInternal(inflater, R.layout.activity_launch_logo, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityLaunchLogoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLaunchLogoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an already inflated view; the cast assumes the view came from
        // activity_launch_logo.
        return (ActivityLaunchLogoBinding)bind(bindingComponent, view, R.layout.activity_launch_logo);
    }
}
