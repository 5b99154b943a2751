/*
 * Binds a PFInputBarViewModel to the input bar layout. Five ObservableInt values show or hide
 * three image buttons and two keyboard panels, the buttons' clicks go to the view model, and the
 * same view model is passed to three included sub-layouts. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose bits are set. The included bindings share this
 * binding's invalidation, lifecycle owner and pending-binding checks, and their own bindings run
 * at the end of each pass.
 */
package com.selnonex.peoplefirst.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;

/**
 * Concrete binding for the input bar layout. Views passed to the superclass are public fields
 * there; the container row, the send include and the three buttons are held only in this class.
 */
public class FragmentInputBarPfBindingImpl extends FragmentInputBarPfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count of 13 must match the count passed to mapBindings in the public
        // constructor. The three includes are attached under the view in slot 1 and land in slots
        // 7, 8 and 9, in the order of the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
            new String[] {"included_camera_inputbar", "included_message_edit_inputbar", "included_send_inputbar"},
            new int[] {7, 8, 9},
            new int[] {R.layout.included_camera_inputbar,
                    R.layout.included_message_edit_inputbar,
                    R.layout.included_send_inputbar});
        // Views that have an id but no binding expression are found by id and stored in slots 10
        // to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sticker_keyboard, 10);
        sViewsWithIds.put(R.id.contacts_keyboard, 11);
        sViewsWithIds.put(R.id.contacts_text, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The send-bar include comes from slot 9. Unlike the camera and message includes it is not
     * handed to the superclass, so this class registers it as contained itself and forwards
     * invalidation, lifecycle and execution to it.
     */
    @NonNull
    private final com.selnonex.talksuiteui.databinding.IncludedSendInputbarBinding mboundView11;
    /**
     * Sticker button: its click goes to onStickerButtonClick, and its visibility follows
     * getStickersVisibility.
     */
    @NonNull
    private final android.widget.ImageButton mboundView2;
    /**
     * Contacts button: its click goes to onContactsButtonClick, and its visibility follows
     * getShowPeopleVisibility.
     */
    @NonNull
    private final android.widget.ImageButton mboundView3;
    /**
     * Diary button: its click goes to onDiaryButtonClick, and its visibility follows
     * getShowDiaryVisibility.
     */
    @NonNull
    private final android.widget.ImageButton mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelOnStickerButtonClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created the first time it is needed and then reused; later passes
     * only change the view model it calls into.
     */
    private OnClickListenerImpl1 mViewModelOnContactsButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnDiaryButtonClickAndroidViewViewOnClickListener;

    public FragmentInputBarPfBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the 13-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentInputBarPfBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields (ids 0 to 6), matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.GridLayout) bindings[11]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.selnonex.talksuiteui.databinding.IncludedCameraInputbarBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.selnonex.talksuiteui.databinding.IncludedMessageEditInputbarBinding) bindings[8]
            , (android.widget.GridLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the lookup tags on the mapped views so they end up with a null tag.
        this.contactsScrollView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selnonex.talksuiteui.databinding.IncludedSendInputbarBinding) bindings[9];
        // Registering it as contained makes this binding its parent, so its rebind requests go
        // through this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.pfInputBar.setTag(null);
        this.stickerKeyboardView.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the catch-all bit. Every mask tested in executeBindings contains it, so
                // a full pass rereads the view model and all five observables.
                mDirtyFlags = 0x100L;
        }
        // Each include keeps its own flags, so each has to be invalidated separately.
        pfCameraContainer.invalidateAll();
        pfMessageContainer.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first, then each include is asked, so pending
            // work anywhere in the tree counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pfCameraContainer.hasPendingBindings()) {
            return true;
        }
        if (pfMessageContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted, and it goes to setViewModel. Any other id returns false
        // and leaves the binding unchanged. A value of another type makes the cast throw
        // ClassCastException.
        if (14 == variableId) {
            setViewModel((com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask in executeBindings. A new view model therefore rereads all
            // observables, rebuilds the click listeners and is passed on to the three includes.
            mDirtyFlags |= 0x80L;
        }
        // Property listeners are told about id 14 before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each include so all three use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        pfCameraContainer.setLifecycleOwner(lifecycleOwner);
        pfMessageContainer.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 to 4 are the visibility observables
        // and 5 and 6 the camera and message includes. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetShowDiaryVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelGetStickersVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelGetShowPeopleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelGetStickerKeyboardVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelGetContactsKeyboardVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangePfCameraContainer((com.selnonex.talksuiteui.databinding.IncludedCameraInputbarBinding) object, fieldId);
            case 6 :
                return onChangePfMessageContainer((com.selnonex.talksuiteui.databinding.IncludedMessageEditInputbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetShowDiaryVisibility(android.databinding.ObservableInt ViewModelGetShowDiaryVisibility, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Any other field id returns false, and returning true tells
        // the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetStickersVisibility(android.databinding.ObservableInt ViewModelGetStickersVisibility, int fieldId) {
        // Same rule, with bit 0x2 driving the sticker button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetShowPeopleVisibility(android.databinding.ObservableInt ViewModelGetShowPeopleVisibility, int fieldId) {
        // Same rule, with bit 0x4 driving the contacts button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetStickerKeyboardVisibility(android.databinding.ObservableInt ViewModelGetStickerKeyboardVisibility, int fieldId) {
        // Same rule, with bit 0x8 driving the sticker keyboard's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetContactsKeyboardVisibility(android.databinding.ObservableInt ViewModelGetContactsKeyboardVisibility, int fieldId) {
        // Same rule, with bit 0x10 driving the contacts scroll view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePfCameraContainer(com.selnonex.talksuiteui.databinding.IncludedCameraInputbarBinding PfCameraContainer, int fieldId) {
        // No mask in executeBindings tests bit 0x20; the camera include still runs its own
        // bindings at the end of every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePfMessageContainer(com.selnonex.talksuiteui.databinding.IncludedMessageEditInputbarBinding PfMessageContainer, int fieldId) {
        // Bit 0x40 is likewise tested by no mask; the message include is executed at the end of
        // every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step. A change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility values start at 0 and stay 0 when the view model or its observable is null. 0
        // is View.VISIBLE, so the affected views are then shown.
        int viewModelGetShowDiaryVisibilityViewVISIBLEViewGONE = 0;
        int viewModelGetStickersVisibilityViewVISIBLEViewGONE = 0;
        int viewModelGetShowPeopleVisibilityViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt viewModelGetShowDiaryVisibility = null;
        android.databinding.ObservableInt viewModelGetStickersVisibility = null;
        android.databinding.ObservableInt viewModelGetShowPeopleVisibility = null;
        int viewModelGetStickerKeyboardVisibilityViewVISIBLEViewGONE = 0;
        int viewModelGetContactsKeyboardVisibilityViewVISIBLEViewGONE = 0;
        com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelGetStickerKeyboardVisibility = null;
        android.databinding.ObservableInt viewModelGetContactsKeyboardVisibility = null;
        android.view.View.OnClickListener viewModelOnStickerButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnContactsButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnDiaryButtonClickAndroidViewViewOnClickListener = null;

        // 0x19f is the union of the read masks below (bits 0 to 4, 7 and 8). A pass with only 0x20
        // or 0x40 set reads nothing.
        if ((dirtyFlags & 0x19fL) != 0) {


            // Worked example: when getShowDiaryVisibility changes, onFieldChange sets 0x1. Since
            // 0x1 & 0x181 is nonzero, only this read and the diary button's visibility update run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowDiaryVisibility()
                        viewModelGetShowDiaryVisibility = viewModel.getShowDiaryVisibility();
                    }
                    // Registering slot 0 to the current observable replaces the previous one. With
                    // null it drops the old subscription, so a replaced view model's observable no
                    // longer triggers this binding.
                    updateRegistration(0, viewModelGetShowDiaryVisibility);


                    if (viewModelGetShowDiaryVisibility != null) {
                        // read viewModel.getShowDiaryVisibility().get()
                        viewModelGetShowDiaryVisibilityViewVISIBLEViewGONE = viewModelGetShowDiaryVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStickersVisibility()
                        viewModelGetStickersVisibility = viewModel.getStickersVisibility();
                    }
                    updateRegistration(1, viewModelGetStickersVisibility);


                    if (viewModelGetStickersVisibility != null) {
                        // read viewModel.getStickersVisibility().get()
                        viewModelGetStickersVisibilityViewVISIBLEViewGONE = viewModelGetStickersVisibility.get();
                    }
            }
            // The listeners depend only on the view model itself, so they are rebuilt only for bit
            // 0x80 or the catch-all 0x100.
            if ((dirtyFlags & 0x180L) != 0) {


                    // read viewModel == null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNotNull = false;


                    viewModelJavaLangObjectNull = (viewModel) == (null);
                    viewModelJavaLangObjectNotNull = !viewModelJavaLangObjectNull;




                    // With a null view model the three locals stay null, which clears the buttons'
                    // click listeners below. Otherwise each cached listener is created once, and
                    // setValue points it at the current view model and returns it.
                    if (viewModelJavaLangObjectNotNull) {




                        // read viewModel::onStickerButtonClick
                        viewModelOnStickerButtonClickAndroidViewViewOnClickListener = (((mViewModelOnStickerButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnStickerButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnStickerButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onContactsButtonClick
                        viewModelOnContactsButtonClickAndroidViewViewOnClickListener = (((mViewModelOnContactsButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnContactsButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnContactsButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onDiaryButtonClick
                        viewModelOnDiaryButtonClickAndroidViewViewOnClickListener = (((mViewModelOnDiaryButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDiaryButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnDiaryButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Same read, register, get steps as the diary block, for slot 2 and the contacts
            // button.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowPeopleVisibility()
                        viewModelGetShowPeopleVisibility = viewModel.getShowPeopleVisibility();
                    }
                    updateRegistration(2, viewModelGetShowPeopleVisibility);


                    if (viewModelGetShowPeopleVisibility != null) {
                        // read viewModel.getShowPeopleVisibility().get()
                        viewModelGetShowPeopleVisibilityViewVISIBLEViewGONE = viewModelGetShowPeopleVisibility.get();
                    }
            }
            // Slot 3 feeds the sticker keyboard's visibility.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStickerKeyboardVisibility()
                        viewModelGetStickerKeyboardVisibility = viewModel.getStickerKeyboardVisibility();
                    }
                    updateRegistration(3, viewModelGetStickerKeyboardVisibility);


                    if (viewModelGetStickerKeyboardVisibility != null) {
                        // read viewModel.getStickerKeyboardVisibility().get()
                        viewModelGetStickerKeyboardVisibilityViewVISIBLEViewGONE = viewModelGetStickerKeyboardVisibility.get();
                    }
            }
            // Slot 4 feeds the contacts scroll view's visibility.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContactsKeyboardVisibility()
                        viewModelGetContactsKeyboardVisibility = viewModel.getContactsKeyboardVisibility();
                    }
                    updateRegistration(4, viewModelGetContactsKeyboardVisibility);


                    if (viewModelGetContactsKeyboardVisibility != null) {
                        // read viewModel.getContactsKeyboardVisibility().get()
                        viewModelGetContactsKeyboardVisibilityViewVISIBLEViewGONE = viewModelGetContactsKeyboardVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {
            // Views are updated only after all reads, each guarded by the mask used to read its
            // value, so a view is touched only when its source bit is set.
            this.contactsScrollView.setVisibility(viewModelGetContactsKeyboardVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The three includes receive the same view model object, but only when it or the
            // catch-all bit changed.
            this.mboundView11.setViewModel(viewModel);
            this.mboundView2.setOnClickListener(viewModelOnStickerButtonClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnContactsButtonClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnDiaryButtonClickAndroidViewViewOnClickListener);
            this.pfCameraContainer.setViewModel(viewModel);
            this.pfMessageContainer.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView2.setVisibility(viewModelGetStickersVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView3.setVisibility(viewModelGetShowPeopleVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView4.setVisibility(viewModelGetShowDiaryVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.stickerKeyboardView.setVisibility(viewModelGetStickerKeyboardVisibilityViewVISIBLEViewGONE);
        }
        // Includes run their own pending bindings last on every pass, whatever bits were set here.
        executeBindingsOn(pfCameraContainer);
        executeBindingsOn(pfMessageContainer);
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the click is forwarded to; the same object is reused across passes.
         */
        private com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel value;
        public OnClickListenerImpl setValue(com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener, so the button gets no listener rather than one holding null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStickerButtonClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel value;
        public OnClickListenerImpl1 setValue(com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactsButtonClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel value;
        public OnClickListenerImpl2 setValue(com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDiaryButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getShowDiaryVisibility()
        flag 1 (0x2L): viewModel.getStickersVisibility()
        flag 2 (0x4L): viewModel.getShowPeopleVisibility()
        flag 3 (0x8L): viewModel.getStickerKeyboardVisibility()
        flag 4 (0x10L): viewModel.getContactsKeyboardVisibility()
        flag 5 (0x20L): pfCameraContainer
        flag 6 (0x40L): pfMessageContainer
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
