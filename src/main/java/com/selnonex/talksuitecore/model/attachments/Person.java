package com.selnonex.talksuitecore.model.attachments;

import com.selnonex.talksuitecore.model.Image;

import java.util.Locale;
import java.util.Objects;

/**
 * A person shown on cards and contacts. The email and the image may be null.
 */
public class Person {

    private final String name;
    private final String email;
    private final Image image;

    public Person(String name, String email, Image image) {
        this.name = name;
        this.email = email;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Image getImage() {
        return image;
    }

    /**
     * The first character of the name, uppercased in the device locale, so "anna" gives "A". An
     * empty or null name gives "".
     */
    public String getInitial() {
        return name != null && name.length() > 0
                ? String.valueOf(name.charAt(0)).toUpperCase(Locale.getDefault()) : "";
    }

    /**
     * Image has no equals of its own, so persons are equal only when they share the same Image.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person person = (Person) o;
        return Objects.equals(name, person.name)
                && Objects.equals(email, person.email)
                && Objects.equals(image, person.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, email, image);
    }
}
