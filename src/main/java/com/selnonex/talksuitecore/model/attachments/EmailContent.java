/*
 * A value object for an email's id, subject and body, with equality decided by all three.
 */
package com.selnonex.talksuitecore.model.attachments;

import java.util.Objects;

/**
 * The email shown on an email card.
 */
public class EmailContent {

    /**
     * The id takes part in equals and hashCode though no getter exposes it, so emails with the
     * same subject and body but different ids are unequal.
     */
    private final String id;
    private final String subject;
    private final String body;

    public EmailContent(String id, String subject, String body) {
        this.id = id;
        this.subject = subject;
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals an EmailContent.
        if (o == null || getClass() != o.getClass()) return false;
        EmailContent that = (EmailContent) o;
        return Objects.equals(id, that.id)
                && Objects.equals(subject, that.subject)
                && Objects.equals(body, that.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, subject, body);
    }
}
