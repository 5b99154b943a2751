/*
 * Writes a StickerEntity message into the item_sticker_user views: image and content description,
 * message text, a status string, and a timestamp with its visibility. setMessage and invalidateAll
 * set bits in mDirtyFlags (0x1 message, 0x2 full invalidation) and request a rebind.
 * executeBindings snapshots and clears these bits under the lock. If either bit is set, it reads
 * every value from the message and writes all six view properties together. No observable fields
 * are watched, so changes inside a message show only after setMessage or invalidateAll.
 */
package com.selnonex.peoplefirst.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.talksuitecore.model.StickerEntity;

public class ItemStickerUserBindingImpl extends ItemStickerUserBinding {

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
  private final android.widget.TextView mboundView4;

  public ItemStickerUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: 0 for the root LinearLayout, 1 for the image, 2 for the message text,
    // 3 for the user status and 4 for the timestamp TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemStickerUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.imageField.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.textField.setTag(null);
    this.textUserStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies in mask 0x3, so the next executeBindings rewrites every view.
        mDirtyFlags = 0x2L;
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
    // Only id 7 (message) is known here; other ids return false.
    boolean variableSet = true;
    // 7: message
    if (7 == variableId) {
      setMessage((StickerEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable StickerEntity Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so no field change can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits together under the lock lets a setMessage during binding
      // schedule its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String messageTimestamp = null;
    java.lang.String messageText = null;
    com.selnonex.talksuitecore.model.StickerEntity message = mMessage;
    int messageImageResource = 0;
    int messageTimestampVisibility = 0;
    java.lang.String messageUserResource = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // When the message is null every value keeps its default: the texts are cleared, the image
        // resource is 0 and the timestamp visibility is 0 (View.VISIBLE). Otherwise the status
        // string is built from the root view's Context.
        if (message != null) {
          // read message.timestamp
          messageTimestamp = message.getTimestamp();
          // read message.text
          messageText = message.getText();
          // read message.imageResource
          messageImageResource = message.getImageResource();
          // read message.timestampVisibility
          messageTimestampVisibility = message.getTimestampVisibility();
          // read message.getStatusString(root.context)
          messageUserResource = message.getStatusString(getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      if(getBuildSdkInt() >= 4) {
        this.imageField.setContentDescription(messageText);
      }
      com.selnonex.talksuiteui.binding.BindingAdapters.setImageViewResource(this.imageField, messageImageResource);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, messageTimestamp);
      this.mboundView4.setVisibility(messageTimestampVisibility);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textField, messageText);
      // The status view gets the string computed above from the root's context.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textUserStatus, messageUserResource);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): message
    flag 1 (0x2L): null
  flag mapping end*/
}
