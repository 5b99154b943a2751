/*
 * Connects to one bot and follows the fragment tags held by the main activity's support fragment
 * manager. The set-up fragment shows while connecting, and once it is gone the chat fragment shows
 * with its list, input field and send button. Tapping the settings control then brings up the
 * settings container.
 */
package com.selnonex.peoplefirst.chat;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.DiscoveryServer;

/** After connecting, the chat screen shows "Setting up…", then the chat with its message list and input bar. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private DiscoveryServer servers;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void setupViewThenChatWithListAndInputBar() throws Exception {
        Activity main = ConnectFlow.connect(servers.addBot("bot1", "uk", "live")).get();
        FragmentManager fragments = ((AppCompatActivity) main).getSupportFragmentManager();
        // Checked straight after connect returns, before the stream's first frame takes the set-up
        // view away.
        assertTrue(fragments.findFragmentByTag("SetupViewFragmentTS").isVisible());
        assertNotNull(findText(main.getWindow().getDecorView(), "Setting up…"));

        // The first frame of the conversation's stream (the echo of the app's set-up events) starts the chat.
        ConnectFlow.waitFor(() -> fragments.findFragmentByTag("SetupViewFragmentTS") == null);
        // A null lookup for the set-up tag means that fragment was removed, and from then on the
        // chat fragment is expected to be visible.
        assertTrue(fragments.findFragmentByTag("ChatViewFragment").isVisible());
        assertTrue(main.findViewById(R.id.message_list).isShown());
        assertTrue(main.findViewById(R.id.pf_message_container).isShown());
        assertTrue(main.findViewById(R.id.send_button).isShown());

        main.findViewById(R.id.chatview_to_settings_click).performClick();
        // Idling the main looper runs the work the click posted; without it the settings fragment
        // may not be shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("SettingsContainerFragment").isVisible());
        // The chat fragment is still found by its tag but is no longer visible.
        assertFalse(fragments.findFragmentByTag("ChatViewFragment").isVisible());
    }
}
