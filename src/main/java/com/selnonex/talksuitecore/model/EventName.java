/*
 * Collects the string event names sent in requests and received in responses, plus a fixed table
 * mapping feature keys from ApplicationFeaturesData to the event name each sticker sends. The
 * table is filled once in the static initializer, and canRecord searches only its values. The
 * class holds constants only and cannot be instantiated.
 */
package com.selnonex.talksuitecore.model;

import java.util.HashMap;

/**
 * Event names used in request and response.
 */
public final class EventName {
    // Initial events used by the app to configure the features.
    public static final String REQUEST_STICKER_PREFERENCES = "requestStickerPreferences";
    public static final String REQUEST_MANAGER_STATUS = "requestManagerStatus";
    public static final String REQUEST_FOCUSMODE_STATUS = "requestFocusModeStatus";
    public static final String REQUEST_CLOCKIN_STATUS = "requestClockInStatus";
    public static final String DISABLE_SENDING_MESSAGES = "disableSendingMessages";
    public static final String ENABLE_SENDING_MESSAGES = "enableSendingMessages";
    public static final String REQUEST_LOCATION = "requestLocation";
    public static final String REQUEST_CONTACTS_UPDATE = "requestUpdate";
    public static final String UPDATE_REFRESH_TOKEN = "updateRefreshToken";
    public static final String NOTIFICATION_REGISTRATION = "updateDeviceTokenGcm";
    public static final String UPDATE_LOCALE_AND_TIMEZONE = "updateLocaleAndTimeZone";
    public static final String UPDATE_FLOW_DATA = "updateFlowData";
    // Daily question event
    public static final String DAILY_QUESTIONS_ANSWERED = "answeredDailyQuestion";
    public static final String REMOVE_DEVICE_REGISTRATION = "removeDeviceRegistration";

    //Data Privacy Events
    public static final String DATA_PRIVACY_POLICY_CURRENT_REQUEST = "requestCurrentDataPrivacyPolicy";
    public static final String DATA_PRIVACY_POLICY_CURRENT = "currentDataPrivacyPolicy";
    public static final String DATA_PRIVACY_POLICY_UPDATE_REQUEST = "requestDataPrivacyPolicyUpdate";
    public static final String DATA_PRIVACY_POLICY_UPDATE = "dataPrivacyPolicyUpdate";
    public static final String DATA_PRIVACY_POLICY_ACKNOWLEDGED = "dataPrivacyPolicyAcknowledged";

    // STICKERS events
    public static final String ARGGH_STICKER_EVENT_NAME = "logProblem";
    public static final String CLOCKIN_STICKER_EVENT_NAME = "clockIn";
    public static final String CLOCKOUT_STICKER_EVENT_NAME = "clockOut";
    public static final String ABSENCE_STICKER_EVENT_NAME = "holidayHome";
    public static final String MILEAGE_STICKER_EVENT_NAME = "addMileage";
    public static final String OVERTIME_STICKER_EVENT_NAME = "addOvertime";
    public static final String VIPLIST_STICKER_EVENT_NAME = "vipList";
    public static final String RECEIPT_STICKER_EVENT_NAME = "addReceipt";
    public static final String CHECKIN_STICKER_EVENT_NAME = "startCheckIn";
    public static final String FOCUSMODE_ON_STICKER_EVENT_NAME = "focusModeOn";
    public static final String FOCUSMODE_OFF_STICKER_EVENT_NAME = "focusModeOff";
    public static final String CLOCKINS_STICKER_EVENT_NAME = "clockIns";
    public static final String APPROVALS_STICKER_EVENT_NAME = "approvals";
    public static final String REMINDERS_STICKER_EVENT_NAME = "addReminder";

    /**
     * Neither of these is in the sticker table, so canRecord returns false for them.
     */
    public static final String INTRODUCTION = "introduction";
    public static final String PERSON = "person";

    /**
     * Maps feature key to sticker event name, with 14 entries; features such as flow, people,
     * stickers, help, advanced and camera have no entry.
     */
    public static final HashMap<String, String> STICKER_TO_EVENT_NAME = new HashMap<>();
    static {
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.ARGGH, EventName.ARGGH_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.CLOCKIN, EventName.CLOCKIN_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.CLOCKOUT, EventName.CLOCKOUT_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.ABSENCE, EventName.ABSENCE_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.MILEAGE, EventName.MILEAGE_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.VIPLIST, EventName.VIPLIST_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.RECEIPT, EventName.RECEIPT_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.OVERTIME, EventName.OVERTIME_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.CHECKIN, EventName.CHECKIN_STICKER_EVENT_NAME);
        // Focus mode is mapped through its on and off keys, not the plain focusMode key.
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.FOCUSMODE_ON, EventName.FOCUSMODE_ON_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.FOCUSMODE_OFF, EventName.FOCUSMODE_OFF_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.CLOCKINS, EventName.CLOCKINS_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.APPROVALS, EventName.APPROVALS_STICKER_EVENT_NAME);
        STICKER_TO_EVENT_NAME.put(ApplicationFeaturesData.REMINDERS, EventName.REMINDERS_STICKER_EVENT_NAME);
    }

    /**
     * Checks if the given sticker event name can be recorded.
     */
    public static boolean canRecord(String stickerType) {
        // Searches the map's values, not its keys, with a linear scan of the 14 entries. For
        // example logProblem returns true while arggh returns false; clockIn, vipList, approvals,
        // focusModeOn and focusModeOff return true because each is both a key and a value. null
        // returns false because no value is null.
        if (!EventName.STICKER_TO_EVENT_NAME.values().contains(stickerType)) return false;

        return true;
    }

    /**
     * Private so the class is used only through its static members.
     */
    private EventName() {
        // Private
    }
}
