/*
 * Fills a person card from a Person: name, email, initial letter and a circular image. Parts are
 * hidden when data is missing. The only variable is `person`, and no observable slots are
 * registered, so the card updates only through setPerson or invalidateAll, never through changes
 * inside the Person. mDirtyFlags uses 0x1 for a new person and 0x2 for full invalidation. Bits 0x4
 * to 0x200 are set only on the local copy in executeBindings, to record which branch of each
 * conditional was taken.
 */
package com.selnonex.talksuiteui.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuiteui.BR;

public class IncludedPersonBindingImpl extends IncludedPersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public IncludedPersonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views by index. 0 is the root LinearLayout, 1 the ImageView, 2 the initial's
        // TextView, 3 the name and 4 the email.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludedPersonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because nothing inside Person is watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.emailField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because every binding in executeBindings tests the mask
                // 0x3.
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
        boolean variableSet = true;
        // Only BR.person is accepted. A value of another type fails the cast.
        if (BR.person == variableId) {
            setPerson((com.selnonex.talksuitecore.model.attachments.Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPerson(@Nullable Person Person) {
        this.mPerson = Person;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings read every Person property again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.person);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // person
        com.selnonex.talksuitecore.model.attachments.Person person = mPerson;
        // person.image
        com.selnonex.talksuitecore.model.Image personImage = null;
        // person.email
        java.lang.String personEmail = null;
        // person.name is empty
        boolean androidStringEmptyEmpty = false;
        // person.initial
        java.lang.String personInitial = null;
        // person.email is empty
        boolean androidStringEmptyEmpty1Empty = false;
        // !name.empty ? View.VISIBLE : View.GONE
        int androidStringEmptyEmpty1EmptyViewVISIBLEViewGONE = 0;
        // !name.empty
        boolean androidStringEmptyEmpty1Empty1 = false;
        // person.image != null
        boolean personImageJavaLangObjectNull = false;
        // email.empty ? View.GONE:View.VISIBLE
        int androidStringEmptyEmptyViewGONEViewVISIBLE = 0;
        // person.image.valid
        boolean personImageValid = false;
        // person.image.valid ? View.VISIBLE : View.GONE
        int personImageValidViewVISIBLEViewGONE = 0;
        // person.image.url
        java.lang.String personImageUrl = null;
        // person.name
        java.lang.String personName = null;

        // Either a new person (0x1) or full invalidation (0x2) recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null person leaves name and email null. Both then count as empty, which hides the
            // whole card.
            if (person != null) {
                // read person.image
                personImage = person.getImage();
                // read person.initial
                personInitial = person.getInitial();
                // read person.email
                personEmail = person.getEmail();
                // read person.name
                personName = person.getName();
            }
            // read person.image != null
            personImageJavaLangObjectNull = (personImage) != (null);
            // read email.empty
            androidStringEmptyEmpty1Empty = android.text.TextUtils.isEmpty(personEmail);
            // read name.empty
            androidStringEmptyEmpty = android.text.TextUtils.isEmpty(personName);
            // The inner mask test repeats the outer one and is always true at this point. It only
            // records the branch bit.
            if((dirtyFlags & 0x3L) != 0) {
                if(personImageJavaLangObjectNull) {
                        // 0x8 marks that an image exists, which enables the isValid read below.
                        // 0x4 marks that there is none.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x20 records an empty email and 0x10 a non-empty one.
                if(androidStringEmptyEmpty1Empty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read email.empty ? View.GONE:View.VISIBLE
            androidStringEmptyEmptyViewGONEViewVISIBLE = ((androidStringEmptyEmpty1Empty) ? (View.GONE) : (View.VISIBLE));
            // read !name.empty
            androidStringEmptyEmpty1Empty1 = !androidStringEmptyEmpty;
            // 0x80 records a non-empty name and 0x40 an empty one.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidStringEmptyEmpty1Empty1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read !name.empty ? View.VISIBLE : View.GONE
            androidStringEmptyEmpty1EmptyViewVISIBLEViewGONE = ((androidStringEmptyEmpty1Empty1) ? (View.VISIBLE) : (View.GONE));
        }
        // Calls isValid only when an image exists. The null check repeats what bit 0x8 already
        // implies.
        if ((dirtyFlags & 0x8L) != 0 && personImage != null) {
            // read person.image.valid
            personImageValid = personImage.isValid();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // read person.image != null ? person.image.valid:false
            personImageValid = ((personImageJavaLangObjectNull) ? (personImageValid) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                // 0x200 records a valid image and 0x100 an invalid or missing one.
                if(personImageValid) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read person.image != null ? person.image.valid:false ? View.VISIBLE : View.GONE
                personImageValidViewVISIBLEViewGONE = ((personImageValid) ? (View.VISIBLE) : (View.GONE));
            // read person.image.url
            personImageUrl = ((personImage) != null) ? (personImage.getUrl()) : (null);
        }
        // All views are updated together whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.emailField, personEmail);
            this.emailField.setVisibility(androidStringEmptyEmptyViewGONEViewVISIBLE);
            this.mboundView0.setVisibility(androidStringEmptyEmpty1EmptyViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(personImageValidViewVISIBLEViewGONE);
            // Passes the URL, which may be null, to the app's circular-image adapter. This happens
            // even when the ImageView has just been set to GONE.
            com.selnonex.talksuiteui.binding.BindingAdapters.setCircularImageUrl(this.mboundView1, personImageUrl);
            // The initial is always set, and its TextView's visibility is not bound here.
            TextViewBindingAdapter.setText(this.mboundView2, personInitial);
            TextViewBindingAdapter.setText(this.nameField, personName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
