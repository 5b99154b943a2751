/*
 * Gives typed access to the fragment_input_bar layout: a LinearLayout plus two included layouts,
 * one for camera input and one for message editing, each exposed as its own binding. The bound
 * variable is an InputBarViewModelIfc. The constructor registers both included bindings as
 * children of this one, so ViewDataBinding's rebinding and lifecycle handling reach them. The
 * static inflate and bind factories pass the layout id to ViewDataBinding, which builds the
 * concrete subclass; overloads without a component fill in DataBindingUtil's default and delegate.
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
import android.widget.LinearLayout;

import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc;

public abstract class FragmentInputBarBinding extends ViewDataBinding {
    /**
     * An included layout, so this field is a binding rather than a View, and its views are reached
     * through it.
     */
    @NonNull
    public final IncludedCameraInputbarBinding cameraContainer;
    @NonNull
    public final LinearLayout inputBar;
    @NonNull
    public final IncludedMessageEditInputbarBinding messageContainer;
    /**
     * Typed by the interface, so any implementation can be bound; it stays null until setViewModel
     * runs.
     */
    @Bindable
    protected InputBarViewModelIfc mViewModel;

    protected FragmentInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      IncludedCameraInputbarBinding cameraContainer, LinearLayout inputBar, IncludedMessageEditInputbarBinding messageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraContainer = cameraContainer;
        // Registers each include as a child binding straight after storing it, so pending-state
        // checks and rebinding cover both.
        setContainedBinding(this.cameraContainer);
        this.inputBar = inputBar;
        this.messageContainer = messageContainer;
        setContainedBinding(this.messageContainer);
    }

    public abstract void setViewModel(@Nullable InputBarViewModelIfc viewModel);

    @Nullable
    public InputBarViewModelIfc getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentInputBarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInputBarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_input_bar; with attachToRoot false, the root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentInputBarBinding>inflateInternal(inflater, R.layout.fragment_input_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInputBarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // Uses a null parent and no attach, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<FragmentInputBarBinding>inflateInternal(inflater, R.layout.fragment_input_bar, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentInputBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInputBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding of an already inflated view; the cast assumes the view came from
        // fragment_input_bar.
        return (FragmentInputBarBinding)bind(bindingComponent, view, R.layout.fragment_input_bar);
    }
}
