/*
 * Writes a StickerEntity message into the item_sticker_bot views: image resource and content
 * description, message text, and a timestamp with its own visibility. It also hosts a nested
 * IncludedBotIconBinding for an included layout. The message has no observable fields, so only
 * setMessage and invalidateAll record work in mDirtyFlags (0x1 message, 0x2 full invalidation).
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to the nested binding, so the item and its icon update together.
 */
package com.selnonex.peoplefirst.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.R;
import com.selnonex.talksuitecore.model.StickerEntity;

public class ItemStickerBotBindingImpl extends ItemStickerBotBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots are used. The view in slot 1 contains an include named included_bot_icon,
    // whose binding is built from R.layout.included_bot_icon and stored in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[]{"included_bot_icon"},
            new int[]{5},
            new int[]{R.layout.included_bot_icon});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final com.selnonex.talksuiteui.databinding.IncludedBotIconBinding mboundView11;
  @NonNull
  private final android.widget.TextView mboundView4;

  public ItemStickerBotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slots are 0 for the root LinearLayout, 1 for the inner LinearLayout, 2 for the image, 3
    // for the text, 4 for the timestamp TextView and 5 for the nested binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemStickerBotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is watched, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.imageField.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.selnonex.talksuiteui.databinding.IncludedBotIconBinding) bindings[5];
    // Registers the nested binding as contained in this one, so it is handled as part of this
    // binding.
    setContainedBinding(this.mboundView11);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.textField.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the nested binding too makes a full refresh redraw the icon as well.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending for this one.
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      // 0x1 falls in mask 0x3, so a new message rewrites all five view properties on the next
      // pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same lifecycle owner as this one.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String messageTimestamp = null;
    java.lang.String messageText = null;
    int messageTimestampVisibility = 0;
    com.selnonex.talksuitecore.model.StickerEntity message = mMessage;
    int messageImageResource = 0;

    // 0x3 covers a new message (0x1) or a full invalidation (0x2), and both paths rewrite the same
    // views.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null message leaves null strings, image resource 0 and timestamp visibility 0
        // (View.VISIBLE), so the texts are cleared but the timestamp view stays visible.
        if (message != null) {
          // read message.timestamp
          messageTimestamp = message.getTimestamp();
          // read message.text
          messageText = message.getText();
          // read message.imageResource
          messageImageResource = message.getImageResource();
          // read message.timestampVisibility
          messageTimestampVisibility = message.getTimestampVisibility();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The content description reuses the message text and is set only on build SDK 4 or higher.
      if(getBuildSdkInt() >= 4) {
        this.imageField.setContentDescription(messageText);
      }
      com.selnonex.talksuiteui.binding.BindingAdapters.setImageViewResource(this.imageField, messageImageResource);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, messageTimestamp);
      this.mboundView4.setVisibility(messageTimestampVisibility);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textField, messageText);
    }
    // Runs the nested binding's pending work on every pass, even when this binding's own bits are
    // clear.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): message
    flag 1 (0x2L): null
  flag mapping end*/
}
