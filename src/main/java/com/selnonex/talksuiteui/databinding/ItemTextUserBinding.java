/*
 * Gives typed access to the two text views of the item_text_user layout and holds one bindable
 * TextEntity. Callers get an instance from the inflate overloads, which inflate the layout, or
 * from bind, which wraps a view that is already inflated. Every route ends in ViewDataBinding's
 * lookup keyed by the item_text_user layout id. When no component is given, the default
 * DataBindingComponent is filled in. A concrete subclass supplies setMessage, and getMessage
 * returns whatever that setter last stored.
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
import android.widget.TextView;

import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuiteui.R;

public abstract class ItemTextUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView textUserDescription;

  @NonNull
  public final TextView textUserStatus;

  /**
   * Only the subclass's setMessage writes this field. getMessage returns it, and the subclass's
   * binding pass reads it to fill the views.
   */
  @Bindable
  protected TextEntity mMessage;

  /**
   * Takes the two text views already located in the inflated hierarchy. The local field count goes
   * straight to ViewDataBinding.
   */
  protected ItemTextUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textUserDescription, TextView textUserStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textUserDescription = textUserDescription;
    this.textUserStatus = textUserStatus;
  }

  public abstract void setMessage(@Nullable TextEntity message);

  @Nullable
  public TextEntity getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemTextUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload called with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTextUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextUserBinding>inflateInternal(inflater, R.layout.item_text_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTextUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ItemTextUserBinding>inflateInternal(inflater, R.layout.item_text_user, null, false, component);
  }

  public static ItemTextUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemTextUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the item_text_user layout id, then narrows the result to this type.
    return (ItemTextUserBinding)bind(component, view, R.layout.item_text_user);
  }
}
