/*
 * Clock-in card variant that also shows the person whose clock-ins are listed, overriding the
 * ClockInCard person hooks that otherwise hide the person block.
 */
package com.selnonex.talksuitecore.model.card;

import android.view.View;

import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuitecore.model.attachments.ClockIn;
import com.selnonex.talksuitecore.model.attachments.Person;

import java.util.List;
import java.util.Locale;

public class ClockInApprovalCard extends ClockInCard {
    private final Person person;
    public ClockInApprovalCard(String title, Image image, Person person,
                               List<ClockIn> clockIns, List<Button> buttons){
        super(title, image, clockIns, buttons);
        this.person = person;
    }

    @Override
    public int getPersonVisibility() {
        // Hidden only when the image is invalid and the name is empty; a valid image alone keeps
        // the block shown. The person must be non-null here because its image is read directly.
        return !person.getImage().isValid() && getName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getPersonImageVisibility() {
        return person.getImage().isValid() ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getName() {
        // A missing person or name yields an empty string, which getInitial and
        // getPersonVisibility rely on.
        return person != null && person.getName() != null ? person.getName() : "";
    }

    @Override
    public String getPersonImageUrl() {
        return person.getImage().getUrl();
    }

    @Override
    public String getInitial() {
        final String name = getName();
        // Upper-cases the first character in the default locale, so "sam" gives "S"; an empty name
        // is returned unchanged.
        return name.length() > 0 ? String.valueOf(name.charAt(0)).toUpperCase(Locale.getDefault()) : name;
    }
}
