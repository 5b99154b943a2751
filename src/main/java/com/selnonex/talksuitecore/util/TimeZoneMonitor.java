/*
 * Keeps the server told of the device's locale and time zone. sendLocaleAndTimeZone builds the
 * current pair and compares it with the pair held in the repository. Only when they differ does it
 * send an updateLocaleAndTimeZone event and then store the new pair. A registered instance calls
 * it on each time zone change broadcast, while setLocaleAndTimezone seeds the stored pair from a
 * JSON string so that an equal device value is not sent again.
 */
package com.selnonex.talksuitecore.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.selnonex.pfcore.model.LocaleTimezone;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.networking.responsehandler.EventStatusCallback;
import com.selnonex.talksuitecore.parser.LocaleTimezoneParser;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

/**
 * Sends the current timezone and locale as an "updateLocaleAndTimeZone" event message
 * whenever they differ from the previously stored values.
 */
public class TimeZoneMonitor {

    public static final String TIMEZONE = "timeZone";
    public static final String LOCALE = "locale";
    private static final String TAG = "TimeZoneMonitor";
    private static final String DAYLIGHTSAVINGS = "daylightSavings";

    /**
     * Used when the caller gives no callback. It only logs sent and failed events and ignores
     * create and change notifications.
     */
    private static final EventStatusCallback TIMEZONE_CHANGED_CALLBACK = new EventStatusCallback() {
        @Override
        public void onCreate(String clientMessageId, Message message) {
            // no-op
        }

        @Override
        public void onSent(String activityType, String clientMessageId, Message message, int attempt) {
            Logger.debug(TAG, "Sent: " + activityType + " " + clientMessageId);
        }

        @Override
        public void onFailed(String clientMessageId, IOException e, Message message) {
            Logger.debug(TAG, "Failed: " + clientMessageId + " " + e.toString());
        }

        @Override
        public void onChange(String clientMessageId, Message message, int attempt) {
            // no-op
        }
    };

    private final IntentFilter intentFilter = new IntentFilter();

    public TimeZoneMonitor() {

    }

    /**
     * Sends the changed time zone to the server, if different from previously sent timezone.
     *
     * @param callback an optional callback which will be invoked upon send
     */
    public static void sendLocaleAndTimeZone(EventStatusCallback callback) {
        final JSONObject localeAndTimeZone = new JSONObject();
        StorableTalkSuiteRepositoryIfc repo = KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class);
        try {
            final Locale locale = Locale.getDefault();
            final Calendar calendar = Calendar.getInstance();
            final Date date = calendar.getTime();
            final TimeZone timeZone = calendar.getTimeZone();
            final LocaleTimezone localeTimezone = new LocaleTimezone(locale, timeZone);
            // Equality is decided by LocaleTimezone.equals. When nothing is stored, the comparison
            // with null is false by the equals contract, so the event is sent.
            if (localeTimezone.equals(repo.getLocaleTimezone())) {
                // Check the current timezone and locale against the stored values - if they already match,
                // don't do an update.
                return;
            }
            // Daylight saving is judged at the current instant of this same Calendar, not for the
            // zone in general.
            final boolean isDaylightTime = timeZone.inDaylightTime(date);
            // Yields a tag such as "en-US" for language en and country US, or just "en" when the
            // locale has no country.
            localeAndTimeZone.put(LOCALE, TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                    : String.format("%1$s-%2$s", locale.getLanguage(), locale.getCountry()));

            localeAndTimeZone.put(TIMEZONE, timeZone.getID());
            localeAndTimeZone.put(DAYLIGHTSAVINGS, isDaylightTime);
            // Send the changed timezone
            final JSONObject valueObject = new JSONObject();
            // The payload is nested under a "value" key, for example
            // {"value":{"locale":"en-US","timeZone":"America/New_York","daylightSavings":true}}.
            valueObject.put("value", localeAndTimeZone);

            // The new pair is stored as soon as this call returns, whatever the callback later
            // reports. A later call with the same values therefore returns early and does not
            // resend.
            KoinJavaComponent.get(EventRequestIfc.class).execute("updateLocaleAndTimeZone", valueObject, null,
                    callback == null ? TIMEZONE_CHANGED_CALLBACK : callback);
            // Persist the changed timezone data
            repo.setLocaleTimezone(localeTimezone);
        } catch (JSONException e) {
            // Because the exception skips the store, the old pair is kept and the next call tries
            // again.
            Logger.debug(TAG, e.toString());
        }
    }

    /**
     * Passes a null callback so the logging default is used. Any other broadcast action is
     * ignored.
     */
    private final BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                TimeZoneMonitor.sendLocaleAndTimeZone(null);

            }
        }
    };

    /**
     * @param context A context used to register the {@link BroadcastReceiver}
     */
    public void register(Context context) {
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(timeChangedReceiver, intentFilter);
    }

    public void unregister(Context context) {
        // Call this only after register on a matching context, because Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        context.unregisterReceiver(timeChangedReceiver);
    }

    /**
     * @param localeAndTimezone The data for the timezone/locale.
     */
    public static void setLocaleAndTimezone(String localeAndTimezone) throws JSONException {
        // Stores the parsed pair without sending anything. A later send stays silent while the
        // device values equal it, and a parse failure reaches the caller before anything is
        // stored.
        final LocaleTimezone locale = LocaleTimezoneParser.Companion.parseLocaleTimezone(localeAndTimezone);
        KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).setLocaleTimezone(locale);
    }

}
