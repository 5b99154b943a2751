/*
 * Abstract binding for the date-period card layout (item_date_period_card). It holds the button
 * container, image replacer, subtitle and title views. It also carries two bindable variables, a
 * ButtonCallback and a DatePeriodCard, each with an abstract setter and a getter that returns the
 * stored field. Static factories either inflate the layout or wrap a view that already exists. The
 * overloads without a component pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.DatePeriodCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemDatePeriodCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView imageReplacer;

  @NonNull
  public final TextView subtitleField;

  @NonNull
  public final TextView titleField;

  /**
   * The callback used by the card's buttons; it may be null.
   */
  @Bindable
  protected ButtonCallback mCallback;

  @Bindable
  protected DatePeriodCard mCard;

  /**
   * The four views are passed in by position after the layout has been mapped.
   */
  protected ItemDatePeriodCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, TextView imageReplacer, TextView subtitleField,
      TextView titleField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.imageReplacer = imageReplacer;
    this.subtitleField = subtitleField;
    this.titleField = titleField;
  }

  /**
   * The setter is abstract; getCallback returns only what was last stored in mCallback.
   */
  public abstract void setCallback(@Nullable ButtonCallback callback);

  @Nullable
  public ButtonCallback getCallback() {
    return mCallback;
  }

  public abstract void setCard(@Nullable DatePeriodCard card);

  @Nullable
  public DatePeriodCard getCard() {
    return mCard;
  }

  @NonNull
  public static ItemDatePeriodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatePeriodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDatePeriodCardBinding>inflateInternal(inflater, R.layout.item_date_period_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDatePeriodCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatePeriodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached.
    return ViewDataBinding.<ItemDatePeriodCardBinding>inflateInternal(inflater, R.layout.item_date_period_card, null, false, component);
  }

  public static ItemDatePeriodCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDatePeriodCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_date_period_card.
    return (ItemDatePeriodCardBinding)bind(component, view, R.layout.item_date_period_card);
  }
}
