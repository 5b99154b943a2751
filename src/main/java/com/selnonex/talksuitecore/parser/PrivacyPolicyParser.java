/*
 * Builds a PrivacyPolicy from a JSON object holding privacy text and a version. A missing field or
 * the literal string "null" becomes Java null.
 */
package com.selnonex.talksuitecore.parser;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.PrivacyPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivacyPolicyParser {

    private static final String TEXT = "text";
    private static final String VERSION = "version";

    private PrivacyPolicyParser() {
        // hide constructor
    }

    /**
     * The text is stored as given, while the version is URL-decoded as UTF-8, so "1%2E2" becomes
     * "1.2". The "null" string check lets callers tell a missing value from a real one.
     */
    public static PrivacyPolicy parsePrivacyPolicy(JSONObject jsonObject) throws JSONException {

        final String privacyText;
        if (jsonObject.has(TEXT) && !jsonObject.getString(TEXT).equals("null")) {
            privacyText = jsonObject.getString(TEXT);
        } else {
            privacyText = null;
        }

        String privacyVersion = null;
        try {
            if (jsonObject.has(VERSION) && !jsonObject.getString(VERSION).equals("null")) {
                privacyVersion = URLDecoder.decode(jsonObject.getString(VERSION), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            Logger.debug(PrivacyPolicyParser.class.getSimpleName(), "Could not decode the versionId of the Privacy Policy.");
        }

        return new PrivacyPolicy(privacyText, privacyVersion);
    }
}
