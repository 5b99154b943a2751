/*
 * A Robolectric test that opens the tabbed home through TabbedHome.open against a fresh
 * DiscoveryServer, which is created before and closed after each test. It checks that the first
 * tab is the selected Social one and shows the API's post. It checks that the Profile fragment's
 * web view has been handed its page with the web app's URL as base. It then selects the second
 * tab, opens the chat with its button, and shows the no-network message once the connection is
 * dropped.
 */
package com.selnonex.peoplefirst.webapp;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.ui.WebViewTabbedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.DiscoveryServer;

/**
 * The tabbed home opens on the Social tab with the replacement's feed; the Profile tab holds the web app;
 * the chat button shows the tabbed chat; a lost network shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class TabbedHomeTest {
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
    public void opensOnTheSocialTab() throws Exception {
        // The post is added before the home is opened, so the feed's first request already finds
        // it.
        servers.api.addPost("Welcome aboard", "<p>Say hello to the new team.</p>", "Ann Lee", "Everyone", true);
        AppCompatActivity home = TabbedHome.open(servers);
        View screen = home.getWindow().getDecorView();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(home.getString(R.string.social_tab), tabs.getTabAt(0).getText());
        assertEquals(0, pager.getCurrentItem());
        ConnectFlow.waitFor(() -> findText(screen, "Welcome aboard") != null);
        assertNotNull(findText(screen, "Ann Lee"));
        // The Profile fragment is found while tab 0 is still shown, so it already exists beside
        // the Social one and its page can be checked before its tab is chosen.
        Fragment profile = home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WebViewTabbedFragment).findFirst().get();
        WebView web = profile.getView().findViewById(R.id.webview);
        // The page arrives through loadDataWithBaseURL rather than loadUrl, so the base URL of the
        // last such load is what tells which page the view holds.
        ConnectFlow.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(servers.api.webAppUrl(), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);

        tabs.getTabAt(1).select();
        // Idling the main looper lets the work posted by the tab selection reach the pager before
        // its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        Fragment chat = home.getSupportFragmentManager().findFragmentById(R.id.chat_bot_window);
        // The chat fragment starts hidden, and the click on its button container is what shows it.
        assertTrue(chat.isHidden());
        home.findViewById(R.id.chat_bot_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isHidden());

        // A null active network plus a connectivity broadcast sent by hand stand for a lost
        // connection; the looper is idled after them so the receiver runs before the message is
        // looked for.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(screen, home.getString(R.string.no_network)));
    }
}
