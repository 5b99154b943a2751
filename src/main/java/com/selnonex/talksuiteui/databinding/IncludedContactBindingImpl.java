/*
 * Fills a contact row from a Person: a circular image, the initial and the name, each shown or
 * hidden from the data. setPerson and setCallback each set one bit in mDirtyFlags and request a
 * rebind. executeBindings takes the flags under the lock, derives the visibilities and texts from
 * the person, and writes them only to the views whose bits are set. Clicks on the image and on the
 * initial both come back through _internalCallbackOnClick, which reads the current callback and
 * person at click time.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.Contact;
import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.binding.BindingAdapters;
import com.selnonex.talksuiteui.ui.ContactCallback;

public class IncludedContactBindingImpl extends IncludedContactBinding implements com.selnonex.talksuiteui.generated.callback.OnClickListener.Listener {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Bits: 0x1 person, 0x2 callback, 0x4 full refresh from invalidateAll; the callback bit triggers
   * no view update, because clicks read mCallback directly.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.RelativeLayout mboundView0;
  private final android.widget.ImageView mboundView1;
  private final android.widget.TextView mboundView2;
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback2;

  public IncludedContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings finds four views: 0 is the root RelativeLayout, 1 the ImageView, 2 the initial
    // TextView, and 3 nameField, which goes to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IncludedContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.nameField.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.selnonex.talksuiteui.generated.callback.OnClickListener(this, 2);
    mCallback2 = new com.selnonex.talksuiteui.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Returns false for any id other than person or callback, so the variable is reported as not
    // taken.
    boolean variableSet = true;
    if (BR.person == variableId) {
      setPerson((Person) variable);
    }
    else if (BR.callback == variableId) {
      setCallback((ContactCallback) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPerson(Person Person) {
    this.mPerson = Person;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.person);
    super.requestRebind();
  }
  @Override
  public void setCallback(ContactCallback callback) {
    this.mCallback = callback;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.callback);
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
    Person person = mPerson;
    int personImageViewVISIBLEViewGONE = 0;
    int nameFieldViewVISIBLEViewGONE = 0;
    java.lang.String imageUrl = null;
    Image image = null;
    boolean imageValid = false;
    java.lang.String personInitial = null;
    java.lang.String name = null;
    boolean imageNotNull = false;

    // Mask 0x5: a person change or a full refresh recomputes everything; a null person leaves the
    // image, initial and name null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (person != null) {
            image = person.getImage();
            personInitial = person.getInitial();
            name = person.getName();
        }

        imageNotNull = (image) != (null);
        // Bit 0x10 lives only in the local copy and gates the isValid read below, so isValid is
        // never called on a missing image.
        if(imageNotNull) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }

        if (image != null) {
            imageUrl = image.getUrl();
        }

        // the name field is only shown for a non-empty name
        boolean nameNotEmpty = ((name != null) ? name.length() : 0) > 0;
        if(nameNotEmpty) {
                dirtyFlags |= 0x100L;
        }
        else {
                dirtyFlags |= 0x80L;
        }
        // Example: the name "Ann" has length 3 > 0, so the field is VISIBLE; a null or empty name
        // gives 0 and GONE.
        nameFieldViewVISIBLEViewGONE = ((nameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0x10L) != 0) {
            if (image != null) {
                // read person.image.isValid()
                imageValid = image.isValid();
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // A missing image forces imageValid to false, so the picture shows only when an image
        // exists and reports itself valid. An invalid image hides the view, but its URL is still
        // passed to the adapter.
        if (!imageNotNull) {
            imageValid = false;
        }
        if(imageValid) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
        personImageViewVISIBLEViewGONE = ((imageValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
        // The listeners are fixed objects, so they are attached only on a full refresh.
        this.mboundView1.setOnClickListener(mCallback2);
        this.mboundView2.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView1.setVisibility(personImageViewVISIBLEViewGONE);
        BindingAdapters.setCircularImageUrl(this.mboundView1, imageUrl);
        TextViewBindingAdapter.setText(this.mboundView2, personInitial);
        TextViewBindingAdapter.setText(this.nameField, name);
        this.nameField.setVisibility(nameFieldViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both sources run the same code: a null callback makes the click a no-op; otherwise the
    // current person is passed, cast to Contact.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // person
        com.selnonex.talksuitecore.model.attachments.Person person = mPerson;
        // callback
        com.selnonex.talksuiteui.ui.ContactCallback callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onClick((Contact) person);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // person
        com.selnonex.talksuitecore.model.attachments.Person person = mPerson;
        // callback
        com.selnonex.talksuiteui.ui.ContactCallback callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onClick((Contact) person);
        }
        break;
      }
    }
  }
}
