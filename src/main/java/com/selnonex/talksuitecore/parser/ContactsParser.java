/*
 * Turns a JSON array of contact objects into Contact models, dropping entries without a name.
 * getContacts walks the array in order and hands each object to parseContact.
 */
package com.selnonex.talksuitecore.parser;

import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.Contact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsParser {

    private final JSONArray contactsJson;

    public ContactsParser(JSONArray conactsJson) {
        this.contactsJson = conactsJson;
    }

    /**
     * A missing name defaults to the string "null", so an absent key and a literal "null" value
     * both skip the entry. Once a name exists, email is required and throws if absent, while image
     * falls back to an empty string through optString.
     */
    private static Contact parseContact(JSONObject contact) throws JSONException {
        String name = contact.optString("name", "null");
        if (!name.equals("null")) {
            String email = contact.getString("email");
            String avatar = contact.optString("image");
            Image image = new Image(avatar);

            return new Contact(name, email, image);
        }

        return null;
    }

    /**
     * Input order is kept and skipped entries leave no gap: three objects, one without a name,
     * give a list of two.
     */
    public List<Contact> getContacts() throws JSONException {
        int contactsLength = contactsJson.length();
        List<Contact> contacts = new ArrayList<>();

        for (int i = 0; i < contactsLength; i++) {
            JSONObject contactJson = contactsJson.getJSONObject(i);
            Contact contact = parseContact(contactJson);
            if (contact != null) {
                contacts.add(contact);
            }
        }

        return contacts;
    }

}
