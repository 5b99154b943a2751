/*
 * Binds fragment_tabbed_chat_window to a ChatViewTabbedViewModel, driving the visibility of a text
 * view and of the container holding an included bot icon layout. The constructor resolves views
 * into an eight slot array through sIncludes and sViewsWithIds and hands the typed ones to the
 * base class. Setters, observable field callbacks and invalidateAll set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose masks match, finishing with the included binding.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.viewmodel.ChatViewTabbedViewModel;

public class FragmentTabbedChatWindowBindingImpl extends FragmentTabbedChatWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 to 2 are tagged views, 3 holds the included binding, 4 to 7 are views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 2, the LinearLayout, contains the included_bot_icon layout, whose binding goes to
        // slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"included_bot_icon"},
            new int[] {3},
            new int[] {R.layout.included_bot_icon});
        // Maps each view id to the slot its view is stored in, which the constructor then casts
        // and passes on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 4);
        sViewsWithIds.put(R.id.logoView, 5);
        sViewsWithIds.put(R.id.chat_view_close, 6);
        sViewsWithIds.put(R.id.typing, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.selnonex.talksuiteui.databinding.IncludedBotIconBinding mboundView21;

    public FragmentTabbedChatWindowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor so the slot array is complete when
        // the fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTabbedChatWindowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields: slot 0 watches focusModeVisibility and slot 1 watches
        // typingVisibility (see onFieldChange).
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // Clearing the binding tags leaves these views with no tag, since they are now held
        // directly.
        this.chatWindow.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.selnonex.talksuiteui.databinding.IncludedBotIconBinding) bindings[3];
        // Registers the included binding as a child so the library can run its bindings along with
        // this one.
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Sets the initial dirty state so the first pass binds every view, even with no view model
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) marks a full refresh and falls in both masks 0xd and 0xe used by
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it too.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same variable id that setViewModel notifies; any other id is reported as not
        // set.
        if (14 == variableId) {
            setViewModel((ChatViewTabbedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChatViewTabbedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both masks, so a new model refreshes both views; for example 0x4 & 0xd =
            // 0x4 and 0x4 & 0xe = 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout follows the same lifecycle owner as this one.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot chosen in updateRegistration inside executeBindings.
                return onChangeViewModelGetFocusModeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelGetTypingVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetFocusModeVisibility(android.databinding.ObservableInt ViewModelGetFocusModeVisibility, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the focus mode view: 0x1 & 0xe = 0, so the typing container is
                    // left alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTypingVisibility(android.databinding.ObservableInt ViewModelGetTypingVisibility, int fieldId) {
        // Returning false for any other fieldId means the change does not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the typing container: 0x2 & 0xd = 0.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made during this pass sets
            // new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTypingVisibilityGet = 0;
        int viewModelFocusModeVisibilityGet = 0;
        com.selnonex.peoplefirst.viewmodel.ChatViewTabbedViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelFocusModeVisibility = null;
        android.databinding.ObservableInt viewModelTypingVisibility = null;

        // 0xf covers all four bits; it is true whenever either inner block is needed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3: the field itself, the model, or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.focusModeVisibility
                        viewModelFocusModeVisibility = viewModel.getFocusModeVisibility();
                    }
                // Attaches a listener to the current field in slot 0; with a null model or field
                // the registration is cleared.
                updateRegistration(0, viewModelFocusModeVisibility);


                if (viewModelFocusModeVisibility != null) {
                    // read viewModel.focusModeVisibility.get()
                    viewModelFocusModeVisibilityGet = viewModelFocusModeVisibility.get();
                }
            }
            // 0xe covers bits 1, 2 and 3 for the typing field.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typingVisibility
                        viewModelTypingVisibility = viewModel.getTypingVisibility();
                    }
                updateRegistration(1, viewModelTypingVisibility);


                if (viewModelTypingVisibility != null) {
                    // read viewModel.typingVisibility.get()
                    viewModelTypingVisibilityGet = viewModelTypingVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model or field the value stays 0, which is View.VISIBLE.
            this.mboundView1.setVisibility(viewModelFocusModeVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(viewModelTypingVisibilityGet);
        }
        // Runs any pending bindings of the included bot icon layout after this layout's own views.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.focusModeVisibility
        flag 1 (0x2L): viewModel.typingVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
