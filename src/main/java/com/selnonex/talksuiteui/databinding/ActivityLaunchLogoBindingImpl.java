/*
 * Keeps the visibility of the connect button, reconnect button and progress bar in step with three
 * ObservableInt values taken from LaunchLogoViewModel. A long of dirty bits records what changed:
 * setViewModel, invalidateAll and change callbacks from the observed ints set bits under the
 * instance lock and then request a rebind. executeBindings later takes and clears those bits. It
 * re-reads only the getters whose bits are set, re-registers listeners on the current
 * ObservableInt objects and applies the values with setVisibility. With a null view model, every
 * affected view gets visibility 0, which is View.VISIBLE.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.viewmodel.LaunchLogoViewModel;

public class ActivityLaunchLogoBindingImpl extends ActivityLaunchLogoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have ids but no expressions: logo_layout goes to slot 4 and logoView to
        // slot 5. Per the private constructor's casts, slots 0 to 3 hold content, progressBar,
        // reconnectButton and connectButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_layout, 4);
        sViewsWithIds.put(R.id.logoView, 5);
    }

    public ActivityLaunchLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 6 slots, one for each view the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLaunchLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.connectButton.setTag(null);
        this.content.setTag(null);
        this.progressBar.setTag(null);
        this.reconnectButton.setTag(null);
        // After the tags on the views with expressions are cleared, the root is tagged with this
        // binding, so a later bind on the same root finds it.
        setRootTag(root);
        // Sets the initial dirty state, so the first executeBindings reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 (flag 4) alone is enough because each of the masks
                // 0x19, 0x1a and 0x1c contains it, so every read and setVisibility runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes BR.viewModel to setViewModel and returns false for any other id; a non-null value of
     * another type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LaunchLogoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LaunchLogoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all three masks, so a new view model causes all three
            // visibilities to be re-read and their listeners moved to the new ObservableInts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is connect, 1 is
        // reconnect and 2 is the progress bar. Returning true makes ViewDataBinding schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetConnectVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelGetReconnectVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelGetProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetConnectVisibility(android.databinding.ObservableInt ViewModelGetConnectVisibility, int fieldId) {
        // ObservableInt.set notifies with BR._all; any other field id is ignored and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetReconnectVisibility(android.databinding.ObservableInt ViewModelGetReconnectVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetProgressBarVisibility(android.databinding.ObservableInt ViewModelGetProgressBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change that arrives during the rest of the
            // method sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetConnectVisibilityGet = 0;
        int viewModelGetReconnectVisibilityGet = 0;
        android.databinding.ObservableInt viewModelGetProgressBarVisibility = null;
        int viewModelGetProgressBarVisibilityGet = 0;
        android.databinding.ObservableInt viewModelGetReconnectVisibility = null;
        android.databinding.ObservableInt viewModelGetConnectVisibility = null;
        com.selnonex.talksuiteui.viewmodel.LaunchLogoViewModel viewModel = mViewModel;

        // 0x1f is the union of all five flags, so any dirty bit enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers flags 0, 3 and 4, meaning the connect int changed, the view model was
            // replaced, or everything was invalidated. For example, after only setViewModel,
            // dirtyFlags is 0x8, and 0x8 & 0x19 = 0x8, so this branch runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.getConnectVisibility()
                    viewModelGetConnectVisibility = (viewModel != null) ? viewModel.getConnectVisibility() : null;
                    // Moves the field 0 listener to the current ObservableInt and drops it from
                    // any previous one; a null value only unregisters.
                    updateRegistration(0, viewModelGetConnectVisibility);


                    if (viewModelGetConnectVisibility != null) {
                        // read viewModel.getConnectVisibility().get()
                        viewModelGetConnectVisibilityGet = viewModelGetConnectVisibility.get();
                    }
            }
            // 0x1a covers flags 1, 3 and 4, so a change to the connect int alone (0x1) skips this
            // read.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.getReconnectVisibility()
                    viewModelGetReconnectVisibility = (viewModel != null) ? viewModel.getReconnectVisibility() : null;
                    updateRegistration(1, viewModelGetReconnectVisibility);


                    if (viewModelGetReconnectVisibility != null) {
                        // read viewModel.getReconnectVisibility().get()
                        viewModelGetReconnectVisibilityGet = viewModelGetReconnectVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.getProgressBarVisibility()
                    viewModelGetProgressBarVisibility = (viewModel != null) ? viewModel.getProgressBarVisibility() : null;
                    updateRegistration(2, viewModelGetProgressBarVisibility);


                    if (viewModelGetProgressBarVisibility != null) {
                        // read viewModel.getProgressBarVisibility().get()
                        viewModelGetProgressBarVisibilityGet = viewModelGetProgressBarVisibility.get();
                    }
            }
        }
        // Uses the same mask as the read above, so setVisibility only applies a value that was
        // just read and never the default 0 of an unread branch.
        if ((dirtyFlags & 0x19L) != 0) {

            this.connectButton.setVisibility(viewModelGetConnectVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(viewModelGetProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.reconnectButton.setVisibility(viewModelGetReconnectVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.connectVisibility
        flag 1 (0x2L): viewModel.reconnectVisibility
        flag 2 (0x4L): viewModel.progressBarVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
