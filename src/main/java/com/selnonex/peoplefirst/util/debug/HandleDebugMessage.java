/*
 * Implements the debug-message handler contract and keeps static helpers for debug data. One
 * helper reads a JSON asset into a JSONObject. The other two open a CharacteristicsTableHelper,
 * either to save one characteristics record stamped with a calendar date or to delete every
 * record, and close it again in the same call.
 */
package com.selnonex.peoplefirst.util.debug;

import android.content.Context;

import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.util.CharacteristicsTableHelper;
import com.selnonex.talksuitecore.model.MessageService;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public final class HandleDebugMessage implements DebugMessageIfc {
    private static final String FLOW_DATA_TEST_CLEAR_MESSAGE = "TEST: clear flow data";
    private static final String FLOW_DATA_TEST_MESSAGE = "TEST: flow data";
    private static final String CHARACTERISTICS_TEST_DATA_JSON =
            "test/characteristics_test_data.json";
    private static final int TEN = 10;
    private static final int ONE = 1;
    /**
     * Both collaborators are fetched from the Koin container when the object is built, so
     * MessageRepositoryIfc and MessageService must already be registered there before
     * construction.
     */
    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
    private final MessageService messageService = KoinJavaComponent.get(MessageService.class);

    @Override
    public void handle(final String message, final Context context) {
    }

    /**
     * Reads the whole asset into one byte buffer sized by available() and decodes it as UTF-8. A
     * missing asset, a read failure or malformed JSON all yield null rather than an exception, so
     * callers have to check for null.
     */
    private static JSONObject loadJSONFromAsset(final Context context, final String characteristicsTestDataJson) {
        String json = null;

        try {
            final InputStream is = context.getAssets().open(characteristicsTestDataJson);
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return new JSONObject(json);
        } catch (final IOException | JSONException ex) {
            return null;
        }
    }

    /**
     * Create an entry in the database to represent characteristics captured with a specific date.
     * @param context required by database helper
     * @param characteristics captured
     * @param daysDelta value stored alongside the characteristics
     */
    private static void saveCharacteristics(final Context context, final Characteristics characteristics, final int daysDelta, final Calendar calendar) {
        // The date is written as a four-digit year, two-digit month and two-digit day joined by
        // hyphens, taken from the calendar's instant in the default locale.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // A fresh helper is opened per call and closed straight after the save, so no database
        // handle outlives the method.
        final CharacteristicsTableHelper characteristicsTableHelper = new CharacteristicsTableHelper(context);
        characteristicsTableHelper.save(characteristics, daysDelta, simpleDateFormat.format(calendar.getTimeInMillis()));
        characteristicsTableHelper.close();
    }

    /**
     * Removes every row the characteristics helper manages, not only today's, and closes the
     * helper afterwards.
     */
    private static void clearAllCharacteristicsData(final Context context) {
        final CharacteristicsTableHelper characteristicsTableHelper = new CharacteristicsTableHelper(context);
        characteristicsTableHelper.deleteAllRecords();
        characteristicsTableHelper.close();
    }
}
