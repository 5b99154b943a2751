/*
 * Declares the typed view fields and bindable variables for the notification settings screen,
 * leaving setBackAction and setViewModel for a subclass. Static inflate and bind methods create or
 * attach a binding for R.layout.fragment_notification_settings. The overloads without a component
 * pass DataBindingUtil's default component to the ones that take it.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.NotificationSettingsViewModel;
import com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBinding;
import com.selnonex.talksuiteui.ui.SelfBackActionProvider;

/**
 * Base type that callers hold; every view field is final and set once in the constructor from
 * views found in the layout.
 */
public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CardView botNotificationCard;

  @NonNull
  public final TextView botNotificationCardTitle;

  @NonNull
  public final LinearLayout notificationSettingDailyEmailLayout;

  @NonNull
  public final LinearLayout notificationSettingsPage;

  @NonNull
  public final Switch receiveBotNotificationValue;

  /**
   * Included toolbar binding; the constructor registers it as contained so that it acts as part of
   * this binding.
   */
  @NonNull
  public final IncludedSettingsToolbarBinding settingsToolbar;

  @NonNull
  public final Switch subscribeToDailyEmailValue;

  @NonNull
  public final ProgressBar subscribeToEmailSpinner;

  @NonNull
  public final Switch subscribeToEmailValue;

  /**
   * mBackAction and mViewModel are written by the subclass setters and read back through the
   * getters below.
   */
  @Bindable
  protected SelfBackActionProvider mBackAction;

  @Bindable
  protected NotificationSettingsViewModel mViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding and sets how many observed slots the
   * subclass uses.
   */
  protected FragmentNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView botNotificationCard, TextView botNotificationCardTitle,
      LinearLayout notificationSettingDailyEmailLayout, LinearLayout notificationSettingsPage,
      Switch receiveBotNotificationValue, IncludedSettingsToolbarBinding settingsToolbar,
      Switch subscribeToDailyEmailValue, ProgressBar subscribeToEmailSpinner,
      Switch subscribeToEmailValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botNotificationCard = botNotificationCard;
    this.botNotificationCardTitle = botNotificationCardTitle;
    this.notificationSettingDailyEmailLayout = notificationSettingDailyEmailLayout;
    this.notificationSettingsPage = notificationSettingsPage;
    this.receiveBotNotificationValue = receiveBotNotificationValue;
    this.settingsToolbar = settingsToolbar;
    // Registering the toolbar as contained makes this binding its parent for rebind requests.
    setContainedBinding(this.settingsToolbar);
    this.subscribeToDailyEmailValue = subscribeToDailyEmailValue;
    this.subscribeToEmailSpinner = subscribeToEmailSpinner;
    this.subscribeToEmailValue = subscribeToEmailValue;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setBackAction(@Nullable SelfBackActionProvider backAction);

  @Nullable
  public SelfBackActionProvider getBackAction() {
    return mBackAction;
  }

  public abstract void setViewModel(@Nullable NotificationSettingsViewModel viewModel);

  @Nullable
  public NotificationSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed layout and returns its binding cast to this type.
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_notification_settings rather than
   * inflating a new one.
   */
  public static FragmentNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentNotificationSettingsBinding)bind(component, view, R.layout.fragment_notification_settings);
  }
}
