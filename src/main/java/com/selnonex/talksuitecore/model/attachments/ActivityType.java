/*
 * Holds the activity type strings message, typing and event, which can be compared with what
 * Activity.getType returns. The private constructor blocks instantiation.
 */
package com.selnonex.talksuitecore.model.attachments;

public final class ActivityType {

    public static final String MESSAGE = "message";

    public static final String TYPING = "typing";

    public static final String EVENT = "event";

    private ActivityType() {

    }
}
