/*
 * Abstract binding for the item_clockin_card layout. It holds the seven views a subclass fills
 * from a ClockInCard, plus the card and callback values. Its static inflate and bind helpers
 * return the subclass instance through ViewDataBinding. The overloads without a binding component
 * pass DataBindingUtil's default component to the deprecated ones that take one.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.ClockInCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemClockinCardBinding extends ViewDataBinding {
  public final LinearLayout buttonContainer;

  public final RecyclerView clockins;

  public final TextView durationField;

  public final ImageView imageField;

  public final TextView imageReplacer;

  public final TextView startDateField;

  public final TextView titleField;

  /**
   * Written by a subclass's setCard; getCard returns the last value, which is null until then.
   */
  @Bindable
  protected ClockInCard mCard;

  /**
   * getCallback returns whatever setCallback last stored, or null before that.
   */
  @Bindable
  protected ButtonCallback mCallback;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The view arguments are the
   * ones the subclass took from the mapped layout.
   */
  protected ItemClockinCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, RecyclerView clockins, TextView durationField,
      ImageView imageField, TextView imageReplacer, TextView startDateField, TextView titleField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.clockins = clockins;
    this.durationField = durationField;
    this.imageField = imageField;
    this.imageReplacer = imageReplacer;
    this.startDateField = startDateField;
    this.titleField = titleField;
  }

  public abstract void setCard(ClockInCard card);

  public ClockInCard getCard() {
    return mCard;
  }

  public abstract void setCallback(ButtonCallback callback);

  public ButtonCallback getCallback() {
    return mCallback;
  }

  public static ItemClockinCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (ItemClockinCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_clockin_card, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the inflated view is left detached.
   */
  public static ItemClockinCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinCardBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ItemClockinCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_clockin_card, null, false, bindingComponent);
  }

  public static ItemClockinCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinCardBinding bind(View view,
      Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for this view before the cast.
    return (ItemClockinCardBinding)bind(bindingComponent, view, R.layout.item_clockin_card);
  }
}
