/*
 * Formats a timestamp and text for one diary list row. The day label is "today" or "yesterday"
 * from resources and otherwise the full weekday name. The date and time use the device's locale
 * formats. The date block starts visible and can be hidden, for example for rows after the first
 * of a day.
 */
package com.selnonex.peoplefirst.model;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.selnonex.peoplefirst.R;
import com.selnonex.pfcore.util.ClockUtils;

import java.util.Date;

public class DiaryRow {


    private final String time;
    private final String date;
    private final String body;
    private final String dayofweek;

    private int dateLayoutVisibility = View.VISIBLE;

    /**
     * ClockUtils is checked for today before yesterday, and any older or future timestamp falls
     * through to the "EEEE" weekday name.
     */
    public DiaryRow(Context context, Date timestamp, String body) {

        if (ClockUtils.isToday(timestamp)) {
            this.dayofweek = context.getString(R.string.today);
        } else if (ClockUtils.isYesterday(timestamp)) {
            this.dayofweek = context.getString(R.string.yesterday);
        } else {
            this.dayofweek = DateFormat.format("EEEE", timestamp.getTime()).toString();
        }

        this.date = DateFormat.getDateFormat(context).format(timestamp);
        this.time = DateFormat.getTimeFormat(context).format(timestamp);
        this.body = body;
    }

    public void hideDateLayout() {
        this.dateLayoutVisibility = View.GONE;
    }

    public String getDayOfWeek() {
        return dayofweek;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getBody() {
        return body;
    }

    public int getDateLayoutVisibility() {
        return dateLayoutVisibility;
    }
}
