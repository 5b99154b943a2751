/*
 * Action card showing a person, an event string and a list of reminders. All three are included in
 * equality and hashing on top of the buttons.
 */
package com.selnonex.talksuitecore.model.card;

import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuitecore.model.attachments.Reminder;

import java.util.List;
import java.util.Objects;

public class PersonCard extends ActionCard {
    private final Person person;
    private final String event;
    private final List<Reminder> reminders;

    public PersonCard(Person person, String event, List<Button> buttons, List<Reminder> reminders){
        super(VIEWTYPE_PERSON, buttons);
        this.person = person;
        this.event = event;
        this.reminders = reminders;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), person, event, reminders);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonCard)) return false;
        PersonCard card = (PersonCard) o;
        // Checks run parent-first, so the viewId match in Card must hold before any field here is
        // compared.
        return super.equals(o) &&
                Objects.equals(person, card.person) &&
                Objects.equals(event, card.event) &&
                Objects.equals(reminders, card.reminders);
    }

    public Person getPerson() {
        return person;
    }

    public String getEvent() {
        return event;
    }

    public List<Reminder> getReminders() {
        return reminders;
    }

    @Override
    public int predictSizeScore() {
        // The person counts as an image, the event as text and each reminder as an other block.
        // For example, a person, an event, two reminders and one button give 50 + 10 + 60 + 20 =
        // 140. Null parts add nothing.
        int score = 0;
        if (person != null) score += Card.IMAGE_POINTS;
        if (event != null) score += Card.TEXT_POINTS;
        if (reminders != null) score += reminders.size() * OTHER_POINTS;
        if (getButtons() != null) score += getButtons().size() * BUTTON_POINTS;
        return score;
    }
}
