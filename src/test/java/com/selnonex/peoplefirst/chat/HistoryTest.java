package com.selnonex.peoplefirst.chat;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.talksuitecore.model.attachments.Activity;
import com.selnonex.talksuitecore.persistence.MessageJournalService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.DiscoveryServer;

/**
 * The encrypted journal of earlier frames is replayed when the chat connects (the newest day's
 * file), scrolling up to the top of the list loads the next older file, and files of over 90 days are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final File files = RuntimeEnvironment.getApplication().getFilesDir();
    private DiscoveryServer servers;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    private File file(Calendar day) {
        return new File(files, "PFMessageData" + day.get(Calendar.YEAR) + "-" + day.get(Calendar.DAY_OF_YEAR) + ".dat");
    }

    /** Journals a bot message frame through the app's journal, in the file of the given day. */
    private void journal(int daysAgo, String text) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        SimpleDateFormat utc = new SimpleDateFormat(Activity.TIMESTAMP_PATTERN, Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject message = new JSONObject().put("type", "message").put("id", "old|" + text).put("text", text)
                .put("timestamp", utc.format(day.getTime())).put("from", new JSONObject().put("id", "bot1"));
        File today = file(Calendar.getInstance());
        long size = today.length();
        KoinJavaComponent.get(MessageJournalService.class)
                .record(new JSONObject().put("activities", new JSONArray().put(message)).toString());
        ConnectFlow.waitFor(() -> today.length() > size);
        if (daysAgo > 0) assertTrue(today.renameTo(file(day))); // the journal writes today's file: days pass
    }

    @Test
    public void journalReplayedThenOlderFileOnScrollingUp() throws Exception {
        journal(100, "Too old");
        journal(8, "From last week");
        for (int i = 1; i <= 15; i++) journal(0, "Message " + i + " of today");

        View screen = ConnectFlow.chat(servers).get().getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.message_list);
        ConnectFlow.waitFor(() -> findText(list, "Message 15 of today") != null);
        assertNull(findText(list, "Message 1 of today"));
        Calendar tooOld = Calendar.getInstance();
        tooOld.add(Calendar.DAY_OF_YEAR, -100);
        assertFalse(file(tooOld).exists()); // files of over 90 days are deleted on connecting

        list.scrollBy(0, -100000); // up to the top of the list, which loads the older file
        ConnectFlow.waitFor(() -> list.getAdapter().getItemCount() == 16);
        list.scrollToPosition(0);
        ConnectFlow.waitFor(() -> findText(list, "From last week") != null);
        assertNotNull(findText(list, "Message 1 of today"));
        assertNull(findText(list, "Too old"));
    }
}
