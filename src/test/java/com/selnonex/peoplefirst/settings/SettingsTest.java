/*
 * Starts the servers with the advanced flag, has the bot post a message and a privacy policy, and
 * plants a file where Glide keeps its disk cache. It opens settings from the chat, checks the
 * listed items and the back button, and then confirms Clear message history. It expects an empty
 * list adapter, no PFMessageData files left in the files directory, the chat fragment visible
 * again, and the cached image deleted.
 */
package com.selnonex.peoplefirst.settings;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import servers.DiscoveryServer;

/**
 * The chat's settings button opens settings with the items the code shows; clear history, once confirmed,
 * empties the message list, the journal and Glide's image cache and returns to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private DiscoveryServer servers;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
        // Sets the uk/live tenant's features; the item list below expects Advanced settings.
        servers.features.set("uk", "live", "{\"advanced\":true}");
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void settingsOpenFromChatAndClearHistoryEmptiesList() throws Exception {
        AppCompatActivity main = (AppCompatActivity) ConnectFlow.chat(servers).get();
        ConnectFlow.bot(servers).say("Hello from the bot");
        ConnectFlow.bot(servers).sendEvent("currentDataPrivacyPolicy", new JSONObject().put("text", "<p>Policy</p>"));
        RecyclerView list = main.findViewById(R.id.message_list);
        ConnectFlow.waitFor(() -> findText(list, "Hello from the bot") != null);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The received message has written at least one PFMessageData file, so the later count of
        // zero shows that clear history deleted the journal.
        assertTrue(files.list((dir, name) -> name.startsWith("PFMessageData")).length > 0);
        // An image in Glide's disk cache (its default place).
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/image.0");
        image.getParentFile().mkdirs();
        assertTrue(image.createNewFile());

        main.findViewById(R.id.chatview_to_settings_click).performClick();
        // Runs the fragment transaction before the fragments are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        View settings = fragments.findFragmentByTag("SettingsContainerFragment").getView();
        assertTrue(settings.isShown());
        // The chat fragment stays in the manager but is not visible while settings show.
        assertFalse(fragments.findFragmentByTag("ChatViewFragment").isVisible());
        for (String item : new String[]{"Version 1.0", "Settings", "Clear message history", "Sign out",
                "Data privacy policy", "Notification settings", "Advanced settings"}) {
            assertNotNull(item, findText(settings, item));
        }
        assertTrue(settings.findViewById(R.id.back_button).isShown());

        findText(settings, "Clear message history").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "All messages will be removed from this device."));
        // The positive button confirms the clear, and the looper idle below lets the list, the
        // files and the fragments update.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter count, not just the missing text, shows that the list is empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, files.list((dir, name) -> name.startsWith("PFMessageData")).length);
        assertTrue(fragments.findFragmentByTag("ChatViewFragment").isVisible());
        assertNull(findText(list, "Hello from the bot"));
        // The cache file is waited for instead of being asserted at once, unlike the checks above.
        ConnectFlow.waitFor(() -> !image.exists());
    }
}
