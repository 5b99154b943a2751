/*
 * Thumbnail card rendered with the hero view type. Its buttons-only constructor leaves every text
 * and image part null, so the score is 20 per button.
 */
package com.selnonex.talksuitecore.model.card;

import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.Button;

import java.util.List;

public class HeroCard extends ThumbnailCard {
    public HeroCard(String title, String subtitle, String text, Image image, List<Button> buttons) {
        super(VIEWTYPE_HERO, title, subtitle, text, image, buttons);
    }
    public HeroCard(List<Button> buttons) {
        this(null, null, null, null, buttons);
    }
}
