/*
 * Holds one reminder parsed from JSON: an id, a Subject, an email and a due date kept as a raw
 * string. Only "subject" is required, and getJSONObject throws JSONException without it;
 * Attachment.getArrayItems then skips that reminder. The other keys become "" when absent, through
 * optString.
 */
package com.selnonex.talksuitecore.model.attachments;

import org.json.JSONException;
import org.json.JSONObject;

public final class Reminder {

    private final String id;
    private final Subject subject;
    private final String email;
    private final String dueDate;

    public Reminder(JSONObject json)
            throws JSONException
    {
        this(
                json.optString("id"),
                new Subject(json.getJSONObject("subject")),
                json.optString("email"),
                json.optString("dueDate")
        );
    }

    private Reminder(String id, Subject subject, String email, String dueDate)
    {
        this.id = id;
        this.subject = subject;
        this.email = email;
        this.dueDate = dueDate;
    }

    public String getId() {
        return id;
    }

    public Subject getSubject() {
        return subject;
    }

    public String getEmail() {
        return email;
    }

    public String getDueDate() {
        return dueDate;
    }
}
