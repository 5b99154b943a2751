package com.selnonex.peoplefirst.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.DailyQuestionViewModel;

/**
 * Binding for R.layout.activity_daily_question: the question screen with its fragment container
 * and done button. Holds the DailyQuestionViewModel variable.
 */
public abstract class ActivityDailyQuestionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dailyQuestion;

    @NonNull
    public final FrameLayout fragmentContainer;

    @Bindable
    protected DailyQuestionViewModel mViewModel;

    protected ActivityDailyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout dailyQuestion, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyQuestion = dailyQuestion;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(@Nullable DailyQuestionViewModel viewModel);

    @Nullable
    public DailyQuestionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the layout is added to root.
     */
    @NonNull
    public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityDailyQuestionBinding>inflateInternal(inflater, R.layout.activity_daily_question, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityDailyQuestionBinding>inflateInternal(inflater, R.layout.activity_daily_question, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_daily_question layout.
     */
    public static ActivityDailyQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @Deprecated
    public static ActivityDailyQuestionBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityDailyQuestionBinding)bind(component, view, R.layout.activity_daily_question);
    }
}
