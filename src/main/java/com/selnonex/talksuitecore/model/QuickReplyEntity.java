/*
 * Represents a quick-reply message as a Message carrying a hero card and a TextEntity for its
 * text. The constructor builds that TextEntity from the same sender, timestamp, id and reply-to
 * id, so both describe one message. Equality and hashing combine the Message part, the card and
 * the inner entity.
 */
package com.selnonex.talksuitecore.model;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.card.HeroCard;

import java.util.Date;
import java.util.Objects;

public class QuickReplyEntity extends Message {

    private final HeroCard heroCard;
    private final TextEntity textEntity;

    public QuickReplyEntity(HeroCard heroCard, String text, String senderId, Date timestamp, String id, String replyToId) {
        super(10, senderId, timestamp, id, replyToId);
        this.heroCard = heroCard;
        // The inner entity comes from the five-argument TextEntity constructor, which passes 2 to
        // Message rather than the 10 used here.
        this.textEntity = new TextEntity(text, senderId, timestamp, id, replyToId);
    }

    public QuickReplyEntity(QuickReplyEntity other) {
        super(other);
        this.heroCard = other.heroCard;
        // Shares the other's card and text entity instances instead of copying them.
        this.textEntity = other.textEntity;
    }

    public HeroCard getHeroCard() {
        return heroCard;
    }

    public TextEntity getTextEntity() {
        return textEntity;
    }

    @Override
    public void log(String tag) {
        // Only the text is logged, not the hero card.
        Logger.debug(tag, super.toString() + " quick reply: text=" + textEntity.getText());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), heroCard, textEntity);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof QuickReplyEntity == false) {
            return false;
        }
        QuickReplyEntity other = (QuickReplyEntity) o;
        return super.equals(other)
                && heroCard.equals(other.heroCard)
                && textEntity.equals(other.textEntity);
    }
}
