/*
 * Covers two flows for the privacy policy fragment, each with a new DiscoveryServer, chat activity
 * and bot made in connect and closed afterwards. In the first, the bot's dataPrivacyPolicyUpdate
 * event raises a dialog that Back cannot dismiss. Confirming it opens the policy page without a
 * visible back button, where neither system Back nor the hidden back button removes it; only
 * Accept sends the acknowledgement. In the second, the policy is opened from the settings list,
 * and its back button returns to the list.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.talksuiteui.ui.SettingsContainerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * A policy the bot pushes (text and version) is forced on the user: Back leaves it shown until Accept, which
 * sends dataPrivacyPolicyAcknowledged with its version. From settings the policy, already accepted, goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    private DiscoveryServer servers;
    private AppCompatActivity main;
    private DirectLineServer.Bot bot;

    @Before
    public void connect() throws Exception {
        servers = new DiscoveryServer();
        main = (AppCompatActivity) ConnectFlow.chat(servers).get();
        bot = ConnectFlow.bot(servers);
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void pushedPolicyBlocksBackUntilAccepted() throws Exception {
        // The version is percent-encoded, and the acknowledgement is expected to carry it decoded,
        // so v%202 comes back as v 2.
        bot.sendEvent("dataPrivacyPolicyUpdate", new JSONObject().put("text", "<p>New policy</p>").put("version", "v%202"));
        ConnectFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(findText(update.getWindow().getDecorView(), "Privacy policy updated"));
        // Back is pressed on the dialog itself; it must stay showing, so the user cannot skip the
        // update.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the positive button run before the fragment is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment policy = fragments.findFragmentByTag("PrivacyPolicyFragment");
        View page = policy.getView();
        assertTrue(page.isShown());
        // The app wraps the pushed HTML in a body element, with spaces around it, before loading
        // it into the WebView.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.html_web_view)).getLastLoadDataWithBaseURL().data
                .contains("<body> <p>New policy</p> </body>"));
        assertFalse(page.findViewById(R.id.back_button).isShown());
        // Both the activity's Back and a click on the hidden back button are tried, and the policy
        // must stay visible after either.
        main.onBackPressed();
        page.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(policy.isVisible());
        // No acknowledgement is sent before Accept.
        assertNull(bot.event("dataPrivacyPolicyAcknowledged"));

        findText(page, "Accept").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accept removes the fragment from the manager, not just hides it.
        assertNull(fragments.findFragmentByTag("PrivacyPolicyFragment"));
        ConnectFlow.waitFor(() -> bot.event("dataPrivacyPolicyAcknowledged") != null);
        assertEquals("v 2", bot.event("dataPrivacyPolicyAcknowledged").getString("value"));
    }

    @Test
    public void policyFromSettingsGoesBack() throws Exception {
        // Gives settings a current policy to open.
        bot.sendEvent("currentDataPrivacyPolicy", new JSONObject().put("text", "<p>Policy</p>"));
        main.findViewById(R.id.chatview_to_settings_click).performClick();
        // The container is found by tag right after the click, but its list is filled later, hence
        // the wait below.
        SettingsContainerFragment container = (SettingsContainerFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SettingsContainerFragment");
        ConnectFlow.waitFor(() -> findText(container.getView(), "Data privacy policy") != null);
        findText(container.getView(), "Data privacy policy").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // From settings, the policy fragment is reached through the container's getter instead of
        // by tag, and its back button is shown.
        View back = container.getPrivacyPolicyFragment().getView().findViewById(R.id.back_button);
        assertTrue(back.isShown());
        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back hides the policy and returns to the settings list, whose Clear message history item
        // shows again.
        assertFalse(container.getPrivacyPolicyFragment().isVisible());
        assertNotNull(findText(container.getView(), "Clear message history"));
    }
}
