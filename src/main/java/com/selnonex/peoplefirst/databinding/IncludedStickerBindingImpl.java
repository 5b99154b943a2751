/*
 * Keeps the included_sticker views in step with a Sticker: its text, image resource, name and
 * observable visibility go into a TextView, the sticker ImageView and the root LinearLayout.
 * setSticker, invalidateAll and changes to the sticker's visibility ObservableInt only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * object lock and rewrites only the views whose inputs changed. Bit 0x1 is the visibility value,
 * 0x2 the sticker reference and 0x8 a full invalidation.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel;
import com.selnonex.talksuitecore.viewmodel.Sticker;

public class IncludedStickerBindingImpl extends IncludedStickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public IncludedStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array from the root; the casts below show slot 0 is the root
    // LinearLayout, 1 the ImageView and 2 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IncludedStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 is the sticker's visibility ObservableInt, registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.stickerImage.setTag(null);
    setRootTag(root);
    // Starting fully dirty makes the first executeBindings write every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both masks that executeBindings tests (0xb and 0xa), so a full invalidation
        // rewrites visibility, text, image, tag and content description.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 17 and 14 select sticker and viewModel; any other id returns false so the caller knows
    // this layout has no such variable.
    boolean variableSet = true;
    // 17: sticker
    if (17 == variableId) {
      setSticker((Sticker) variable);
    }
    // 14: viewModel
    else if (14 == variableId) {
      setViewModel((PFInputBarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSticker(@Nullable Sticker Sticker) {
    this.mSticker = Sticker;
    synchronized(this) {
      // 0x2 is in both masks, so a new sticker re-reads every sticker value and moves the
      // visibility listener to the new sticker's ObservableInt.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  public void setViewModel(@Nullable PFInputBarViewModel ViewModel) {
    // Only the field is stored here: no dirty bit is set, no rebind is requested, and
    // executeBindings does not read it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStickerGetVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStickerGetVisibility(ObservableInt Sticker_visibility, int fieldId) {
    // fieldId 0 is a change to the whole observable. It sets only 0x1, which is inside 0xb but
    // outside 0xa, so just the root's visibility is rewritten. Returning true lets the base class
    // schedule the rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive while views are being
      // written set fresh bits and get their own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the sticker is null: no text, image resource 0 and visibility 0,
    // which is View.VISIBLE.
    int stickerImageResource = 0;
    java.lang.String stickerName = null;
    com.selnonex.talksuitecore.viewmodel.Sticker sticker = mSticker;
    android.databinding.ObservableInt stickerVisibility = null;
    java.lang.String stickerText = null;
    int stickerGetVisibilityGetRes0 = 0;

    if ((dirtyFlags & 0xbL) != 0) {

        // read Sticker.visibility
        stickerVisibility = ((sticker != null) ? sticker.getVisibility() : null);

        // Moves the listener for local field 0 to the current ObservableInt, or drops it when the
        // sticker is null, so later onFieldChange calls come from the right object.
        updateRegistration(0, stickerVisibility);
        if ((dirtyFlags & 0xaL) != 0) {
          if (sticker != null) {
            // read Sticker.name
            stickerName = sticker.getName();
            // read Sticker.imageResource
            stickerImageResource = sticker.getImageResource();
            // read Sticker.text
            stickerText = sticker.getText();
          }
        }

        if (stickerVisibility != null) {
          // read Sticker.visibility.get()
          stickerGetVisibilityGetRes0 = stickerVisibility.get();
        }

    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.mboundView0.setVisibility(stickerGetVisibilityGetRes0);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stickerText);
      com.selnonex.talksuiteui.binding.BindingAdapters.setImageViewResource(this.stickerImage, stickerImageResource);
      // The ImageView's tag carries the sticker name for code that reads the view later.
      this.stickerImage.setTag(stickerName);
      // The content description is set only when the build SDK level is at least 4, and it reuses
      // the sticker text.
      if(getBuildSdkInt() >= 4) {
        this.stickerImage.setContentDescription(stickerText);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): sticker.getVisibility()
    flag 1 (0x2L): sticker
    flag 3 (0x8L): null
  flag mapping end*/
}
