/*
 * Holds the app's feature switches as a map from feature key to Boolean, filled by FeaturesParser
 * from a JSON string; the no-argument constructor parses an empty JSON object instead. Each getter
 * looks up one key and unboxes its value, and getFocusMode combines two keys. getFeatureCount
 * counts the keys whose value is true.
 */
package com.selnonex.talksuitecore.model;

import com.selnonex.talksuitecore.parser.FeaturesParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Available features for the app
 */
public class ApplicationFeaturesData {

    /**
     * Keys of the features map; several also serve as keys of EventName.STICKER_TO_EVENT_NAME.
     */
    public static final String FLOW         = "flow";
    public static final String PEOPLE       = "people";
    public static final String ABSENCE      = "absence";
    public static final String ARGGH        = "arggh";
    public static final String CHECKIN      = "checkIn";
    public static final String CLOCKIN      = "clockIn";
    public static final String CLOCKOUT     = "clockOut";
    public static final String FOCUSMODE    = "focusMode";
    public static final String FOCUSMODE_ON = "focusModeOn";
    public static final String FOCUSMODE_OFF= "focusModeOff";
    public static final String MILEAGE      = "mileage";
    public static final String OVERTIME      = "overtime";
    public static final String STICKERS     = "stickers";
    public static final String VIPLIST      = "vipList";
    public static final String RECEIPT      = "receipt";
    public static final String HELP         = "help";
    public static final String ADVANCED_SETTINGS = "advanced";
    public static final String CLOCKINS     = "clockins";
    public static final String APPROVALS    = "approvals";
    public static final String REMINDERS    = "reminders";
    public static final String CAMERA       = "camera";
    private static final String EMPTY_FEATURES = "{}";

    /**
     * Filled once in the constructor from the parser and read by every getter; its keys are the
     * constants above.
     */
    private Map<String, Boolean> features;

    public ApplicationFeaturesData() throws JSONException {
        this(ApplicationFeaturesData.EMPTY_FEATURES);
    }

    /**
     * Any JSONException raised while parsing passes to the caller.
     */
    public ApplicationFeaturesData(String featuresJson) throws JSONException {
        FeaturesParser parser = new FeaturesParser(featuresJson);
        this.features = parser.getFeatures();
    }

    /**
     * Each getter unboxes the stored Boolean, so the parsed map must hold a non-null value for the
     * key it reads.
     */
    public boolean getStickers() {return features.get(STICKERS);}

    public boolean getFlow() {
        return features.get(FLOW);
    }

    public boolean getPeople() {return features.get(PEOPLE);}

    public boolean getAbsence() {return features.get(ABSENCE);}

    public boolean getArggh() {return features.get(ARGGH);}

    public boolean getCheckIn() {return features.get(CHECKIN);}

    public boolean getClockIn() {return features.get(CLOCKIN);}

    public boolean getClockOut() {
        return features.get(CLOCKOUT);
    }

    /**
     * True only when both focusModeOn and focusModeOff are true; for example on=true with
     * off=false gives false.
     */
    public boolean getFocusMode() {return (features.get(FOCUSMODE_ON) && features.get(FOCUSMODE_OFF));}

    public boolean getMileage() {
        return features.get(MILEAGE);
    }

    public boolean getOvertime() {
        return features.get(OVERTIME);
    }

    public boolean getReceipt() {return features.get(RECEIPT);}

    public boolean getReminders() {return features.get(REMINDERS);}

    public boolean getVipList() {return features.get(VIPLIST);}

    public boolean getAdvancedSettings() { return features.get(ADVANCED_SETTINGS); }

    public boolean getClockIns() { return features.get(CLOCKINS); }

    public boolean getApprovals() { return features.get(APPROVALS); }

    public boolean getCamera() { return features.get(CAMERA); }

    /**
     * Returns all enabled features in a list
     */
    private List<String> getSupportedFeatures() {
        Iterator keys = features.keySet().iterator();
        List<String> featureList = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            // Keys mapped to false are skipped; for example {flow=true, people=false, camera=true}
            // yields flow and camera, in the map's iteration order.
            if (features.get(key)) featureList.add(key);
        }

        return featureList;
    }

    /**
     * Returns the number of the current supported features
     */
    public int getFeatureCount() {
        // Builds the full list only to count it; with the example above the result is 2.
        return getSupportedFeatures().size();
    }

}
