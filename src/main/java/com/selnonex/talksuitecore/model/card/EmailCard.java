/*
 * Action card for an email that holds the sender person and the content alongside the buttons,
 * with equality extended to both.
 */
package com.selnonex.talksuitecore.model.card;

import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuitecore.model.attachments.EmailContent;
import com.selnonex.talksuitecore.model.attachments.Person;

import java.util.List;
import java.util.Objects;

public class EmailCard extends ActionCard {

    private final Person person;
    private final EmailContent content;

    public EmailCard(Person person, EmailContent content, List<Button> buttons) {
        super(VIEWTYPE_EMAIL, buttons);
        this.person = person;
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, unlike the instanceof checks in the parent classes, so
        // a subclass instance never equals an EmailCard.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EmailCard emailCard = (EmailCard) o;
        return Objects.equals(person, emailCard.person) && Objects.equals(content, emailCard.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), person, content);
    }

    public final Person getPerson() {
        return person;
    }
    public final EmailContent getEmailContent() { return content; }

    @Override
    public int predictSizeScore() {
        // A person counts as an image block and the content as one other block; both present plus
        // two buttons gives 50 + 30 + 40 = 120.
        int score = 0;
        if (person != null) score += IMAGE_POINTS;
        if (content != null) score += OTHER_POINTS;
        if (getButtons() != null) score += getButtons().size() * BUTTON_POINTS;
        return score;
    }

}
