/*
 * Holds one clock-in record and formats its parts for list display. A record has a start time and
 * an optional end time, their time zones, labels, coordinates, automatic or manual flags and a
 * colour. The JSON constructor maps keys onto the string constructor, which parses dates with
 * ClockUtils and sets hasEndDate only when the end date parses. The duration, end time, end time
 * zone and visibility getters consult that flag. Each instance takes a distinct viewId from a
 * shared static counter, which list binding reads through ListItemComparable.
 */
package com.selnonex.talksuitecore.model.attachments;

import android.content.Context;
import android.view.View;

import com.selnonex.pfcore.binding.ListItemComparable;
import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.talksuitecore.R;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockIn implements ListItemComparable {

    /**
     * Shared by all instances; it is incremented under the class lock so concurrent constructions
     * get distinct ids.
     */
    private static int counter;

    private final int viewId;
    private final String id;
    private final String startLabel;
    private final String startCoord;
    private final Date startDate;
    private final boolean startAutomatic;
    private final boolean endAutomatic;
    private final String colour;
    private final String endLabel;
    private final String endCoord;
    /**
     * Not final because these three are set only when the end date parses; otherwise endDate and
     * endDateTimeZone stay null and hasEndDate stays false.
     */
    private Date endDate;
    private boolean hasEndDate = false;
    private TimeZone startDateTimeZone;
    private TimeZone endDateTimeZone;

    private static final String NULL_STRING = "null";
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Maps only the literal text "null" to null; every other string, including "", is returned
     * unchanged.
     */
    private String removeNull(String str) {
        return !NULL_STRING.equals(str) ? str : null;
    }

    /**
     * The start date must parse, so its ParseException propagates, while a failed end date is
     * tolerated. TimeZone.getTimeZone returns GMT for an id it does not recognise.
     */
    public ClockIn(String id, String startLabel, String startCoord, String startDate, String startDateTZ, boolean startAutomatic,
                   String endLabel, String endCoord, String endDate, String endDateTZ, boolean endAutomatic, String colour) throws ParseException {
        synchronized(ClockIn.class) {
            this.viewId = counter++;
        }
        startDateTimeZone = TimeZone.getTimeZone(startDateTZ);
        this.id = id;
        this.startAutomatic = startAutomatic;
        this.startDate = ClockUtils.parse(startDate, DATE_PATTERN);
        this.endAutomatic = endAutomatic;
        // A null end date is replaced with "" before parsing.
        String endDateContent = endDate != null ? endDate : "";
        // If parsing throws, hasEndDate and endDateTimeZone are never assigned.
        try {
            this.endDate = ClockUtils.parse(endDateContent, DATE_PATTERN);
            this.hasEndDate = true;
            this.endDateTimeZone = TimeZone.getTimeZone(endDateTZ);
        } catch(ParseException e) {
            // No parsable end date: hasEndDate stays false.
        }
        this.colour = colour;
        this.startLabel = removeNull(startLabel);
        this.startCoord = startCoord;
        this.endLabel = removeNull(endLabel);
        this.endCoord = endCoord;
    }

    /**
     * Turns an absent key or the literal "null" into "", so labels built from JSON are never null
     * and removeNull finds nothing to convert on that path.
     */
    private static String getLabel(JSONObject json, String name)
    {
        String val = json.optString(name);
        if(val == null || val.equals("null"))
            val = "";
        return val;
    }

    /**
     * "startDate", "startTimeZone" and "endTimeZone" are required (JSONException), while an absent
     * "endDate" becomes "" through optString.
     */
    public ClockIn(JSONObject clockIn) throws JSONException, ParseException {
        this(clockIn.optString("id"),
                getLabel(clockIn, "startLabel"),
                clockIn.optString("startCoords"),
                clockIn.getString("startDate"),
                clockIn.getString("startTimeZone"),
                clockIn.optBoolean("startAutomatic"),
                getLabel(clockIn, "endLabel"),
                clockIn.optString("endCoords"),
                clockIn.optString("endDate"),
                clockIn.getString("endTimeZone"),
                clockIn.optBoolean("endAutomatic"),
                clockIn.optString("colour"));
    }

    /**
     * Milliseconds between start and end, for example 09:00:00Z to 17:30:00Z gives 30,600,000, and
     * 0 without an end date.
     */
    public long getDuration() {
        return hasEndDate ? endDate.getTime() - startDate.getTime() : 0;
    }

    public String getStartDate(Context context) {
        return ClockUtils.getLongDateString(context, startDate);
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() { return endDate; }

    public String getStartDateMode(Context context) {
        int dateMode = startAutomatic ? R.string.date_automatic : R.string.date_manual;
        return context.getResources().getString(dateMode);
    }

    public String getEndDateMode(Context context) {
        int dateMode = endAutomatic ? R.string.date_automatic : R.string.date_manual;
        return context.getResources().getString(dateMode);
    }

    /**
     * Returns "" when the start zone follows the same rules as the device default, so a zone label
     * appears only when they differ.
     */
    public String getStartTimeZone() {
        String timeZoneString = "";

        TimeZone defaultTimeZone = TimeZone.getDefault();

        if (!startDateTimeZone.hasSameRules(defaultTimeZone))
            timeZoneString = ClockUtils.getDisplayTimeZone(startDateTimeZone, startDate);

        return timeZoneString;
    }

    /**
     * Also returns "" when there is no end date, because endDateTimeZone is null in that case.
     */
    public String getEndTimeZone() {
        String timeZoneString = "";

        TimeZone defaultTimeZone = TimeZone.getDefault();

        if(hasEndDate) {
            if (!endDateTimeZone.hasSameRules(defaultTimeZone))
                timeZoneString = ClockUtils.getDisplayTimeZone(endDateTimeZone, endDate);
        }

        return timeZoneString;
    }

    public String getStartTime() {
        return ClockUtils.getShortTimeString(startDate, startDateTimeZone);
    }

    public String getEndTime() {
        return hasEndDate ? ClockUtils.getShortTimeString(endDate, endDateTimeZone) : "";
    }

    public String getId() {
        return id;
    }

    public String getColour() {
        return colour;
    }

    public String getStartLabel() {
        return startLabel;
    }

    public String getStartCoord() {
        return startCoord;
    }

    public String getEndLabel() {
        return endLabel;
    }

    public String getEndCoord() {
        return endCoord;
    }

    /**
     * INVISIBLE rather than GONE keeps the end column's space in the layout.
     */
    public int endDateVisibility() {
        return hasEndDate ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * viewId is part of equality, so two distinct instances are never equal even with identical
     * data; hashCode includes the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClockIn)) return false;
        ClockIn clockIn = (ClockIn) o;
        return viewId == clockIn.viewId &&
                startAutomatic == clockIn.startAutomatic &&
                endAutomatic == clockIn.endAutomatic &&
                colour == clockIn.colour &&
                hasEndDate == clockIn.hasEndDate &&
                Objects.equals(id, clockIn.id) &&
                Objects.equals(startLabel, clockIn.startLabel) &&
                Objects.equals(startCoord, clockIn.startCoord) &&
                Objects.equals(startDate, clockIn.startDate) &&
                Objects.equals(endLabel, clockIn.endLabel) &&
                Objects.equals(endCoord, clockIn.endCoord) &&
                Objects.equals(endDate, clockIn.endDate) &&
                Objects.equals(startDateTimeZone, clockIn.startDateTimeZone) &&
                Objects.equals(endDateTimeZone, clockIn.endDateTimeZone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewId, id, startLabel, startCoord,
                startDate, startAutomatic, endAutomatic,
                colour, endLabel, endCoord,
                endDate, hasEndDate, startDateTimeZone, endDateTimeZone);
    }

    @Override
    public int getViewId() {
        return viewId;
    }

}
