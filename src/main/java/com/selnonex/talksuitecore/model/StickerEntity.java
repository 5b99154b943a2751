/*
 * Wraps a Sticker as a Message, forwarding its image resource and text, and includes the sticker
 * in logging, hashing and equality.
 */
package com.selnonex.talksuitecore.model;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.viewmodel.Sticker;

import java.util.Date;
import java.util.Objects;

public class StickerEntity extends Message {

    private final Sticker sticker;

    public StickerEntity(Sticker sticker) {
        super(7);
        this.sticker = sticker;
    }

    public StickerEntity(Sticker sticker, Date timestamp, boolean fromBot) {
        // The first Message argument depends on direction: 8 when fromBot is true, 9 otherwise.
        // The id passed is always an empty string.
        super(fromBot ? 8 : 9, timestamp, "");
        this.sticker = sticker;
    }

    public StickerEntity(StickerEntity other) {
        super(other);
        // Shares the same Sticker instance with the source.
        this.sticker = other.sticker;
    }

    @Override
    public void log(String tag) {
        // Appends the sticker name right after the Message string with no separator.
        Logger.debug(tag, super.toString() + "name=" + sticker.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), sticker.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof StickerEntity == false) {
            return false;
        }
        StickerEntity other = (StickerEntity) o;
        return super.equals(other) && sticker.equals(other.sticker);
    }

    public int getImageResource() {
        return sticker.getImageResource();
    }

    public String getText() {
        return sticker.getText();
    }
}
