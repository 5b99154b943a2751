/*
 * Exposes the views of the fragment_chat_window layout as typed fields, among them a settings
 * ImageButton, a Toolbar and a typing indicator layout, and holds the ChatViewViewModel bound to
 * them. The static inflate and bind factories pass the layout id to ViewDataBinding, which creates
 * the concrete subclass. The overloads without a component fill in DataBindingUtil's default and
 * delegate. The subclass implements setViewModel by storing into mViewModel, which getViewModel
 * returns.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.viewmodel.ChatViewViewModel;

public abstract class FragmentChatWindowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout chatWindow;
    @NonNull
    public final ImageButton chatviewToSettingsClick;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final Toolbar myToolbar;
    @NonNull
    public final ImageView typing;
    @NonNull
    public final LinearLayout typingLayout;
    /**
     * Bindable, so replacing it through setViewModel notifies observers of BR.viewModel; it is
     * null until set.
     */
    @Bindable
    protected ChatViewViewModel mViewModel;

    /**
     * Only stores the views; the shown subclass passes 0 for _localFieldCount because it observes
     * no fields.
     */
    protected FragmentChatWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout chatWindow, ImageButton chatviewToSettingsClick, ImageView logoView,
                                        Toolbar myToolbar, ImageView typing, LinearLayout typingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatWindow = chatWindow;
        this.chatviewToSettingsClick = chatviewToSettingsClick;
        this.logoView = logoView;
        this.myToolbar = myToolbar;
        this.typing = typing;
        this.typingLayout = typingLayout;
    }

    public abstract void setViewModel(@Nullable ChatViewViewModel viewModel);

    @Nullable
    public ChatViewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChatWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, the parent only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentChatWindowBinding>inflateInternal(inflater, R.layout.fragment_chat_window, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, leaving the caller to attach the
        // root.
        return ViewDataBinding.<FragmentChatWindowBinding>inflateInternal(inflater, R.layout.fragment_chat_window, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentChatWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatWindowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding of an already inflated view; the cast assumes the view came from
        // fragment_chat_window.
        return (FragmentChatWindowBinding)bind(bindingComponent, view, R.layout.fragment_chat_window);
    }
}
