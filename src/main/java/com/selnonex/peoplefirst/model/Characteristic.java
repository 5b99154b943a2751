/*
 * Holds one selectable item parsed from JSON, with its score map and question list, and keeps a
 * selected flag and an observable visibility in step for data binding. The JSON constructor chains
 * to the plain one, which gives each instance a process-wide view id and starts it unselected and
 * read-only. getCharacteristics builds lists of these and marks each one mutable, and only mutable
 * items react to toggle.
 */
package com.selnonex.peoplefirst.model;

import android.databinding.ObservableInt;
import android.view.View;

import com.selnonex.pfcore.binding.ListItemComparable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Characteristic implements ListItemComparable {

    /**
     * Turns "imageUrl" into "imageURL", which is the key the JSON constructor requires.
     */
    private final static String IMAGEURL = "imageUrl".replace("Url", "URL");
    /**
     * Shared by all instances and read and bumped only under the class lock in the constructor.
     */
    private static int counter = 0;

    private final String id;
    private final String type;
    private final String description;
    private final String imageUrl;

    private final Map<String, Integer> score = new HashMap<>();
    private final List<String> questions = new ArrayList<>();

    /**
     * Unique per instance in creation order and unrelated to equals, so two items with equal
     * content still have distinct view ids.
     */
    private final int viewId;

    private final ObservableInt selectedVisibility = new ObservableInt();

    private boolean selected;
    private boolean mutable = false;

    /**
     * The lock keeps concurrent constructions from getting the same view id, and clearSelction
     * sets up the not-selected state with an INVISIBLE marker.
     */
    public Characteristic(final String id, final String type, final String description, final String imageUrl) {
        synchronized (Characteristic.class) {
            viewId = counter++;
        }
        clearSelction();
        this.id = id;
        this.type = type;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    /**
     * JSON constructor. id, type, imageURL, questions and score are required and a missing one
     * throws JSONException, while description is optional. Each score entry is a {key, value}
     * pair, and a repeated key keeps the last value.
     */
    public Characteristic(JSONObject jsonObject) throws JSONException {
        this(
                jsonObject.getString("id"),
                jsonObject.getString("type"),
                jsonObject.optString("description"),
                jsonObject.getString(IMAGEURL)
        );
        JSONArray questionsJSONArray = jsonObject.getJSONArray("questions");
        for (int j = 0; j < questionsJSONArray.length(); j++) {
            final String question = questionsJSONArray.getString(j);
            questions.add(question);
        }
        JSONArray scoreJSONArray = jsonObject.getJSONArray("score");
        for (int j = 0; j < scoreJSONArray.length(); j++) {
            final JSONObject scoreKeyValue = scoreJSONArray.getJSONObject(j);
            final String key = scoreKeyValue.getString("key");
            final int value = scoreKeyValue.getInt("value");
            score.put(key, value);
        }
    }

    /**
     * Any bad element throws and abandons the whole list. Every built item is set mutable so the
     * user can toggle it.
     */
    public static List<Characteristic> getCharacteristics(final JSONArray jsonArray) throws JSONException {
        List<Characteristic> characteristics = new ArrayList<>();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            JSONObject characteristicJSONObject = jsonArray.getJSONObject(i);
            Characteristic characteristic = new Characteristic(characteristicJSONObject);
            characteristic.setMutable(true);
            characteristics.add(characteristic);
        }
        return characteristics;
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

    public String getImageUrl() { return imageUrl; }

    /**
     * Does nothing unless mutable. Otherwise it flips selected and swaps the marker between
     * INVISIBLE and VISIBLE, so an unselected INVISIBLE item becomes selected and VISIBLE. The two
     * stay in step only because clearSelction and this method are the only writers.
     */
    public void toggle() {
        if (mutable) {
            selected = isSelected() == false;
            int visibility = selectedVisibility.get();
            visibility = visibility == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE;
            selectedVisibility.set(visibility);
        }
    }

    public ObservableInt getSelectedVisibility() {
        return selectedVisibility;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Resets the item whether or not it is mutable.
     */
    public void clearSelction() {
        selected = false;
        selectedVisibility.set(View.INVISIBLE);
    }

    public void setMutable(boolean mutable) {
        this.mutable = mutable;
    }

    /**
     * Returns the live map, so changes by callers show up in equals and hashCode.
     */
    public Map<String, Integer> getScore() {
        return score;
    }

    public List<String> getQuestions() {
        return questions;
    }

    @Override
    public int getViewId() {
        return viewId;
    }

    /**
     * Compares content and selection state but not the view id. Two items parsed from the same
     * JSON are equal until one of them is toggled.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Characteristic that = (Characteristic) o;
        return selected == that.selected &&
                       mutable == that.mutable &&
                       Objects.equals(id, that.id) &&
                       Objects.equals(type, that.type) &&
                       Objects.equals(description, that.description) &&
                       Objects.equals(imageUrl, that.imageUrl) &&
                       Objects.equals(score, that.score) &&
                       Objects.equals(questions, that.questions) &&
                       selectedVisibility.get() == that.selectedVisibility.get();
    }

    /**
     * Uses the same fields as equals, so the hash changes whenever toggle or clearSelction changes
     * the selection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type, description, imageUrl, score, questions, selected, mutable, selectedVisibility.get());
    }
}
