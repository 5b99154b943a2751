package com.selnonex.peoplefirst.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.ui.PFLaunchLogoActivity;
import com.selnonex.peoplefirst.ui.PFMainActivity;
import com.selnonex.pfcore.model.DiscoveryData;
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import servers.DiscoveryServer;

/**
 * The discovery document is stored; a bot with sign-in is discovered again on each resume of the chat
 * screen, and a change of its sign-ins sends the user back to the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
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
    public void storedRefreshedOnResumeAndAuthChangeSendsUserBack() throws Exception {
        String discover = servers.addBot("bot1", "uk", "live");
        // The sign-in provider (C4) has no replacement in this issue: discovery only names it.
        String provider = "https://localhost/oidc/.well-known/openid-configuration";
        servers.setAuths("bot1", provider);
        ConnectFlow.open("peoplefirst://discover?" + discover);
        DiscoveryRepositoryIfc stored = KoinJavaComponent.get(DiscoveryRepositoryIfc.class);
        ConnectFlow.waitFor(() -> stored.readDiscoveryData() != null);
        DiscoveryData data = stored.readDiscoveryData();
        assertEquals(servers.tokens.endpoint("bot1"), data.getTokenEndpoint());
        assertEquals(servers.features.endpoint(), data.getFeaturesEndpoint());
        assertEquals("uk", data.getTenantCode());
        assertEquals(provider, data.getAuthProviderUrl());

        // The registry moves the bot to another environment; the chat screen of the signed-in user
        // discovers again when it resumes.
        servers.addBot("bot1", "uk", "test");
        servers.setAuths("bot1", provider);
        ActivityController<PFMainActivity> main = Robolectric.buildActivity(PFMainActivity.class).setup();
        ConnectFlow.waitFor(() -> "test".equals(stored.readDiscoveryData().getEnvironmentCode()));
        assertFalse(main.get().isFinishing());

        servers.setAuths("bot1", provider, "https://localhost/other/.well-known/openid-configuration");
        main.pause().resume();
        Activity launch = ConnectFlow.next(main.get(), PFLaunchLogoActivity.class).get();
        assertTrue(main.get().isFinishing());
        assertTrue(launch.getIntent().getBooleanExtra("authenticationChange", false));
        assertEquals(2, stored.readDiscoveryData().getAuths().size());
    }
}
