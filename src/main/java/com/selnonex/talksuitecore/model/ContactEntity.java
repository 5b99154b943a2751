/*
 * Chat message that carries a Contact attachment, built either as a user-sent item or from a
 * received activity whose echo flag picks the user-echo or bot view type; equality and hashing
 * extend Message's with the contact.
 */
package com.selnonex.talksuitecore.model;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.attachments.Contact;

import java.util.Date;
import java.util.Objects;

public class ContactEntity extends Message {
    private final Contact contact;

    public ContactEntity(Contact contact) {
        super(Message.VIEWTYPE_CONTACT_USER);
        this.contact = contact;
    }

    public ContactEntity(Contact contact, Date time, boolean echo) {
        super(echo ? Message.VIEWTYPE_CONTACT_USER_ECHO : Message.VIEWTYPE_CONTACT_BOT,
                time, "");
        this.contact = contact;
    }

    public ContactEntity (ContactEntity contactEntity) {
        super(contactEntity);
        // The copy shares the same Contact instance and keeps the view id, so a clone made by
        // MessageList still equals and hashes like the original.
        this.contact = contactEntity.contact;
    }

    @Override
    public void log(String tag) {
        // super.toString already ends with a comma, so the name follows it directly.
        Logger.debug(tag, super.toString() + "name=" + contact.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), contact.hashCode());
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof ContactEntity)) return false;

        ContactEntity m = (ContactEntity)o;

        if (!super.equals(m)) return false;
        if (!contact.equals(m.contact)) return false;

        return true;
    }

    public Contact getContact() { return contact;    }

    public Image getImage() {
        return contact.getImage();
    }
}
