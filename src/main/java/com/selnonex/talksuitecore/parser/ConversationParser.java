/*
 * Reads conversation credentials from a JSON response and checks that they are complete. The
 * isRenewal flag is fixed at construction and relaxes validation, because a renewal response is
 * not required to carry streamUrl or referenceGrammarId.
 */
package com.selnonex.talksuitecore.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationParser {

    private final JSONObject mJsonResponse;
    private final boolean mIsRenewal;

    public ConversationParser(String jsonResponse, boolean isRenewal) throws JSONException {
        mJsonResponse = new JSONObject(jsonResponse);
        mIsRenewal = isRenewal;
    }

    public String getConversationId() throws JSONException {
        return mJsonResponse.getString("conversationId");
    }

    public String getToken() throws JSONException {
        return mJsonResponse.getString("token");
    }

    public int getExpiresIn() throws JSONException {
        return mJsonResponse.getInt("expires_in");
    }

    public String getStreamUrl() throws JSONException {
        return mJsonResponse.getString("streamUrl");
    }

    public String getReferencedGrammarId() throws JSONException {
        return mJsonResponse.getString("referenceGrammarId");
    }

    /**
     * The getters use getString, so a missing conversationId or token throws instead of returning
     * false. When mIsRenewal is true, short-circuiting skips the stream URL and grammar id reads,
     * so their absence cannot throw. For expires_in, only its presence is checked.
     */
    public boolean isValid() throws JSONException {
        return !getConversationId().isEmpty() && !getToken().isEmpty() &&
                (mIsRenewal || !getStreamUrl().isEmpty()) &&
                (mIsRenewal || !getReferencedGrammarId().isEmpty()) &&
                mJsonResponse.has("expires_in");
    }
}
