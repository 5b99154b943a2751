/*
 * Pairs a group of characteristics with a note string, holding both without changing them.
 */
package com.selnonex.peoplefirst.model;

public final class CharacteristicsAndNote {

    private final Characteristics characteristics;
    private final String note;

    public CharacteristicsAndNote(final Characteristics characteristics, final String note) {
        this.characteristics = characteristics;
        this.note = note;
    }

    public Characteristics getCharacteristics() {
        return characteristics;
    }

    public String getNote() {
        return note;
    }
}
