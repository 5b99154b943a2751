/*
 * Reads a conversation's id, token, stream URL and expiry from a JSON string through
 * ConversationParser and records whether parsing succeeded.
 */
package com.selnonex.talksuitecore.model;

import android.text.TextUtils;

import com.selnonex.talksuitecore.parser.ConversationParser;

import org.json.JSONException;

public class Conversation {

    private String id;
    private String token;
    private String streamUrl;
    /**
     * These stay at -1 and false, with the strings null, when the input is null or empty or the
     * parser reports it invalid; isValid tells these defaults apart from parsed values.
     */
    private int expiresIn = -1;
    private boolean valid = false;

    /**
     * A JSONException from the parser propagates to the caller.
     */
    public Conversation(String jsonString) throws JSONException {
        if (!TextUtils.isEmpty(jsonString)) {
            ConversationParser parser = new ConversationParser(jsonString, false);
            if (parser.isValid()) {
                this.id = parser.getConversationId();
                this.token = parser.getToken();
                this.streamUrl = parser.getStreamUrl();
                this.expiresIn = parser.getExpiresIn();
                this.valid = true;
            }
        }
    }

    public final String getId() {
        return id;
    }

    public final String getToken() {
        return token;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final boolean isValid() {
        return valid;
    }
}
