/*
 * Adds to Person a per-instance view id for list binding, drawn from a static counter under the
 * class lock. Equality requires the same class, equal Person state and the same viewId. Because
 * each instance's viewId is distinct, hashing on viewId alone stays consistent with equals.
 */
package com.selnonex.talksuitecore.model.attachments;

import com.selnonex.pfcore.binding.ListItemComparable;
import com.selnonex.talksuitecore.model.Image;

import java.util.Objects;

public class Contact extends Person implements ListItemComparable {

    private static int counter;

    private final int viewId;

    public Contact(String name, String email, Image image) {
        super(name, email, image);
        synchronized(Contact.class) {
            this.viewId = counter++;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contact contact = (Contact) o;
        return super.equals(contact) &&
                viewId == contact.viewId;
    }

    @Override
    public int hashCode() {

        return Objects.hash(viewId);
    }

    @Override
    public int getViewId() {
        return viewId;
    }
}
