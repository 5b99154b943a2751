/*
 * Connects to a bot served by a fresh DiscoveryServer through a deep link, then adds a listener to
 * App Center's channel that collects each EventLog the channel takes. The test then stops and
 * restarts the Koin graph, so the app's services must be rebuilt from the discovery data already
 * stored. It sends one analytics event, waits for it to arrive on App Center's thread, and checks
 * its string properties for bot id, tenant, environment and an empty user id.
 */
package com.selnonex.peoplefirst.analytics;

import static org.junit.Assert.assertEquals;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.di.KoinStarter;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.koin.standalone.StandAloneContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servers.DiscoveryServer;

/** Events reach App Center with tenant, environment and bot id, also once discovery is read back from storage. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private DiscoveryServer servers;
    /**
     * The listener adds to this list on App Center's thread while the test thread streams it, so
     * the list must tolerate concurrent reads and writes.
     */
    private final List<EventLog> sent = new CopyOnWriteArrayList<>();

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void trackedEventCarriesBotIdAfterDiscoveryReload() throws Exception {
        String discover = servers.addBot("bot7", "uk", "live");
        // Connecting first stores bot7's discovery data, which the restarted graph below must read
        // back.
        ConnectFlow.connect(discover);
        // App Center's channel tells its listeners of each log it takes, before it stores and sends it in batches.
        Field channel = AppCenter.class.getDeclaredField("mChannel");
        // The channel field is private, so it is reached by reflection on the AppCenter singleton.
        channel.setAccessible(true);
        ((Channel) channel.get(AppCenter.getInstance())).addListener(new AbstractChannelListener() {
            @Override public void onPreparedLog(Log log, String groupName, int flags) {
                if (log instanceof EventLog) sent.add((EventLog) log);
            }
        });

        // A new process: the app's Koin graph starts again and reads discovery back from its preferences.
        StandAloneContext.INSTANCE.stopKoin();
        // After this restart the analytics service can know the bot only from stored discovery,
        // not from the earlier connect in memory.
        new KoinStarter().start(RuntimeEnvironment.getApplication());
        KoinJavaComponent.get(AnalyticsSecureServiceIfc.class).sendAnalytics(new AnalyticValue("Analytics check", null));

        // App Center takes the event on its own thread.
        ConnectFlow.waitFor(() -> sent.stream().anyMatch(log -> log.getName().equals("Analytics check")));
        // waitFor has already asserted that a matching event exists, so findFirst is present here.
        EventLog event = sent.stream().filter(log -> log.getName().equals("Analytics check")).findFirst().get();
        Map<String, String> properties = new HashMap<>();
        for (TypedProperty property : event.getTypedProperties()) {
            // Each property is cast to a string property; a property of any other type would throw
            // ClassCastException here.
            properties.put(property.getName(), ((StringTypedProperty) property).getValue());
        }
        assertEquals("bot7", properties.get("BotId"));
        assertEquals("uk", properties.get("TenantCode"));
        assertEquals("live", properties.get("EnvironmentCode"));
        // connect performs no sign-in, so the user id property is expected to be present but
        // empty.
        assertEquals("", properties.get("UserAuthenticatedId"));
    }
}
