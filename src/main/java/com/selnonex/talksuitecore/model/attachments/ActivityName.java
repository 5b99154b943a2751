/*
 * Collects string constants for activity names covering focus mode, clock-in, sticker preferences,
 * manager status, updated people and deep links.
 */
package com.selnonex.talksuitecore.model.attachments;

public final class ActivityName {

    public static final String FOCUS_MODE_ON = "focusModeOn";

    public static final String FOCUS_MODE_OFF = "focusModeOff";

    public static final String FOCUS_MODE_STATUS = "focusModeStatus";

    public static final String CLOCK_IN = "clockIn";

    public static final String CLOCK_OUT = "clockOut";

    public static final String CLOCK_IN_STATUS = "clockInStatus";

    public static final String STICKER_PREFERENCES = "stickerPreferences";

    public static final String IS_MANAGER = "isManager";

    public static final String UPDATED_PEOPLE = "updatedPeople";

    public static final String DEEP_LINK = "deepLink";

    /**
     * Private and empty, so the class cannot be instantiated from outside and its constants are
     * reached only statically.
     */
    private ActivityName() {

    }
}
