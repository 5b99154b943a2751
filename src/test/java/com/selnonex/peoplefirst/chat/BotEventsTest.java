/*
 * Opens the chat screen against a fresh DiscoveryServer before each test and keeps the bot side of
 * its conversation. sentEvents reads the names of what the bot has received, and inOrder checks
 * that a chain of names appears in order among them. Tests push events with bot.sendEvent, then
 * use ConnectFlow.waitFor, which idles the main looper until the screen, the repository or the
 * bot's inbox shows the result.
 */
package com.selnonex.peoplefirst.chat;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * The app's event chains to the bot (on starting and on each resume of the chat screen), and the bot's
 * events: manager and focus-mode state, sending disabled and enabled, and a location request answered from the
 * device's location (or its absence) under the event name the bot gives.
 */
@RunWith(RobolectricTestRunner.class)
public class BotEventsTest {
    private DiscoveryServer servers;
    private ActivityController<? extends Activity> chat;
    private Activity main;
    private DirectLineServer.Bot bot;

    @Before
    public void chat() throws Exception {
        servers = new DiscoveryServer();
        // chat returns only once ChatViewFragment is visible and the setup fragment is gone, so
        // the conversation exists when bot() reads its id.
        chat = ConnectFlow.chat(servers);
        main = chat.get();
        bot = ConnectFlow.bot(servers);
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    private List<String> sentEvents() {
        List<String> names = new ArrayList<>();
        // optString gives an empty name for activities that have none, such as plain messages, so
        // they never match an event name.
        for (JSONObject activity : bot.received()) names.add(activity.optString("name"));
        return names;
    }

    /**
     * A subsequence test: other names may come between or after. For names [a, x, b] and chain [a,
     * b], a moves next to 1, x is skipped, b moves next to 2 = length, so the result is true; for
     * [b, a], next stops at 1, so the result is false.
     */
    private static boolean inOrder(List<String> names, String... chain) {
        int next = 0;
        for (String name : names) if (next < chain.length && name.equals(chain[next])) next++;
        return next == chain.length;
    }

    @Test
    public void eventChainsOnStartAndResume() throws Exception {
        String[] chain = {"requestUpdate", "requestClockInStatus", "requestCurrentDataPrivacyPolicy",
                "requestStickerPreferences", "requestManagerStatus"};
        // These two events are only required to be present; their place relative to the chain is
        // not checked.
        ConnectFlow.waitFor(() -> sentEvents().containsAll(Arrays.asList("introduction", "updateLocaleAndTimeZone"))
                && inOrder(sentEvents(), chain));
        assertTrue(sentEvents().contains("requestDataPrivacyPolicyUpdate")); // once a day
        JSONObject locale = bot.event("updateLocaleAndTimeZone").getJSONObject("value");
        assertEquals("en-US", locale.getString("locale"));
        assertTrue(locale.has("timeZone") && locale.has("daylightSavings"));

        // Counting from here limits the second check to what the resume sends.
        int before = bot.received().size();
        chat.pause().resume();
        ConnectFlow.waitFor(() -> inOrder(sentEvents().subList(before, sentEvents().size()), chain));
        List<String> again = sentEvents().subList(before, sentEvents().size());
        // The locale and the daily privacy-policy update belong to the first start only, so a
        // resume must not send them again.
        assertFalse(again.contains("updateLocaleAndTimeZone") || again.contains("requestDataPrivacyPolicyUpdate"));
    }

    @Test
    public void botEventsChangeState() throws Exception {
        View screen = main.getWindow().getDecorView();
        PFLiveRepositoryIfc state = KoinJavaComponent.get(PFLiveRepositoryIfc.class);
        bot.sendEvent("isManager", true);
        bot.sendEvent("focusModeOn", null);
        // Waits for both effects: the manager flag in the repository and the focus-mode banner on
        // screen.
        ConnectFlow.waitFor(() -> Boolean.TRUE.equals(state.getManagerStatus().getValue())
                && findText(screen, "Focus mode is on") != null);
        bot.sendEvent("focusModeStatus", false);
        ConnectFlow.waitFor(() -> findText(screen, "Focus mode is on") == null);

        bot.sendEvent("disableSendingMessages", null);
        View send = main.findViewById(R.id.send_button);
        // The send button's tag holds the drawable it currently shows, which the test reads as its
        // enabled or disabled state.
        ConnectFlow.waitFor(() -> Integer.valueOf(R.drawable.send_disable).equals(send.getTag()));
        Thread.sleep(1000); // the input bar drops sends within a second of its creation
        ((EditText) main.findViewById(R.id.pf_message_container)).setText("Anyone?");
        // This click happens while sending is disabled, so the text must not be sent.
        send.performClick();
        bot.sendEvent("enableSendingMessages", null);
        ConnectFlow.waitFor(() -> Integer.valueOf(R.drawable.send).equals(send.getTag()));
        // Sending is enabled again, yet the earlier click has left no "Anyone?" in the list.
        assertNull(findText(main.findViewById(R.id.message_list), "Anyone?"));
        send.performClick();
        ConnectFlow.waitFor(() -> findText(main.findViewById(R.id.message_list), "Anyone?") != null);
        // Checks that the message reached the bot's side of the server, not only the list.
        assertNotNull(bot.message("Anyone?"));
    }

    @Test
    public void locationRequestAnsweredFromTheDevice() throws Exception {
        bot.sendEvent("requestLocation", "myLocation"); // no location permission yet
        ConnectFlow.waitFor(() -> bot.event("myLocation") != null);
        // Without the permission, the answer holds only locationAvailable=false and no
        // coordinates.
        assertEquals("{\"locationAvailable\":false}", bot.event("myLocation").getJSONObject("value").toString());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        fix.setAltitude(35.2);
        fix.setAccuracy(12.5f);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The second argument names the event the app answers with, so this answer arrives as
        // whereAreYou.
        bot.sendEvent("requestLocation", "whereAreYou");
        ConnectFlow.waitFor(() -> bot.event("whereAreYou") != null);
        // Altitude and accuracy are sent as whole numbers: 35.2 becomes 35 and 12.5 becomes 12,
        // while latitude and longitude keep their fractions.
        assertEquals("{\"locationAvailable\":true,\"location\":{\"latitude\":51.5,\"longitude\":-0.12,\"altitude\":35,"
                + "\"accuracy\":12}}", bot.event("whereAreYou").getJSONObject("value").toString());
    }
}
