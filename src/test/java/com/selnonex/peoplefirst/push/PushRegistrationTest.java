/*
 * Checks that the push token reaches the bot as an updateDeviceTokenGcm event, together with the
 * device's ANDROID_ID. The event is checked first at chat start and again after the token service
 * reports a new token. A new DiscoveryServer is started before each test and closed after it.
 */
package com.selnonex.peoplefirst.push;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.talksuitecore.notifications.PushNotificationsIdService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/** The device's push token, and each new one, reach the bot as updateDeviceTokenGcm with the device id. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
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
    public void tokenAndRefreshedTokenReachBot() throws Exception {
        // The device's id, which Robolectric's device leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1e0a7d22b94f31");
        // The chat starts only after ANDROID_ID is set, so the first registration already carries
        // that id.
        ConnectFlow.chat(servers);
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        // The expected token is read from the same FirebaseInstanceId instance that the app
        // registers with.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        ConnectFlow.waitFor(() -> bot.event("updateDeviceTokenGcm") != null);
        assertEquals(token, value(bot).getString("deviceToken"));
        assertEquals("5c1e0a7d22b94f31", value(bot).getString("deviceId"));

        // The service callback is driven directly with a known token, as a token refresh would
        // drive it.
        Robolectric.buildService(PushNotificationsIdService.class).create().get().onNewToken("refreshed-token");
        // optString gives an empty string instead of throwing while the value still lacks a
        // deviceToken, so polling continues until the new token arrives.
        ConnectFlow.waitFor(() -> "refreshed-token".equals(value(bot).optString("deviceToken")));
        assertEquals("5c1e0a7d22b94f31", value(bot).getString("deviceId"));
    }

    /**
     * Returns null if the event has no object value.
     */
    private static JSONObject value(DirectLineServer.Bot bot) {
        return bot.event("updateDeviceTokenGcm").optJSONObject("value");
    }
}
