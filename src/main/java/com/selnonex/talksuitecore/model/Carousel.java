package com.selnonex.talksuitecore.model;

import com.selnonex.talksuitecore.model.card.Card;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A bot message that shows its cards side by side. Cards are added in the order of the activity's
 * attachments.
 */
public class Carousel extends Message {

    private final List<Card> cards;

    public Carousel(String senderId, Date timestamp, String activityId, String replyToId) {
        super(VIEWTYPE_CAROUSEL, senderId, timestamp, activityId, replyToId);
        this.cards = new ArrayList<>();
    }

    /**
     * Used by MessageList's reflective clone. The copy gets its own list holding the same cards.
     */
    public Carousel(Carousel other) {
        super(other);
        this.cards = new ArrayList<>(other.cards);
    }

    public void addCard(Card card) {
        cards.add(card);
    }

    public List<Card> getCards() {
        return cards;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), cards);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Carousel)) return false;
        Carousel other = (Carousel) o;
        return super.equals(other) && cards.equals(other.cards);
    }
}
