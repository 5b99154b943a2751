/*
 * Wraps one JSON response holding an "activities" array and a "watermark" string, parsed once in
 * the constructor. getActivities builds a new Activity array from the array on every call,
 * getWatermark reads the marker, isValid checks that both keys exist, and canRecord decides from
 * the first activity alone.
 */
package com.selnonex.talksuitecore.parser;

import com.selnonex.talksuitecore.model.EventName;
import com.selnonex.talksuitecore.model.attachments.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesParser {

    private final JSONObject activitiesJson;

    public ActivitiesParser(String activitiesJson) throws JSONException {
        this.activitiesJson = new JSONObject(activitiesJson);
    }

    /**
     * Returns null, not an empty array, when the "activities" key is absent; an empty JSON array
     * gives a zero-length array.
     */
    public Activity[] getActivities() throws JSONException {
        if (activitiesJson.has("activities")) {
            JSONArray jsonActivities = activitiesJson.getJSONArray("activities");
            int activitiesCount = jsonActivities.length();
            Activity[] activities = new Activity[activitiesCount];
            for (int i = 0; i < activitiesCount; i++) {
                activities[i] = new Activity(jsonActivities.getJSONObject(i));
            }

            return activities;
        }

        return null;
    }

    public String getWatermark() throws JSONException {
        return activitiesJson.has("watermark") ? activitiesJson.getString("watermark") : null;
    }

    public boolean isValid() {
        return activitiesJson.has("activities") && activitiesJson.has("watermark");
    }

    /**
     * Expects at least one activity, since index 0 is read directly. Only an "event" first
     * activity is checked against EventName; every other type can be recorded. The array is parsed
     * twice per call.
     */
    public boolean canRecord() throws JSONException {
        if (getActivities()[0].getType().equals("event")) {
            return EventName.canRecord(getActivities()[0].getName());
        }

        return true;
    }

}
