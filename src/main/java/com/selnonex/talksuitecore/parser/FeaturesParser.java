/*
 * Converts a features JSON response into a map of flags keyed by feature name. Top-level flags
 * come from the root object and sticker flags from a nested "stickers" object, and getFeatures
 * merges the two. A flag that is missing or unreadable counts as false.
 */
package com.selnonex.talksuitecore.parser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturesParser {

    private final JSONObject mJsonResponse;

    public FeaturesParser(String jsonResponse) throws JSONException {
        mJsonResponse = new JSONObject(jsonResponse);
    }

    /**
     * Catching the exception means a missing stickers object, a missing key or a non-boolean value
     * all give false, so callers never see a JSONException from here.
     */
    private boolean getBooleanFromStickers(String sticker) {
        try {
            return mJsonResponse.getJSONObject("stickers").getBoolean(sticker);
        } catch (JSONException exception) {
            return false;
        }
    }

    public Map<String, Boolean> getFeatures() {
        Map<String, Boolean> features = new HashMap<>();
        // optBoolean gives false for absent keys.
        features.put("flow", mJsonResponse.optBoolean("flow"));
        features.put("people", mJsonResponse.optBoolean("people"));
        features.put("advanced", mJsonResponse.optBoolean("advanced"));
        features.put("camera", mJsonResponse.optBoolean("camera"));
        features.putAll(getStickerFeatures());

        return features;

    }

    public Map<String, Boolean> getStickerFeatures() {
        Map<String, Boolean> stickerFeatures = new HashMap<>();
        stickerFeatures.put("absence", getBooleanFromStickers("absence"));
        stickerFeatures.put("arggh", getBooleanFromStickers("arggh"));
        stickerFeatures.put("checkIn", getBooleanFromStickers("checkIn"));
        stickerFeatures.put("clockIn", getBooleanFromStickers("clockIn"));
        stickerFeatures.put("clockOut", getBooleanFromStickers("clockOut"));
        stickerFeatures.put("mileage", getBooleanFromStickers("mileage"));
        stickerFeatures.put("overtime", getBooleanFromStickers("overtime"));
        stickerFeatures.put("receipt", getBooleanFromStickers("receipt"));
        stickerFeatures.put("reminders", getBooleanFromStickers("reminders"));
        stickerFeatures.put("vipList", getBooleanFromStickers("vipList"));
        stickerFeatures.put("clockins", getBooleanFromStickers("clockins"));
        stickerFeatures.put("approvals", getBooleanFromStickers("approvals"));

        // Both focus mode entries come from one source flag, so they always hold the same value.
        final boolean focusMode = getBooleanFromStickers("focusMode");
        stickerFeatures.put("focusModeOn", focusMode);
        stickerFeatures.put("focusModeOff", focusMode);

        // Computed after the individual sticker flags are in the map but before help is added. It
        // is therefore true only if at least one sticker, focus mode included, is enabled, and
        // false when the stickers object is empty or missing.
        stickerFeatures.put("stickers", stickerFeatures.containsValue(true));
        // help is true for every response, whatever the JSON holds.
        stickerFeatures.put("help", true);

        return stickerFeatures;
    }
}
