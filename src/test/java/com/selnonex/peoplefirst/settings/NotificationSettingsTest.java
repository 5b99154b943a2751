/*
 * Opens settings from the chat, then the notification settings page, waits for the page's single
 * read from the API and checks that the switches match the stored values. Turning emails off is
 * checked in the server's stored record, along with the daily-email value and the hidden
 * daily-email row. The server is then told to change the record after the page's next read, so the
 * bot-notification write is refused. The test expects the error dialog and the switch showing the
 * stored value again.
 */
package com.selnonex.peoplefirst.settings;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc;
import com.selnonex.talksuitecore.networking.BotHttpClientFactory;

import okhttp3.Dispatcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import servers.DiscoveryServer;

/**
 * The notification settings page reads the user's switches from the PeopleFirst API; a switch turned off is
 * written with the ETag of a fresh read, and a write refused for a changed ETag shows the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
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
    public void switchTurnedOffIsStoredAndEtagMismatchShowsError() throws Exception {
        AppCompatActivity main = (AppCompatActivity) ConnectFlow.chat(servers).get();
        // This is the chat view's settings entry.
        main.findViewById(R.id.chatview_to_settings_click).performClick();
        ConnectFlow.waitFor(() -> findText(main.getWindow().getDecorView(), "Notification settings") != null);
        findText(main.getWindow().getDecorView(), "Notification settings").performClick();
        // Runs the queued main-looper work, so the page's fragment is added before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View page = main.findViewById(R.id.notification_settings_page);
        Switch emails = page.findViewById(R.id.subscribe_to_email_value);
        Switch bot = page.findViewById(R.id.receive_bot_notification_value);
        // The read alone: loaded switches are not written back.
        Dispatcher calls = new BotHttpClientFactory().getHttpClient().getHttpClient().dispatcher();
        // The page must be shown, the API must have seen exactly one request, and no settings call
        // may be in flight; a write caused by loading would raise the count past one.
        ConnectFlow.waitFor(() -> emails.isShown() && servers.api.requests() == 1 && calls.runningCalls().stream()
                .noneMatch(call -> call.request().url().encodedPath().endsWith("notifications/settings")));
        // Flushes UI updates posted after the response before the checked states are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(emails.isChecked() && bot.isShown() && bot.isChecked());
        assertTrue(page.findViewById(R.id.notification_setting_daily_email_layout).isShown());

        String user = KoinJavaComponent.get(StorableIdentityRepositoryIfc.class).readCurrentUser();
        // The test server updates this object on each write, so the waits below poll it directly.
        JSONObject stored = servers.api.notificationSetting("uk", "live", user);
        emails.performClick();
        ConnectFlow.waitFor(() -> !stored.optBoolean("isSubscribedToEmails"));
        // Turning emails off is expected to clear the daily-email subscription as well.
        assertFalse(stored.optBoolean("isSubscribedToDailyEmail"));
        ConnectFlow.waitFor(() -> !page.findViewById(R.id.notification_setting_daily_email_layout).isShown());

        // Another device turns emails back on between the page's read and its write.
        servers.api.writeAfterNextGet("uk", "live", user, "isSubscribedToEmails", true);
        // This write is made after the server has changed the record following the fresh read, so
        // its ETag no longer matches and the write is refused.
        bot.performClick();
        ConnectFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(findText(error.getWindow().getDecorView(), "Whoops!"));
        // The refused write left the bot-notification setting on.
        assertTrue(stored.optBoolean("isSubscribedToBotNotifications"));
        // The refused switch shows the stored value again.
        ConnectFlow.waitFor(bot::isChecked);
    }
}
