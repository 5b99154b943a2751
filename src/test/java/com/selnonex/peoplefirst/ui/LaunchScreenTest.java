/*
 * Starts PFLaunchLogoActivity with the package's own launcher intent and inspects its data-bound
 * layout, checking the Connect and Reconnect buttons and the no-network message. The launch,
 * binding and findText helpers are also used by other tests in the package.
 */
package com.selnonex.peoplefirst.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.peoplefirst.services.PFConfiguration;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuiteui.services.ApplicationConfiguration;
import com.selnonex.talksuiteui.databinding.ActivityLaunchLogoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up and the launch screen, launched the way the host launches the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

    static PFLaunchLogoActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent the package manager gives for this package, carrying what the host
        // sends when the user opens the app.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(PFLaunchLogoActivity.class, launcher).setup().get();
    }

    static ActivityLaunchLogoBinding binding(PFLaunchLogoActivity activity) {
        // The binding is looked up from the root view placed in the content frame; DataBindingUtil
        // gives null if that view was not inflated through data binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * compares any CharSequence, styled text included. Returns null if no view matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void appStartsOnLaunchScreenWithConnect() {
        ActivityLaunchLogoBinding binding = binding(launch());
        assertTrue(KoinJavaComponent.get(ApplicationConfiguration.class) instanceof PFConfiguration);
        assertEquals(View.VISIBLE, binding.connectButton.getVisibility());
        assertEquals("Connect", binding.connectButton.getText().toString());
        // Reconnect is hidden while no connection URL is stored.
        assertEquals(View.INVISIBLE, binding.reconnectButton.getVisibility());

        KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).setConnectionToBotUrl("https://bots.example/x/discover");
        // The stored URL is read when the screen launches, so a new launch is needed to see
        // Reconnect; the first binding is not checked again.
        assertEquals(View.VISIBLE, binding(launch()).reconnectButton.getVisibility());
    }

    @Test
    public void lostNetworkShowsNoNetworkMessage() {
        PFLaunchLogoActivity activity = launch();
        assertNull(findText(activity.getWindow().getDecorView(), "No network connection"));
        // With no active network, a connectivity broadcast makes the screen show its message once
        // the main looper has run the broadcast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(activity.getWindow().getDecorView(), "No network connection"));
    }
}
