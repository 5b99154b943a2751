/*
 * Either sets the features the test server returns for tenant uk in environment live, or leaves
 * them unset, then connects. It then reads the features that result from the live repository's
 * LiveData value. One test checks that set values arrive; the other checks the values used when
 * the server has nothing for the tenant.
 */
package com.selnonex.peoplefirst.connect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.talksuitecore.model.ApplicationFeaturesData;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import servers.DiscoveryServer;

/** The tenant's features reach the app before the conversation starts; the defaults when the endpoint fails. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {
    private DiscoveryServer servers;
    private String discover;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
        discover = servers.addBot("bot1", "uk", "live");
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void tenantFeaturesReceived() throws Exception {
        // clockIn and overtime sit in a nested stickers object but come out through flat getters.
        servers.features.set("uk", "live", "{\"flow\":true,\"people\":true,\"advanced\":false,\"camera\":false,"
                + "\"stickers\":{\"clockIn\":true,\"overtime\":false}}");
        ApplicationFeaturesData features = connect();
        assertTrue(features.getFlow() && features.getPeople() && features.getClockIn());
        // The false values must arrive as false too, not just the true ones.
        assertFalse(features.getCamera() || features.getOvertime() || features.getAdvancedSettings());
    }

    @Test
    public void defaultsWhenEndpointFails() throws Exception {
        ApplicationFeaturesData features = connect(); // the features server doesn't know the tenant: 404
        // In the defaults some features are on and others off, so both groups are checked.
        assertTrue(features.getCamera() && features.getOvertime() && features.getMileage() && features.getApprovals());
        assertFalse(features.getPeople() || features.getFlow() || features.getClockIn());
    }

    /**
     * getValue is read right after connect returns, so the features must already be posted by
     * then.
     */
    private ApplicationFeaturesData connect() throws Exception {
        ConnectFlow.connect(discover);
        return KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getApplicationFeaturesData().getValue();
    }
}
