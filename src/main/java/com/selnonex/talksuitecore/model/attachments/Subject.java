package com.selnonex.talksuitecore.model.attachments;

import org.json.JSONObject;

/**
 * The subject of a reminder. A missing "title" becomes "".
 */
public final class Subject {

    private final String title;

    public Subject(JSONObject json) {
        this.title = json.optString("title");
    }

    public String getTitle() {
        return title;
    }
}
