/*
 * Action card with a title, subtitle, text and image, and the base that hero and clock-in cards
 * reuse by passing their own view type to the protected constructor. Its size score weighs each
 * part, with the body text counted by its length.
 */
package com.selnonex.talksuitecore.model.card;

import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.Button;

import java.util.List;
import java.util.Objects;

public class ThumbnailCard extends ActionCard {
    private final String title;
    private final String subtitle;
    private final String text;
    private final Image image;

    public ThumbnailCard(String title, String subtitle, String text, Image image, List<Button> buttons) {
        this(VIEWTYPE_THUMBNAIL, title, subtitle, text, image, buttons);
    }

    protected ThumbnailCard(int viewType, String title, String subtitle, String text, Image image, List<Button> buttons) {
        super(viewType, buttons);

        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.image = image;
    }

    @Override
    public int hashCode() {
        // The image is left out of hashing and equality; only the inherited fields plus title,
        // subtitle and text are compared.
        return Objects.hash(super.hashCode(), title, subtitle, text);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThumbnailCard)) return false;
        ThumbnailCard card = (ThumbnailCard) o;
        return super.equals(o) &&
                Objects.equals(title, card.title) &&
                Objects.equals(subtitle, card.subtitle) &&
                Objects.equals(text, card.text);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        // Returns null without touching the image when there is no image.
        return image != null ? image.getUrl() : null ;
    }

    @Override
    public int predictSizeScore() {
        // Reads through the getters, so subclass overrides such as ClockInCard.getTitle feed in. A
        // title, a subtitle, a 40-character text, an image URL and one button give 10 + 10 + 40 +
        // 50 + 20 = 130.
        int score = 0;
        if (getTitle() != null) score += Card.TEXT_POINTS;
        if (getSubtitle() != null) score += Card.TEXT_POINTS;
        if (getText() != null) score += getText().length();
        if (getImageUrl() != null) score += Card.IMAGE_POINTS;
        if (getButtons() != null) score += getButtons().size() * BUTTON_POINTS;
        return score;
    }
}
