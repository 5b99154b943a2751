/*
 * Exercises the chat's card buttons for the daily question and for sharing flow data, plus the
 * advanced-settings action that clears today's answer. The button handler PFButtonCallbackImpl is
 * built on a bare AppCompatActivity holding an empty fragment, so a click shows up as an activity
 * started from that activity or as text shown in its window. The question server (host) serves the
 * question, its images and the links the cards carry; tests that need the bot connect a chat
 * through a DiscoveryServer and count the events it receives. Answers are written and counted
 * directly in the app's SQLite database through its table helpers.
 */
package com.selnonex.peoplefirst.ui;

import static com.selnonex.peoplefirst.ui.LaunchScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.util.CharacteristicsTableHelper;
import com.selnonex.peoplefirst.util.DatabaseHelper;
import com.selnonex.peoplefirst.util.DiaryTableHelper;
import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.talksuitecore.model.attachments.Button;

import servers.DailyQuestionServer;
import servers.DirectLineServer;
import servers.DiscoveryServer;

import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily question, flow data and advanced settings. The events reach the bot's side of the
 * Direct Line replacement, through the app's event service in a connected chat.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyQuestionTest {
    /**
     * Started before and closed after each test; link(date) gives the card link for a date, and
     * question() gives the question data that saveAnswer builds answers from.
     */
    private final DailyQuestionServer host = new DailyQuestionServer();
    private DiscoveryServer servers;
    /**
     * Decor view of the connected chat screen, set by bot(); the flow-data test looks there for
     * the message the app posts.
     */
    private View main;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Computed once, when the test instance is created, in the default time zone of that moment;
     * dates are compared as yyyy-MM-dd strings.
     */
    private final String today = ClockUtils.getToday("yyyy-MM-dd");
    /**
     * Host activity of the latest card-button handler; openLink reads the activities it starts,
     * and the refusal messages are looked up in its window.
     */
    private AppCompatActivity chat;

    /** A started screen holding a fragment, as the chat's message list holds card buttons. */
    public static class Screen extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The fragment's view is an empty FrameLayout; the tests read results from the host
            // activity instead.
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * Each test is a new launch in one JVM, but the view-model factory keeps the first launch's
     * Application (and so its data directory) in a static: drop it, as a new process would.
     */
    @Before
    public void setUp() throws Exception {
        // The server must be running before any test builds a link from it.
        host.start();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
        // servers stays null in tests that never call bot().
        if (servers != null) servers.close();
    }

    /** Connects to a bot, whose side of the conversation the events reach. */
    private DirectLineServer.Bot bot() throws Exception {
        // Each call creates a new DiscoveryServer; tearDown closes the latest one.
        servers = new DiscoveryServer();
        Activity screen = ConnectFlow.chat(servers).get();
        shadowOf(screen).getNextStartedActivity(); // its location permission request: the host's dialog
        main = screen.getWindow().getDecorView();
        return ConnectFlow.bot(servers);
    }

    /**
     * Counts the activities the bot received under that event name; optString gives "" for
     * activities without a name, so those never match. Used to show an event was sent exactly
     * once.
     */
    private static int count(DirectLineServer.Bot bot, String event) {
        int count = 0;
        for (JSONObject activity : bot.received()) if (event.equals(activity.optString("name"))) count++;
        return count;
    }

    /**
     * Runs the main looper's pending tasks; DiaryTest uses it too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the view itself if it has the type, otherwise the first
     * match among its children in child order, or null. The instanceof check in the loop condition
     * keeps the loop from running for views that are not groups.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The chat's card-button handler, as PFMessageListFragment makes it, on a started screen. */
    private PFButtonCallbackImpl cardButtons() {
        // Each call builds a new host activity and replaces chat.
        chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Screen screen = new Screen();
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The second argument, a Kotlin function taking the url, does nothing and returns Unit.
        return new PFButtonCallbackImpl(screen, url -> kotlin.Unit.INSTANCE);
    }

    /**
     * Clicks an openUrl button carrying the link and returns the next activity started from chat,
     * or null when the handler refused the link and started nothing.
     */
    private Intent openLink(PFButtonCallbackImpl buttons, String link) {
        buttons.onClick(new Button(Button.Type.openUrl, "Answer", link));
        idle();
        return shadowOf(chat).getNextStartedActivity();
    }

    /**
     * Stores an answer as the app does: the question's characteristics with the given tile indexes
     * toggled, linked to a new diary row. A null timestamp is treated by the tests as an answer
     * saved today, and the advanced-settings test clears it as today's.
     */
    private void saveAnswer(String timestamp, int... tiles) throws Exception {
        Characteristics question = new Characteristics(host.question());
        for (int tile : tiles) question.getCharacteristics().get(tile).toggle();
        DiaryTableHelper diary = new DiaryTableHelper(app);
        // The diary row's id links the saved characteristics to their note.
        int diaryId = diary.insert("note " + timestamp);
        diary.close();
        new CharacteristicsTableHelper(app).save(question.getSelectedCharacteristics(), diaryId, timestamp);
    }

    /**
     * Returns the number of rows the query yields; the cursor is closed before the helper.
     */
    private int count(String sql) {
        DatabaseHelper database = new DatabaseHelper(app);
        try (Cursor c = database.getReadableDatabase().rawQuery(sql, null)) {
            return c.getCount();
        } finally {
            database.close();
        }
    }

    @Test
    public void answersTodaysQuestionOnceAndRefusesAPastDate() throws Exception {
        DirectLineServer.Bot bot = bot();
        PFButtonCallbackImpl buttons = cardButtons();
        // Yesterday's link opens nothing and shows a message in the chat instead.
        assertNull(openLink(buttons, host.link(ClockUtils.getDate("yyyy-MM-dd", -1))));
        assertNotNull(findText(chat.getWindow().getDecorView(), "This question is no longer open."));

        // Replacing the question id with "none" gives a link to a question the server does not
        // have: the screen still opens, but Done must not finish it.
        Intent unknown = openLink(buttons, host.link(today).replace(DailyQuestionServer.QUESTION_ID, "none"));
        DailyQuestionActivity loading = Robolectric.buildActivity(DailyQuestionActivity.class, unknown).setup().get();
        idle();
        findText(loading.getWindow().getDecorView(), "Done").performClick();
        assertFalse(loading.isFinishing());
        // The first request the server recorded is the fetch of none.json.
        assertEquals("/questions/none.json", host.server().takeRequest().getPath());

        Intent link = openLink(buttons, host.link(today));
        assertEquals(DailyQuestionActivity.class.getName(), link.getComponent().getClassName());
        DailyQuestionActivity question = Robolectric.buildActivity(DailyQuestionActivity.class, link).setup().get();
        GridLayout grid = question.findViewById(R.id.characteristics);
        // The question's six tiles are laid out once its data has loaded.
        ConnectFlow.waitFor(() -> grid.getChildCount() == 6);
        // The question fetch carries the tenant code of the connected bot.
        assertEquals("uk", host.server().takeRequest().getHeader("TenantCode"));
        assertNotNull(findText(question.getWindow().getDecorView(), "How was your work today?"));
        // Eight requests in all, the none.json fetch and the question included, by the time the
        // sixth tile's image is drawn.
        ConnectFlow.waitFor(() -> host.server().getRequestCount() == 8 && find(grid.getChildAt(5), ImageView.class).getDrawable() != null);

        android.widget.Button done = (android.widget.Button) findText(question.getWindow().getDecorView(), "Done");
        // Picking tiles 0 and 4 and pressing Done moves to the comment step, which shows only the
        // two picked tiles.
        grid.getChildAt(0).performClick();
        grid.getChildAt(4).performClick();
        done.performClick();
        idle();
        assertTrue(question.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DailyQuestionCommentFragment);
        GridLayout picked = question.findViewById(R.id.characteristics);
        assertEquals(2, picked.getChildCount());
        picked.getChildAt(0).performClick();
        // Tapping a picked tile in the comment step hides that tile's second child.
        assertEquals(View.INVISIBLE, ((ViewGroup) picked.getChildAt(0)).getChildAt(1).getVisibility());
        find(question.findViewById(R.id.fragment_container), EditText.class).setText("A good day");
        done.performClick();
        idle();

        assertTrue(question.isFinishing());
        // Saving finishes the screen and writes the comment as a diary row, the two picked
        // characteristics and four score rows.
        assertEquals(1, count("SELECT * FROM privateDiary WHERE body = 'A good day'"));
        assertEquals(2, count("SELECT * FROM characteristics WHERE description IN ('focused', 'inspired')"));
        assertEquals(4, count("SELECT * FROM score"));
        ConnectFlow.waitFor(() -> bot.event("answeredDailyQuestion") != null);
        // The answered event is sent once, with the question id and today's date.
        assertEquals(1, count(bot, "answeredDailyQuestion"));
        assertEquals("{\"id\":\"dq-1\",\"date\":\"" + today + "\"}",
                bot.event("answeredDailyQuestion").getJSONObject("value").toString());

        // A second answer on the same day is refused with a message and no activity.
        assertNull(openLink(buttons, host.link(today)));
        assertNotNull(findText(chat.getWindow().getDecorView(), "You have already answered today's question."));
    }

    @Test
    public void opensTodaysLinkWestOfGreenwich() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is changed for this test only and restored in finally, so later tests keep the
        // old default.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Today is computed again here, after the zone change, instead of using the field
            // computed at construction.
            assertNotNull(openLink(cardButtons(), host.link(ClockUtils.getToday("yyyy-MM-dd"))));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sendsFlowDataOfTheLastSevenDays() throws Exception {
        DirectLineServer.Bot bot = bot();
        PFButtonCallbackImpl buttons = cardButtons();
        buttons.onClick(new Button(Button.Type.flowDataBack, "Share", null)); // no answers yet: nothing is sent
        // The answer from ten days ago falls outside the seven-day window and must not count
        // towards the averages.
        saveAnswer(ClockUtils.getDate("yyyy-MM-dd", -10) + " 09:00:00", 0, 1, 2);
        saveAnswer(ClockUtils.getDate("yyyy-MM-dd", -3) + " 09:00:00", 0, 2);
        saveAnswer(null, 4);
        buttons.onClick(new Button(Button.Type.flowDataBack, "Share", null));

        ConnectFlow.waitFor(() -> bot.event("updateFlowData") != null
                && findText(main, "Here is my flow data for the past week") != null);
        // Exactly one event shows the first click, made before any answer was saved, sent nothing.
        assertEquals(1, count(bot, "updateFlowData"));
        JSONObject value = bot.event("updateFlowData").getJSONObject("value");
        // The window runs from seven days ago up to today.
        assertEquals(ClockUtils.getDate("yyyy-MM-dd", -7), value.getString("fromDate"));
        assertEquals(today, value.getString("toDate"));
        // focused, stretched and inspired: focus 5+4, energy 3+4+5, stress 5, over 3 answers
        JSONObject averages = value.getJSONObject("attributes");
        assertEquals(3, averages.length());
        assertEquals(3, averages.getInt("focus"));
        assertEquals(4, averages.getInt("energy"));
        // Averages are whole numbers: 9/3 gives focus 3, 12/3 gives energy 4, and 5/3 is truncated
        // to stress 1.
        assertEquals(1, averages.getInt("stress"));
    }

    @Test
    public void advancedSettingsClearsTodaysAnswer() throws Exception {
        // One answer from yesterday with one tile, and one from today with two tiles.
        saveAnswer(ClockUtils.getDate("yyyy-MM-dd", -1) + " 09:00:00", 1);
        saveAnswer(null, 0, 3);
        AppCompatActivity settings = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AdvancedSettingsFragment()).commitNow();
        idle();
        findText(settings.getWindow().getDecorView(), "Clear today's daily question answer").performClick();
        idle();
        // The confirmation dialog is the framework AlertDialog, not the support one.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Only today's answer goes: the diary drops from two rows to one and the characteristics
        // from three to one, leaving yesterday's.
        assertFalse(new CharacteristicsTableHelper(app).hasTodaysRecords());
        assertEquals(1, count("SELECT * FROM privateDiary"));
        assertEquals(1, count("SELECT * FROM characteristics"));
        assertEquals(2, count("SELECT * FROM score"));
        // With today's answer cleared, today's link opens the question again.
        assertNotNull(openLink(cardButtons(), host.link(today)));
    }
}
