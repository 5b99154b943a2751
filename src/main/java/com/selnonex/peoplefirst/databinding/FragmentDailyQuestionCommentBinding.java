/*
 * Gives typed access to the fragment_daily_question_comment layout: it exposes the characteristics
 * GridLayout and a bindable DailyQuestionCommentViewModel that the subclass pushes into the views.
 * Instances come from the static inflate overloads or from bind on an existing view. The overloads
 * without a component delegate to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.DailyQuestionCommentViewModel;

public abstract class FragmentDailyQuestionCommentBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout characteristics;

  /**
   * Holds the model last given to setViewModel. It stays null until a model is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected DailyQuestionCommentViewModel mViewModel;

  protected FragmentDailyQuestionCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridLayout characteristics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characteristics = characteristics;
  }

  /**
   * The concrete subclass stores the model, marks it dirty and requests a rebind. A null model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable DailyQuestionCommentViewModel viewModel);

  @Nullable
  public DailyQuestionCommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDailyQuestionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDailyQuestionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_daily_question_comment under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentDailyQuestionCommentBinding>inflateInternal(inflater, R.layout.fragment_daily_question_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyQuestionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDailyQuestionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and never attaches, so the caller must place getRoot() in a hierarchy.
    return ViewDataBinding.<FragmentDailyQuestionCommentBinding>inflateInternal(inflater, R.layout.fragment_daily_question_comment, null, false, component);
  }

  public static FragmentDailyQuestionCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentDailyQuestionCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_daily_question_comment.
    return (FragmentDailyQuestionCommentBinding)bind(component, view, R.layout.fragment_daily_question_comment);
  }
}
