/*
 * Puts the chat's input bar on a bare activity, turns on the flow feature through the live
 * repository, taps the diary button and runs the diary screen from the intent it started. Checks
 * that the screen shows the current time, that Enter saves a row and clears the input, and that a
 * new diary screen lists the saved row under "Today".
 */
package com.selnonex.peoplefirst.ui;

import static com.selnonex.peoplefirst.ui.DailyQuestionTest.idle;
import static com.selnonex.peoplefirst.ui.LaunchScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnonex.peoplefirst.R;
import com.selnonex.talksuitecore.model.ApplicationFeaturesData;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The private diary, opened by the input bar's diary button. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    @Test
    public void diaryButtonOpensDiaryWithClockAndEnterKeepsARow() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PFInputBarFragment()).commitNow();
        // The diary button's visibility is checked only after features data with flow enabled has
        // been posted and the looper idled.
        KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getApplicationFeaturesData().setValue(new ApplicationFeaturesData("{\"flow\":true}"));
        idle();
        // The diary button is found by position, the third child of the input bar's first child,
        // so a change to that layout breaks the lookup.
        View diaryButton = ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.pf_input_bar)).getChildAt(0)).getChildAt(2);
        assertEquals(View.VISIBLE, diaryButton.getVisibility());
        diaryButton.performClick();
        idle();
        Intent intent = shadowOf(chat).getNextStartedActivity();

        // The time is read before and after the screen opens, so a minute boundary crossed in
        // between still passes.
        String before = DateFormat.getTimeFormat(chat).format(new Date());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, intent).setup().get();
        idle();
        String clock = ((TextView) diary.findViewById(R.id.input_time)).getText().toString();
        assertTrue(clock, Arrays.asList(before, DateFormat.getTimeFormat(chat).format(new Date())).contains(clock));

        EditText input = diary.findViewById(R.id.input_body);
        input.setText("Met the new team");
        // A full key press, down then up, is delivered to the input.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        // Saving clears the input and adds one row to the list.
        assertEquals("", input.getText().toString());
        assertEquals(1, ((ListView) diary.findViewById(R.id.list_view)).getCount());

        // A second screen built from the same intent must read the row back from storage.
        ListView list = Robolectric.buildActivity(DiaryActivity.class, intent).setup().get().findViewById(R.id.list_view);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(findText(list, "Met the new team"));
        assertNotNull(findText(list, "Today"));
    }
}
