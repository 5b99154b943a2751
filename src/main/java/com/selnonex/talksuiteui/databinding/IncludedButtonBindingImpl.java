/*
 * Pushes the tag, the button title and a click listener onto the Button view of included_button.
 * Each setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings later swaps the
 * flags for zero under the lock and updates only the view properties whose bits are set. Clicks
 * come back through _internalCallbackOnClick, which reads the current callback and button at click
 * time, so replacing the callback needs no view update.
 */
package com.selnonex.talksuiteui.databinding;

import android.view.View;

import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.ui.ButtonCallback;

public class IncludedButtonBindingImpl extends IncludedButtonBinding implements com.selnonex.talksuiteui.generated.callback.OnClickListener.Listener {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Bits: 0x1 tag, 0x2 callback, 0x4 button, 0x8 full refresh; the constructor replaces the
   * initial all-ones value with 0x8 through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.Button mboundView1;
  private final android.view.View.OnClickListener mCallback1;

  public IncludedButtonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's two bound views: index 0 is the root LinearLayout and
    // index 1 is the Button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IncludedButtonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the view tag that mapBindings used to find this view, so the tag is free for later
    // use.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.selnonex.talksuiteui.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for an id this layout does not declare, so a caller can tell the value was not
    // accepted.
    boolean variableSet = true;
    if (BR.tag == variableId) {
      setTag((String) variable);
    }
    else if (BR.callback == variableId) {
      setCallback((ButtonCallback) variable);
    }
    else if (BR.button == variableId) {
      setButton((com.selnonex.talksuitecore.model.attachments.Button) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTag(String Tag) {
    this.mTag = Tag;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.tag);
    super.requestRebind();
  }
  @Override
  public void setCallback(ButtonCallback callback) {
    this.mCallback = callback;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }
  @Override
  public void setButton(com.selnonex.talksuitecore.model.attachments.Button button) {
    this.mButton = button;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.button);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tag = mTag;
    com.selnonex.talksuitecore.model.attachments.Button button = mButton;
    java.lang.String buttonTitle = null;

    // Mask 0xc recomputes the title on a button change or a full refresh; a null button leaves the
    // title null, which empties the text.
    if ((dirtyFlags & 0xcL) != 0) {
            if (button != null) {
                // read button.title
                buttonTitle = button.getTitle();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x9L) != 0) {
        // Example: after only setButton the flags are 0x4, so 0x4 & 0x9 is 0 and the tag is left
        // alone, while 0x4 & 0xc is non-zero and the text is updated.
        this.mboundView1.setTag(tag);
    }
    // The listener object never changes after construction, so it is attached only on a full
    // refresh (0x8).
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView1.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, buttonTitle);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // callback
    com.selnonex.talksuiteui.ui.ButtonCallback callback = mCallback;
    // button
    com.selnonex.talksuitecore.model.attachments.Button button = mButton;

    // With no callback set, the click is ignored; the button handed to the callback may still be
    // null.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {
        callback.onClick(button);
    }
  }
}
