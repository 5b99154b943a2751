/*
 * Thumbnail-style card that lists clock-in records, sums their durations for display and builds a
 * date or date-range label from the first start and the last end. Its person accessors return
 * hidden or empty defaults so that a subclass can switch the person block on.
 */
package com.selnonex.talksuitecore.model.card;

import android.content.Context;
import android.view.View;

import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuitecore.model.attachments.ClockIn;

import java.util.Calendar;
import java.util.List;

public class ClockInCard extends ThumbnailCard {

    private final static String HYPHEN = " - ";
    private final String title;
    private final List<ClockIn> clockIns;

    public ClockInCard(String title, Image image,
                       List<ClockIn> clockIns, List<Button> buttons) {
        // Subtitle and text are passed as null, so the inherited score counts only title, image
        // and buttons.
        super(VIEWTYPE_CLOCKIN, title, null, null, image, buttons);
        this.title = title;
        this.clockIns = clockIns;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public List<ClockIn> getClockins() {
        return clockIns;
    }

    public String getName() {
        return "";
    }

    public String getInitial() {
        return "";
    }

    /**
     * Adds up getDuration of every clock-in and formats the total through ClockUtils; for example,
     * 3,600,000 plus 1,800,000 gives 5,400,000 ms. An empty list returns an empty string without
     * formatting.
     */
    public String getDuration(Context context) {
        String duration = "";
        if (clockIns.size() > 0) {
            long millis = 0;
            for (ClockIn clock : clockIns) {
                millis += clock.getDuration();
            }
            duration = ClockUtils.getDurationString(context, millis);
        }
        return duration;
    }

    public int getDurationVisibility() {
        long millis = 0;
        if (clockIns.size() > 0) {
            for (ClockIn clock : clockIns) {
                millis += clock.getDuration();
            }
        }
        // A zero total, including the one from an empty list, hides the duration view.
        return millis == 0 ? View.GONE : View.VISIBLE;
    }

    /**
     * Needs at least one clock-in, since the first entry is read unconditionally. The end date is
     * appended after a hyphen only when the last entry has an end on a later year or day; a start
     * on day 10 and an end on day 12 of the same year gives "start - end".
     */
    public String getClockInsDate(Context context) {
        Calendar begin = Calendar.getInstance();
        begin.setTime(clockIns.get(0).getStartDate());
        Calendar end = clockIns.get(clockIns.size() - 1).getEndDate() == null ? null : Calendar.getInstance();
        if (end != null) {
            end.setTime(clockIns.get(clockIns.size() - 1).getEndDate());
        }
        StringBuffer dateList = new StringBuffer();
        dateList.append(clockIns.get(0).getStartDate(context));
        if (end != null && (end.get(Calendar.YEAR) > begin.get(Calendar.YEAR)
                || end.get(Calendar.DAY_OF_YEAR) - begin.get(Calendar.DAY_OF_YEAR) > 0)) {
            dateList.append(HYPHEN);
            dateList.append(ClockUtils.getLongDateString(context, end.getTime()));
        }
        return dateList.toString();
    }

    public int getPersonVisibility() {
        return View.GONE;
    }

    public int getPersonImageVisibility() {
        return View.GONE;
    }

    public String getPersonImageUrl() {
        return null;
    }

    @Override
    public int predictSizeScore() {
        int score = super.predictSizeScore();
        if (clockIns != null) {
            // For a card with a title, an image, one button and three clock-ins the score is 10 +
            // 50 + 20 + 30 = 110.
            score += clockIns.size() * Card.TEXT_POINTS;
        }
        return score;
    }
}
