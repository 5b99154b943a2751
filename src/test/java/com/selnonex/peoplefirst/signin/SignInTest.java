/*
 * Drives OpenID Connect sign-in and sign-out through the real screens under Robolectric. Setup
 * registers the sign-in server's configuration on a discovered bot, installs the browser and opens
 * the discovery link, so every test begins with the sign-in prompt showing. The signIn helper
 * accepts the prompt, lets Browser carry the authorization request to the sign-in server and the
 * redirect back into the app, and returns the chat screen that follows. Tests then check what the
 * app stored through its Koin-provided repositories and which events the bot received over Direct
 * Line.
 */
package com.selnonex.peoplefirst.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.ui.PFLaunchLogoActivity;
import com.selnonex.peoplefirst.ui.PFMainActivity;
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc;
import com.selnonex.pfcore.services.IdentityRepositoryIfc;
import com.selnonex.security.persistence.AuthStateRepository;
import com.selnonex.security.persistence.AuthStateRepositoryIfc;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuiteui.databinding.ActivityLaunchLogoBinding;

import net.openid.appauth.AuthState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servers.Conversations;
import servers.DirectLineServer;
import servers.DiscoveryServer;
import servers.SignInServer;

/**
 * Sign-in with OpenID Connect (AppAuth against the sign-in stand-in, the host's browser between them) and
 * sign-out from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Serves the discovery data and, through its tokens field, the conversations whose users the
     * tests read and whose token lifetime they run out.
     */
    private DiscoveryServer servers;
    private SignInServer signIn;
    private String discover;
    /**
     * The controller is kept so a test can recreate the launch screen; launch is then replaced by
     * the new instance.
     */
    private ActivityController<? extends Activity> launchScreen;
    private Activity launch;

    @Before
    public void connectToBotWithSignIn() throws Exception {
        servers = new DiscoveryServer();
        signIn = new SignInServer();
        // The bot is added under tenant code "uk".
        discover = servers.addBot("bot1", "uk", "live");
        // The sign-in configuration must be attached to the bot before the app opens the link, or
        // the launch screen would have nothing to sign in with.
        servers.setAuths("bot1", signIn.configuration());
        // Installed before any authorization request is made, so AppAuth finds a package that
        // views https links to hand the request to.
        Browser.install();
        launchScreen = ConnectFlow.open("peoplefirst://discover?" + discover);
        launch = launchScreen.get();
        // The prompt appears only once the app has fetched the discovery data, so the test polls
        // for it instead of asserting at once.
        ConnectFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(launch.getString(R.string.sign_in_alert_message), shadowOf(latestDialog()).getTitle().toString());
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
        signIn.close();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper after the click runs the work the dialog's listener posts, so the
     * caller can assert on its effects straight away.
     */
    private static void click(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity signIn() throws Exception {
        // Tells the sign-in server whom to sign in as; it must be set before the browser loads the
        // authorization page.
        signIn.signInAs("jane");
        click(DialogInterface.BUTTON_POSITIVE);
        Browser browser = Browser.opened(launch);
        assertEquals("/oidc/authorize", browser.page.getPath());
        // The request must carry prompt=login, asking the service to show its sign-in page.
        assertEquals("login", browser.page.getQueryParameter("prompt"));
        browser.load();
        // The chat screen is the activity the launch screen starts once AppAuth's result reaches
        // it.
        return ConnectFlow.next(launch, PFMainActivity.class).get();
    }

    @Test
    public void signInStoresTokensOpensChatAndSendsRefreshToken() throws Exception {
        signIn();
        AuthState state = new AuthStateRepository(RuntimeEnvironment.getApplication()).readAuthState();
        assertTrue(state.isAuthorized());
        // The JWT's subject is the user chosen in signIn, and its audience is the bot name
        // followed by "-android".
        assertEquals("jane", KoinJavaComponent.get(IdentityRepositoryIfc.class).getJwtToken().getSubject());
        assertEquals("bot1-android", KoinJavaComponent.get(IdentityRepositoryIfc.class).getJwtToken().getAudience());
        String conversation = KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation().getId();
        // The Direct Line conversation opened after sign-in belongs to the signed-in user.
        assertEquals("jane", servers.tokens.conversations.find(conversation).user);
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        // The refresh-token event reaches the bot some time after the chat opens, so the test
        // polls for it.
        ConnectFlow.waitFor(() -> bot.event("updateRefreshToken") != null);
        JSONObject sent = bot.event("updateRefreshToken").getJSONObject("value");
        assertEquals(state.getRefreshToken(), sent.getString("refresh_token"));
        // The app sends the access token under the id_token key.
        assertEquals(state.getAccessToken(), sent.getString("id_token"));
    }

    @Test
    public void promptTurnedWithTheScreenIsAskedAgain() throws Exception {
        // Recreating the activity, as a screen rotation does, dismisses the dialog; the new
        // instance has to show the prompt again.
        launch = launchScreen.recreate().get();
        ConnectFlow.waitFor(() -> latestDialog().isShowing());
        assertEquals(launch.getString(R.string.sign_in_alert_message), shadowOf(latestDialog()).getTitle().toString());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, ConnectFlow.launchScreen(launch).connectButton.getVisibility());
    }

    @Test
    public void cancelledSignInBringsButtonsBack() throws Exception {
        ActivityLaunchLogoBinding screen = ConnectFlow.launchScreen(launch);
        // The connect button stays hidden while the prompt is shown.
        assertEquals(View.INVISIBLE, screen.connectButton.getVisibility());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, screen.connectButton.getVisibility());
        assertEquals(View.VISIBLE, screen.reconnectButton.getVisibility());

        // Again, closing the browser without signing in.
        screen.reconnectButton.performClick();
        ConnectFlow.waitFor(() -> latestDialog().isShowing());
        click(DialogInterface.BUTTON_POSITIVE);
        // Closing the browser delivers AppAuth's result without any redirect, which the app must
        // treat as a cancelled sign-in.
        Browser.opened(launch).close();
        // Lets the app handle that result before the buttons and stored state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.connectButton.getVisibility());
        assertNull(KoinJavaComponent.get(AuthStateRepositoryIfc.class).readAuthState());
    }

    /** Opens the settings with the chat's settings button, taps Sign out and confirms it. */
    private static void signOut(Activity main, View settings) throws InterruptedException {
        settings.performClick();
        View page = main.getWindow().getDecorView();
        // The settings page comes up after the click, so the test waits until a Sign out entry can
        // be found before tapping it.
        ConnectFlow.waitFor(() -> ConnectFlow.findText(page, main.getString(R.string.sign_out)) != null);
        ConnectFlow.findText(page, main.getString(R.string.sign_out)).performClick();
        // Sign-out asks for confirmation in a dialog of its own.
        ConnectFlow.waitFor(() -> latestDialog().isShowing());
        click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void signOutFromSettingsReturnsToLaunchScreen() throws Exception {
        // The device's id, which Robolectric's device leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8af2c01d93e4b7a6");
        Activity main = signIn();
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        View settings = main.findViewById(R.id.chatview_to_settings_click);
        ConnectFlow.waitFor(settings::isShown);
        signOut(main, settings);
        // Sign-out closes the chat and opens the launch screen again.
        Activity back = ConnectFlow.next(main, PFLaunchLogoActivity.class).get();
        assertTrue(main.isFinishing());
        // The removeDeviceRegistration event carries the device id set at the start of this test.
        assertEquals("8af2c01d93e4b7a6", bot.event("removeDeviceRegistration").getString("value"));
        // The connection URL is kept while the connection id, auth state and discovery data are
        // cleared, which is what lets the launch screen offer Reconnect.
        assertEquals(discover, KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).getConnectionToBotUrl());
        assertNull(KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).readTalkSuiteConnectionId());
        assertNull(KoinJavaComponent.get(AuthStateRepositoryIfc.class).readAuthState());
        assertNull(KoinJavaComponent.get(DiscoveryRepositoryIfc.class).readDiscoveryData());
        assertEquals(View.VISIBLE, ConnectFlow.launchScreen(back).reconnectButton.getVisibility());
    }

    @Test
    public void signOutRefusedByTheBotServiceKeepsUserSignedIn() throws Exception {
        Activity main = signIn();
        View settings = main.findViewById(R.id.chatview_to_settings_click);
        ConnectFlow.waitFor(settings::isShown);
        // The conversation's token has expired, so Direct Line refuses the sign-out event.
        servers.tokens.conversations.passTime(Conversations.TOKEN_SECONDS);
        signOut(main, settings);
        // A refused sign-out only shows a toast: the chat stays open and the auth state remains
        // stored.
        ConnectFlow.waitFor(() -> main.getString(R.string.sign_out_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        assertNotNull(KoinJavaComponent.get(AuthStateRepositoryIfc.class).readAuthState());
    }
}
