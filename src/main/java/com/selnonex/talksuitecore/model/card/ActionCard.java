/*
 * Abstract card base that adds a list of action buttons to Card and folds that list into equality
 * and hashing, so every card with buttons compares them after Card's own viewId and viewType
 * checks.
 */
package com.selnonex.talksuitecore.model.card;

import com.selnonex.talksuitecore.model.attachments.Button;

import java.util.List;
import java.util.Objects;

public abstract class ActionCard extends Card {
    /**
     * Stored as passed in and may be null; the subclasses' size scores check for null before
     * counting buttons.
     */
    private final List<Button> buttons;
    public ActionCard(int viewType, List<Button> buttons) {
        super(viewType);
        this.buttons = buttons;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), buttons);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionCard)) return false;
        ActionCard card = (ActionCard) o;
        return super.equals(o) && Objects.equals(buttons, card.buttons);
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
