/*
 * Base binding for the item_hero_card layout. It exposes five named child views as final fields
 * and holds two bindable variables, a HeroCard and a ButtonCallback. Subclasses implement the
 * setters, and the getters return the stored fields directly. Every inflate and bind factory
 * resolves to ViewDataBinding with R.layout.item_hero_card. The overloads without a component
 * supply DataBindingUtil's default.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.card.HeroCard;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public abstract class ItemHeroCardBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it evaluates the layout's expressions. getCard returns whatever the
   * last setCard stored, including null.
   */
  @Bindable
  protected HeroCard mCard;
  /**
   * Stored for the buttons of this card. The expressions shown here never read it.
   */
  @Bindable
  protected ButtonCallback mCallback;

  /**
   * Filled once by the constructor from the mapped view tree; these references do not change for
   * the life of the binding.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView imageField;

  @NonNull
  public final TextView subtitleField;

  @NonNull
  public final TextView textField;

  @NonNull
  public final TextView titleField;

  /**
   * Each view argument is stored in its public final field in the order given. Swapping two
   * arguments of the same type would silently bind the wrong view.
   */
  protected ItemHeroCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, ImageView imageField, TextView subtitleField,
      TextView textField, TextView titleField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.imageField = imageField;
    this.subtitleField = subtitleField;
    this.textField = textField;
    this.titleField = titleField;
  }

  /**
   * Implementations store the card and decide whether a rebind follows.
   */
  public abstract void setCard(@Nullable HeroCard card);

  @Nullable
  public HeroCard getCard() {
    return mCard;
  }

  public abstract void setCallback(@Nullable ButtonCallback callback);

  @Nullable
  public ButtonCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemHeroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null. With attachToRoot false it only contributes layout parameters to the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHeroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeroCardBinding>inflateInternal(inflater, R.layout.item_hero_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeroCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHeroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container.
    return ViewDataBinding.<ItemHeroCardBinding>inflateInternal(inflater, R.layout.item_hero_card, null, false, component);
  }

  public static ItemHeroCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemHeroCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_hero_card yields an ItemHeroCardBinding here.
    return (ItemHeroCardBinding)bind(component, view, R.layout.item_hero_card);
  }
}
