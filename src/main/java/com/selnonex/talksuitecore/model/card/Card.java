/*
 * Root of the card model: each instance takes a sequential viewId at construction and keeps a
 * fixed viewType, while subclasses supply a size estimate built from the point constants below.
 * Equality is keyed on viewId and viewType, and subclasses layer their own fields on top of that
 * check.
 */
package com.selnonex.talksuitecore.model.card;

import android.view.View;

import com.selnonex.pfcore.binding.ListItemComparable;

import java.util.Objects;

public abstract class Card implements ListItemComparable {

    public static final int
            VIEWTYPE_THUMBNAIL = 0,
            VIEWTYPE_HERO = 1,
            VIEWTYPE_PERSON = 2,
            VIEWTYPE_CLOCKIN = 3,
            VIEWTYPE_RECEIPT = 4,
            VIEWTYPE_EMAIL = 5,
            VIEWTYPE_DATE_PERIOD = 6;

    /**
     * Weights that subclasses add up in predictSizeScore, one per title or text line, button,
     * image or other block.
     */
    public final static int
            TEXT_POINTS = 10,
            BUTTON_POINTS = 20,
            IMAGE_POINTS = 50,
            OTHER_POINTS = 30;
    /**
     * Shared by all Card subclasses and only read and bumped inside the synchronized block in the
     * constructor.
     */
    private static int counter = 0;

    private final int viewId;

    private final int viewType;

    private int botIconVisibility = View.GONE;

    abstract public int predictSizeScore();

    /**
     * Package-private, so only classes in this package can extend Card.
     */
    Card(int viewType) {
        synchronized (Card.class) { // to ensure unique id
            viewId = counter++;
        }
        this.viewType = viewType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewId, viewType, botIconVisibility);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Card)) return false;
        Card card = (Card) o;
        // Because viewId comes from a counter bumped once per construction, two separately built
        // cards compare unequal even when their content is identical.
        return viewId == card.viewId &&
                viewType == card.viewType;
    }

    @Override
    public int getViewId() {
        return viewId;
    }

    public int getViewType() {
        return viewType;
    }

    public int getBotIconVisibility() {
        return botIconVisibility;
    }

    public void setBotIconVisibility(int visibility) {
        botIconVisibility = visibility;
    }

}
