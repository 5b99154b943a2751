/*
 * Runs a two-way binding between an EditText and the viewModel's ObservableField<String> text, and
 * hands the same model to an included characteristics description bar. Writes from the model set
 * bits in mDirtyFlags; executeBindings copies them, pushes the text into the EditText and passes
 * the model to the included binding. Edits going the other way travel through
 * mboundView1androidTextAttrChanged, which the text watcher installed on a full invalidation calls
 * to write the typed text back into the field. The text observable is local field 0, so its
 * changes arrive through onFieldChange.
 */
package com.selnonex.peoplefirst.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;

public class FragmentDailyQuestionCommentBindingImpl extends FragmentDailyQuestionCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, which also hosts the included bar. The included binding
        // lands in slot 2 of the 4-slot array and the characteristics grid in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"included_characteristics_description_bar"},
            new int[] {2},
            new int[] {R.layout.included_characteristics_description_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.characteristics, 3);
    }
    // views
    @NonNull
    private final IncludedCharacteristicsDescriptionBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.EditText mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getText()
            //         is viewModel.getText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selnonex.peoplefirst.viewmodel.DailyQuestionCommentViewModel viewModel = mViewModel;
            // viewModel.getText()
            android.databinding.ObservableField<java.lang.String> viewModelGetText = null;
            // viewModel.getText() != null
            boolean viewModelGetTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetText = viewModel.getText();

                viewModelGetTextJavaLangObjectNull = (viewModelGetText) != (null);
                if (viewModelGetTextJavaLangObjectNull) {




                    // Setting the field fires onChangeViewModelGetText, which marks 0x1 and
                    // schedules a rebind that writes the same text back to the EditText.
                    viewModelGetText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = -1L;

    public FragmentDailyQuestionCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDailyQuestionCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the text ObservableField registered as id 0. Slot 3
        // becomes the characteristics grid.
        super(bindingComponent, root, 1
            , (android.widget.GridLayout) bindings[3]
            );
        this.mboundView0 = (IncludedCharacteristicsDescriptionBarBinding) bindings[2];
        // Registers the included bar as a child binding, so it is invalidated and executed with
        // this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every mask in executeBindings, including the 0x4-only check that
                // installs the text watcher.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 matches the id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false.
        if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.DailyQuestionCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.DailyQuestionCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes the 0xf and 0x6 masks, which refreshes the text and the included bar's
            // model. It does not trigger the 0x4 watcher step, which does not depend on the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetText(android.databinding.ObservableField<java.lang.String> ViewModelGetText, int fieldId) {
        // A change to the field's value marks only 0x1. That refreshes the EditText text but does
        // not send the model to the included bar again.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps changes that land mid-bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnonex.peoplefirst.viewmodel.DailyQuestionCommentViewModel viewModel = mViewModel;
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelGetText = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelGetText = viewModel.getText();
                }
                // Registration is redone each time, so replacing the model or its field moves
                // observation to the current ObservableField.
                updateRegistration(0, viewModelGetText);


                if (viewModelGetText != null) {
                    // read viewModel.getText().get()
                    viewModelTextGet = viewModelGetText.get();
                }
        }
        // For example, dirtyFlags of 0x1 fails this mask, so a text-only change leaves the
        // included bar's model untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With a null model or field, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is installed only on a full invalidation because the inverse listener is
            // a fixed field. The null callbacks mean only that listener is attached.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getText()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
