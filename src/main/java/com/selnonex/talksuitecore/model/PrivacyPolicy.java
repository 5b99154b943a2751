/*
 * Holds a privacy policy's text and version. Nothing here changes them after construction, and the
 * getters return an empty string in place of null.
 */
package com.selnonex.talksuitecore.model;

import java.util.Objects;

public class PrivacyPolicy {
    private String text;
    private String version;

    public PrivacyPolicy(String text, String version) {
        this.text = text;
        this.version = version;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    /**
     * True only when both fields were given non-null; for example, a version of null gives false
     * whatever the text.
     */
    public boolean isNew() {
        return text != null && version != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof PrivacyPolicy == false) {
            return false;
        }
        PrivacyPolicy privacy = (PrivacyPolicy) o;
        // Compares the stored fields, not the getter results, so a null text and an empty text
        // count as different.
        return Objects.equals(text, privacy.text) && Objects.equals(version, privacy.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, version);
    }
}
