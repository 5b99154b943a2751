/*
 * Represents a plain text message on top of Message. The constructors differ only in the first
 * value handed to Message and in how much metadata they carry.
 */
package com.selnonex.talksuitecore.model;

import com.selnonex.pfcore.util.Logger;

import java.util.Date;
import java.util.Objects;

public class TextEntity extends Message {

    private final String text;

    public TextEntity(String text) {
        super(0);
        this.text = text;
    }

    public TextEntity(String text, Date timestamp, String id, boolean fromBot) {
        // fromBot true passes 1 and false passes 2. Activity.createToBotMessage feeds its
        // keyboardInput flag into this slot.
        super(fromBot ? 1 : 2, timestamp, id);
        this.text = text;
    }

    public TextEntity(String text, String senderId, Date timestamp, String id, String replyToId) {
        // Always passes 2, whatever the sender. QuickReplyEntity builds its inner text through
        // this constructor.
        super(2, senderId, timestamp, id, replyToId);
        this.text = text;
    }

    public TextEntity(TextEntity other) {
        super(other);
        this.text = other.text;
    }

    public String getText() {
        return text;
    }

    @Override
    public void log(String tag) {
        Logger.debug(tag, super.toString() + "text=" + text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), text);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof TextEntity == false) {
            return false;
        }
        TextEntity other = (TextEntity) o;
        return super.equals(other) && text.equals(other.text);
    }
}
