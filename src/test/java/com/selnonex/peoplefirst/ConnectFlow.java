package com.selnonex.peoplefirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.peoplefirst.signin.Browser;
import com.selnonex.peoplefirst.ui.PFMainActivity;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuiteui.databinding.ActivityLaunchLogoBinding;

import java.util.function.BooleanSupplier;

import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import servers.DirectLineServer;
import servers.DiscoveryServer;
import servers.SignInServer;

/** The host's side of the connect flow in tests: deep links, started activities, waiting for the network, the chat. */
public final class ConnectFlow {
    private ConnectFlow() {
    }

    /** Installs the device's app (a browser, the dialler, the gallery, the camera) for the action and scheme, if any. */
    public static void install(Activity activity, String name, String action, String scheme) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName app = new ComponentName("device." + name, "device." + name + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, filter);
    }

    /** Network work runs on other threads: idles the main looper until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 2000 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
            if (!met) Thread.sleep(10);
        }
        assertTrue("timed out", met);
    }

    /** Opens a link as the host does: the activity its intent filters pick, created and resumed. */
    public static ActivityController<? extends Activity> open(String link) throws Exception {
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Connects with a deep link to the discovery URL: the chat screen it leads to. */
    public static ActivityController<? extends Activity> connect(String discoverUrl) throws Exception {
        return next(open("peoplefirst://discover?" + discoverUrl).get(), PFMainActivity.class);
    }

    /** Connects to a bot of the servers and waits for the chat, which replaces the setup view at the first frame. */
    public static ActivityController<? extends Activity> chat(DiscoveryServer servers) throws Exception {
        ActivityController<? extends Activity> main = connect(servers.addBot("bot1", "uk", "live"));
        FragmentManager fragments = ((AppCompatActivity) main.get()).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("ChatViewFragment").isVisible()
                && fragments.findFragmentByTag("SetupViewFragmentTS") == null);
        return main;
    }

    /** Connects to a bot with one sign-in, signs in as jane with the host's browser and waits for the chat. */
    public static ActivityController<? extends Activity> signedInChat(DiscoveryServer servers, SignInServer signIn)
            throws Exception {
        String discover = servers.addBot("bot1", "uk", "live");
        servers.setAuths("bot1", signIn.configuration());
        signIn.signInAs("jane");
        Browser.install();
        Activity launch = open("peoplefirst://discover?" + discover).get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Browser.opened(launch).load();
        ActivityController<? extends Activity> main = next(launch, PFMainActivity.class);
        FragmentManager fragments = ((AppCompatActivity) main.get()).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("ChatViewFragment").isVisible());
        return main;
    }

    /** The bot's side of the app's current conversation, on the servers' Direct Line replacement. */
    public static DirectLineServer.Bot bot(DiscoveryServer servers) {
        String conversation = KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation().getId();
        return servers.directLine.bot(conversation);
    }

    /** The shown view under this one whose text it is, or null. */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the app from the launcher. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        String activity = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup();
    }

    public static ActivityLaunchLogoBinding launchScreen(Activity launch) {
        return DataBindingUtil.getBinding(((ViewGroup) launch.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Waits for the activity to start another, then starts that one as the host does. */
    public static ActivityController<? extends Activity> next(Activity from, Class<? extends Activity> expected)
            throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // The permission controller's dialogs are the host's, not the app's next screen.
            do started[0] = shadowOf(from).getNextStartedActivity();
            while (started[0] != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction()));
            return started[0] != null;
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup();
    }
}
