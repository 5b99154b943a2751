/*
 * Holds an image as a URL or as raw bytes, with a flag set only when one was given.
 */
package com.selnonex.talksuitecore.model;

import org.json.JSONObject;

public final class Image {
    private boolean valid = false;
    private String url = null;
    private byte[] data = null;

    public Image(String url) {
        if (url != null && url.length() != 0) {
            this.url = url;
            valid = true;
        }
    }

    public Image(byte[] data) {
        this.data = data;
        valid = data != null;
    }

    public Image(JSONObject json) {
        // optString yields an empty string for a missing url key, which the URL constructor treats
        // as invalid.
        this(json.optString("url"));
    }

    public boolean isValid() {
        return valid;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getData() { return data; }
}
