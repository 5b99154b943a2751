/*
 * Groups a list of Characteristic items under an id, type and description. A group is either
 * parsed from JSON, with every item mutable, or built from a given list. Selection calls
 * (clearing, making read-only, picking the selected items) work on the shared item instances, so a
 * derived group and its source see the same selection state.
 */
package com.selnonex.peoplefirst.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Characteristics {

    private final String id;
    private final String type;
    private final String description;
    private final List<Characteristic> characteristics;

    public Characteristics(final JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.type = jsonObject.getString("type");
        this.description = jsonObject.optString("description");
        this.characteristics = Characteristic.getCharacteristics(jsonObject.getJSONArray("characteristics"));
    }

    /**
     * Copies the list but not the items, so both groups hold the same Characteristic objects.
     */
    private Characteristics(Characteristics prototype) {
        this.id = prototype.id;
        this.type = prototype.type;
        this.description = prototype.description;
        this.characteristics = new ArrayList<>();
        this.characteristics.addAll(prototype.characteristics);
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through.
     */
    public Characteristics(final String id, final String type, final String description, final List<Characteristic> characteristics) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.characteristics = characteristics;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public void clearSelections() {
        for (Characteristic characteristic : getCharacteristics()) {
            if (characteristic.isSelected()) {
                characteristic.clearSelction();
            }
        }
    }

    /**
     * After this, toggle has no effect on any item in the group.
     */
    public void setReadOnly() {
        for (Characteristic characteristic : getCharacteristics()) {
            characteristic.setMutable(false);
        }
    }

    /**
     * Copies this group, empties the copy and refills it with the selected items in their original
     * order. An unselected group gives an empty list that keeps this group's id, type and
     * description.
     */
    public Characteristics getSelectedCharacteristics() {
        final Characteristics result = new Characteristics(this);
        result.characteristics.clear();
        for (Characteristic characteristic : getCharacteristics()) {
            if (characteristic.isSelected()) {
                result.characteristics.add(characteristic);
            }
        }
        return result;
    }
}
