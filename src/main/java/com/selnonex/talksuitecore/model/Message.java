/*
 * Base type for every chat list item: a view type chosen from the VIEWTYPE constants, a delivery
 * status, a time in epoch milliseconds and activity ids. Each new instance takes the next number
 * from a class-wide counter as its view id, and the copy constructor keeps that id, which is how
 * MessageList matches an updated copy to its list entry. updateMessageFromResponse sets the
 * activity id and status from a backend reply, and equals and hashCode cover every field, status
 * included.
 */
package com.selnonex.talksuitecore.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selnonex.pfcore.binding.ListItemComparable;
import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.R;
import com.selnonex.talksuitecore.model.attachments.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;

/**
 *
 * Message is references to various activities that are displayed on the chat screen
 */
public abstract class Message implements ListItemComparable {
    public static final int VIEWTYPE_TEXT_USER = 0;
    public static final int VIEWTYPE_TEXT_USER_ECHO = 1;
    public static final int VIEWTYPE_TEXT_BOT = 2;
    public static final int VIEWTYPE_IMAGE_USER = 3;
    public static final int VIEWTYPE_IMAGE_USER_ECHO = 4;
    public static final int VIEWTYPE_IMAGE_BOT = 5;
    public static final int VIEWTYPE_CAROUSEL = 6;
    public static final int VIEWTYPE_STICKER_USER = 7;
    public static final int VIEWTYPE_STICKER_USER_ECHO = 8;
    public static final int VIEWTYPE_STICKER_BOT = 9;
    public static final int VIEWTYPE_QUICK_REPLY = 10;
    public static final int VIEWTYPE_CONTACT_USER = 11;
    public static final int VIEWTYPE_CONTACT_USER_ECHO= 12;
    public static final int VIEWTYPE_CONTACT_BOT= 13;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_DELIVERED = 2;
    public static final int STATUS_FAILED = 3;

    private static final String TAG = "Message";
    /**
     * Shared by all constructors; each read and increment is guarded by the Message class lock, so
     * two threads never get the same view id.
     */
    private static int counter = 0;

    private final int viewType;
    /**
     * Identifies the list item across copies; it is the only field MessageList.indexOf compares.
     */
    private final int viewId;
    private final String watermark;

    private int status = STATUS_NONE;
    private long time;

    // activity details
    private String activityId;
    private String activityReplyToId;

    /**
     * Stamps the current time and leaves the watermark and both activity ids empty, so equals
     * never meets null in them.
     */
    Message(int viewType) {
        this.viewType = viewType;

        synchronized (Message.class) {
            viewId = counter++;
        }
        this.watermark = "";
        time = new Date().getTime();

        activityId = "";
        activityReplyToId = "";
    }

    /**
     * Stores the strings as given; equals calls equals on watermark, activityId and
     * activityReplyToId, so they must not be null.
     */
    Message(int viewType, String watermark, Date time, String activityId, String activityReplyToId) {
        this.viewType = viewType;
        synchronized (Message.class) {
            viewId = counter++;
        }
        this.watermark = watermark;
        this.time = time.getTime();
        this.activityId = activityId;
        this.activityReplyToId = activityReplyToId;
    }

    Message(int viewType, Date time, String activityId) {
        this.viewType = viewType;

        synchronized (Message.class) {
            viewId = counter++;
        }
        this.watermark = "";
        this.time = time.getTime();
        this.activityId = activityId;
        this.activityReplyToId = "";
    }

    /**
     * Copies every field including the view id, without drawing from the counter, so a copy is
     * equal to its source until either changes.
     */
    Message (Message message) {
        this.viewType = message.viewType;
        this.viewId = message.viewId;
        this.status = message.status;
        this.watermark = message.watermark;
        this.time = message.time;
        this.activityId = message.activityId;
        this.activityReplyToId = message.activityReplyToId;
    }

    public int getViewType(){
        return this.viewType;
    }

    @Override
    public int getViewId(){
        return this.viewId;
    }

    public String getWatermark() {
        return this.watermark;
    }

    /**
     * Returns null for STATUS_NONE and for any value outside the four constants.
     */
    public String getStatusString(Context context) {
        switch(getStatus()) {
            case Message.STATUS_SENDING:
                return context.getString(R.string.sending);
            case Message.STATUS_DELIVERED:
                return context.getString(R.string.delivered);
            case Message.STATUS_FAILED:
                return context.getString(R.string.failed);
            case Message.STATUS_NONE:
            default:
                return null;
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status takes part in equals and hashCode, so changing it changes the hash of an instance
     * held in a hash-based collection.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public String getActivityId() {
        return activityId;
    }

    private void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getActivityReplyId() {
        return activityReplyToId;
    }

    public void setActivityReplyToId(String activityReplyToId) {
        this.activityReplyToId = activityReplyToId;
    }

    @Override
    public int hashCode() {
        // ContactEntity and ImageEntity combine this value with their attachment.
        return Objects.hash(
                status,
                viewType,
                viewId,
                watermark,
                time,
                activityId,
                activityReplyToId
        );
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof Message)) return false;

        Message m = (Message)o;

        if (viewId != m.viewId) return false;
        if (viewType != m.viewType) return false;
        if (status != m.status) return false;
        if (!watermark.equals(m.watermark)) return false;
        if (!activityId.equals(m.activityId)) return false;
        if (!activityReplyToId.equals(m.activityReplyToId)) return false;
        // Two separately built messages never match here because their view ids differ; only
        // copies of one message can be equal.
        if (time != m.time) return false;

        return true;
    }

    /**
     * Package-private no-op; ContactEntity overrides it to log the contact name.
     */
    void log(String tag) {
        // override if something needs to print out extra information
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Message id=");
        sb.append(viewId);
        sb.append(",");
        sb.append("viewType=");
        sb.append(viewType);
        sb.append(",");
        sb.append("status=");
        sb.append(status);
        sb.append(",");
        // hh is the 12-hour clock with no AM/PM marker, so 9 a.m. and 9 p.m. print alike.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh.mm.ss", Locale.UK);
        sb.append("time=");
        sb.append(format.format(time));
        sb.append(",");
        // Empty ids are left out, and each part ends with a comma.
        if (activityId != null && activityId.length() > 0) {
            sb.append("activityId=");
            sb.append(activityId);
            sb.append(",");
        }
        if (activityReplyToId != null && activityReplyToId.length() > 0) {
            sb.append("activityReplyToId=");
            sb.append(activityReplyToId);
            sb.append(",");
        }
        return sb.toString();
    }

    public String getTimestamp() {
        return ClockUtils.getUTCDateString("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSS'Z'", time);
    }

    /* Updates Message instance from the response payload that comes from the backend
       returned by the message sending services
     */
    public static void updateMessageFromResponse(Message message, String response, int newStatus) {
        // Stays null when the response fails to parse, which leads to STATUS_FAILED below.
        String id = null;
        try {
            Activity act = new Activity(response);
            id = act.getId();
        } catch (JSONException e) {
            Logger.debug(TAG, e.toString());
        }

        // A reply with a non-empty id sets that id and newStatus; an unparseable reply, or one
        // with an empty or null id, sets STATUS_FAILED whatever newStatus was.
        if (!TextUtils.isEmpty(id)) {
            message.setActivityId(id);
            message.setStatus(newStatus);
        } else {
            message.setStatus(Message.STATUS_FAILED);
        }
    }

    public void setTimestamp(long time) {
        this.time = time;
    }

    // Override this to have the timestamp visibility.
    public int getTimestampVisibility() {
        // The default hides the timestamp view; subclasses return another View visibility to show
        // it.
        return View.GONE;
    }
}
