/*
 * Abstract binding for the item_carousel layout, holding a RecyclerView and one bindable Carousel
 * message. Subclasses implement setMessage, and getMessage returns the stored value, which is null
 * until set. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.item_carousel, using DataBindingUtil's default component when none is passed.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.talksuitecore.model.Carousel;
import com.selnonex.talksuiteui.R;

public abstract class ItemCarouselBinding extends ViewDataBinding {

    @Bindable
    protected Carousel mMessage;

    protected ItemCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView carousel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The RecyclerView is kept as a public field. The concrete binding puts no data into it.
        this.carousel = carousel;
    }
    public final RecyclerView carousel;
    public abstract void setMessage(@Nullable Carousel Message);
    @Nullable
    public Carousel getMessage() {
        return mMessage;
    }
    @NonNull
    public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.item_carousel yields a binding of this type.
        return (ItemCarouselBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return (ItemCarouselBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCarouselBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view of this layout that is already inflated instead of inflating a new one.
        return (ItemCarouselBinding)bind(bindingComponent, view, com.selnonex.talksuiteui.R.layout.item_carousel);
    }
}
