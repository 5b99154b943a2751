/*
 * Date parsing, formatting and comparison helpers. Parsing goes through SimpleDateFormat, which is
 * either fixed to a given zone (UTC by default) or, in parseDate, read in the device zone and then
 * shifted by that zone's offset. The Context-based display methods apply the same shift before
 * formatting in the Context's locale. Other methods compare local calendar days, build relative
 * date strings and fill duration strings from resources with 'H' and 'M' placeholders. Each call
 * builds a new formatter, so no formatter is shared between threads.
 */
package com.selnonex.pfcore.util;

import android.content.Context;
import android.os.Build;

import com.selnonex.pfcore.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ClockUtils {

    private static final String TAG = ClockUtils.class.getSimpleName();

    /**
     * The quotes make T and Z literal characters, so parsing with this pattern reads no zone from
     * the text. The formatter's zone decides the instant, which is why parse defaults to UTC.
     */
    public static final String DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DAY_OF_THE_WEEK_FULL_FORMAT = "EEEE";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd";

    private static final String NO_CHANGE = "+00:00";
    private static final String UTC = "UTC";

    private ClockUtils() {}

    /**
     * The formatter is read in the device's default zone, and localDateFromUtc then adds that
     * zone's offset. For example, in a UTC+2 zone the text "10:00" parses to the instant 08:00
     * UTC, and the shift moves it to 10:00 UTC. Returns null, after logging, when the text does
     * not parse.
     */
    public static Date parseDate(String date, String format, Locale locale) {
        Date parsedDate = null;
        try {
            parsedDate = new SimpleDateFormat(format, locale).parse(date);
            parsedDate = localDateFromUtc(parsedDate);
        }
        catch (ParseException e) {
            Logger.debug(TAG, e.toString());
        }
        return parsedDate;
    }

    /**
     * Locale.ROOT keeps digit and month parsing independent of the device language, and the given
     * zone decides how text with no zone of its own is read.
     */
    public static Date parse(String input, String pattern, TimeZone timeZone) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ROOT);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.parse(input);
    }

    public static Date parse(String input, String pattern) throws ParseException {
        return parse(input, pattern, TimeZone.getTimeZone(UTC));
    }

    /**
     * Calendar.getInstance uses the device zone, so the calendar's fields, such as hour and day,
     * show the parsed instant in local time even though the text was read as UTC.
     */
    public static Calendar parseCalendar(String input, String pattern) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(parse(input, pattern, TimeZone.getTimeZone(UTC)));
        return cal;
    }

    /**
     * Adds the device zone's offset before formatting in the default zone, then formats the date
     * in the Context's first locale.
     */
    public static String getLongDateString(final Context context, Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG, getLocale(context)).format(localDateFromUtc(date));
    }

    public static String getShortTimeString(Context context, Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, getLocale(context)).format(localDateFromUtc(date));
    }

    public static String getShortTimeString(Date date, TimeZone tz) {
        return getShortTimeString(date, tz, TIME_FORMAT);
    }

    public static String getShortTimeString(Date date, TimeZone tz, String timeFormat) {
        SimpleDateFormat shortTimeFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
        shortTimeFormat.setTimeZone(tz);
        return shortTimeFormat.format(date);
    }

    /**
     * Before Android N the configuration has a single locale field; from N on, the first entry of
     * its locale list is used.
     */
    private static Locale getLocale(final Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().locale :
                context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Splits the duration into whole hours and the minutes left over, and drops any seconds. For
     * 5,400,000 ms this gives 1 hour and 90 − 60 = 30 minutes, so duration_hour_minutes is chosen
     * and 'H' and 'M' become 1 and 30. A negative duration such as −5,400,000 gives −1 and −30:
     * the text keeps the signs, while the singular or plural choice uses absolute values.
     */
    public static String getDurationString(Context context, long durationMillis) {
        long durationHours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long durationMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(durationHours);

        long absDurationHours = Math.abs(durationHours);
        long absDurationMinutes = Math.abs(durationMinutes);


        String durationString;

        if (absDurationHours > 0 && absDurationMinutes > 0) {
            if (absDurationHours == 1) {
                durationString = context.getResources().getString(absDurationMinutes == 1 ? R.string.duration_hour_minute : R.string.duration_hour_minutes);
            } else {
                durationString = context.getResources().getString(absDurationMinutes == 1 ? R.string.duration_hours_minute : R.string.duration_hours_minutes);
            }

            durationString = durationString.replace("'H'", Long.toString(durationHours));
            durationString = durationString.replace("'M'", Long.toString(durationMinutes));

        } else if (absDurationHours == 0) {
            durationString = context.getResources().getString(absDurationMinutes == 1 ? R.string.duration_minute : R.string.duration_minutes);
            durationString = durationString.replace("'M'", Long.toString(durationMinutes));
        } else if (absDurationMinutes == 0) {
            durationString = context.getResources().getString(absDurationHours == 1 ? R.string.duration_hour : R.string.duration_hours);
            durationString = durationString.replace("'H'", Long.toString(durationHours));
        } else {
            durationString = "";
        }

        return durationString;
    }

    private static Date localDateFromUtc(Date date) {
        return localDateFromUtc(date.getTime());
    }

    /**
     * Adds the device zone's offset at that instant, daylight saving included. For example, 12:00
     * UTC in a UTC+1 zone becomes the Date for 13:00 UTC.
     */
    private static Date localDateFromUtc(long time) {
        Calendar calendar = Calendar.getInstance();
        long offset = calendar.getTimeZone().getOffset(time);
        return new Date(time + offset);
    }

    /**
     * Compares era, year and day-of-year in the device zone, so "same day" means the same local
     * calendar day, not the same UTC day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /**
     * Calendar.add moves back one calendar day and keeps the local clock time, so days shortened
     * or lengthened by daylight saving are still handled.
     */
    public static boolean isYesterday(Date date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(date, c.getTime());
    }

    public static String getToday(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * days may be negative for past dates, and 0 gives the same result as getToday.
     */
    public static String getDate(String format, int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return new SimpleDateFormat(format, Locale.getDefault()).format(cal.getTime());
    }

    /**
     * SimpleDateFormat.format(Object) accepts a Number as epoch milliseconds, so no Date object is
     * built here.
     */
    public static String getUTCDateString(String pattern, long milliseconds){

        SimpleDateFormat sdFormat = new SimpleDateFormat(pattern, Locale.ROOT);

        TimeZone tz = TimeZone.getTimeZone(UTC);
        sdFormat.setTimeZone(tz);

        // formatting
        String dateString = sdFormat.format(milliseconds);

        return dateString;
    }

    /**
     * Uses the zone's daylight-saving name when the zone is in daylight time at the given date. It
     * then removes "+00:00", so a name such as "GMT+00:00" becomes "GMT".
     */
    public static String getDisplayTimeZone(TimeZone timeZone, Date date) {
        return timeZone.getDisplayName(timeZone.inDaylightTime(date),
                TimeZone.SHORT,
                Locale.getDefault()).replace(NO_CHANGE, "");
    }

    public static String getDayOfTheWeekFullLocalised(Date date) {

        return new SimpleDateFormat(DAY_OF_THE_WEEK_FULL_FORMAT, Locale.getDefault()).format(date);

    }

    /**
     * Unlike getLongDateString, this formats the date as given, with no offset shift, and uses the
     * default locale instead of a Context's.
     */
    public static String getSimpleLocalisedLongDate(Date date) {

        return SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG, Locale.getDefault()).format(date);

    }
}
