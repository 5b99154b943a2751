/*
 * Abstract binding for the item_clockin layout. It exposes nine views: start and end circle
 * TextViews, a connecting View, and start and end time, timezone and automatic TextViews. It holds
 * one bindable ClockIn, which is set through the abstract setClockIn and read back by getClockIn.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_clockin, using DataBindingUtil's default component when none is passed.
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

import com.selnonex.talksuitecore.model.attachments.ClockIn;
import com.selnonex.talksuiteui.R;

public abstract class ItemClockinBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setter stores a value; getClockIn returns it unchanged.
     */
    @Bindable
    protected ClockIn mClockIn;

    /**
     * The view parameters come in alphabetical order of their names. Eight of them are TextViews,
     * so a subclass that swaps two of them still compiles but binds the wrong views.
     */
    protected ItemClockinBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView clockinEndCircle
            , View clockinLine
            , android.widget.TextView clockinStartCircle
            , android.widget.TextView endAutomaticField
            , android.widget.TextView endTimeField
            , android.widget.TextView endTimezoneField
            , android.widget.TextView startAutomaticField
            , android.widget.TextView startTimeField
            , android.widget.TextView startTimezoneField
    ) {
        // The views are stored after the base constructor sets up the root and the local field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.clockinEndCircle = clockinEndCircle;
        this.clockinLine = clockinLine;
        this.clockinStartCircle = clockinStartCircle;
        this.endAutomaticField = endAutomaticField;
        this.endTimeField = endTimeField;
        this.endTimezoneField = endTimezoneField;
        this.startAutomaticField = startAutomaticField;
        this.startTimeField = startTimeField;
        this.startTimezoneField = startTimezoneField;
    }
    public final android.widget.TextView clockinEndCircle;
    public final View clockinLine;
    public final android.widget.TextView clockinStartCircle;
    public final android.widget.TextView endAutomaticField;
    public final android.widget.TextView endTimeField;
    public final android.widget.TextView endTimezoneField;
    public final android.widget.TextView startAutomaticField;
    public final android.widget.TextView startTimeField;
    public final android.widget.TextView startTimezoneField;
    public abstract void setClockIn(@Nullable ClockIn ClockIn);
    @Nullable
    public ClockIn getClockIn() {
        return mClockIn;
    }
    @NonNull
    public static ItemClockinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes along DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClockinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.item_clockin yields a binding of this type.
        return (ItemClockinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_clockin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemClockinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClockinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return (ItemClockinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_clockin, null, false, bindingComponent);
    }
    @NonNull
    public static ItemClockinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClockinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view of this layout that is already inflated instead of inflating a new one.
        return (ItemClockinBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.item_clockin);
    }
}
