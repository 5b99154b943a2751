package com.selnonex.peoplefirst.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.channel.AnalyticsListener;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servers.DiscoveryServer;

/** J29: events reach App Center with tenant, environment and bot id, also once discovery is read back from storage. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private DiscoveryServer servers;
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
        ConnectFlow.connect(discover);
        // The SDK's own hook before each send (protected in this version).
        Method setListener = Analytics.class.getDeclaredMethod("setListener", AnalyticsListener.class);
        setListener.setAccessible(true);
        setListener.invoke(null, new AnalyticsListener() {
            @Override public void onBeforeSending(com.microsoft.appcenter.ingestion.models.Log log) {
                if (log instanceof EventLog) sent.add((EventLog) log);
            }
            @Override public void onSendingFailed(com.microsoft.appcenter.ingestion.models.Log log, Exception e) { }
            @Override public void onSendingSucceeded(com.microsoft.appcenter.ingestion.models.Log log) { }
        });

        // A new process: the app's Koin graph starts again and reads discovery back from its preferences.
        StandAloneContext.INSTANCE.stopKoin();
        new KoinStarter().start(RuntimeEnvironment.getApplication());
        KoinJavaComponent.get(AnalyticsSecureServiceIfc.class).sendAnalytics(new AnalyticValue("Analytics check", null));

        // App Center sends in batches every 3 s of the device's clock.
        for (int i = 0; i < 300 && sent.stream().noneMatch(log -> log.getName().equals("Analytics check")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        EventLog event = sent.stream().filter(log -> log.getName().equals("Analytics check")).findFirst().get();
        Map<String, String> properties = new HashMap<>();
        for (TypedProperty property : event.getTypedProperties()) {
            properties.put(property.getName(), ((StringTypedProperty) property).getValue());
        }
        assertEquals("bot7", properties.get("BotId"));
        assertEquals("uk", properties.get("TenantCode"));
        assertEquals("live", properties.get("EnvironmentCode"));
        assertEquals("", properties.get("UserAuthenticatedId"));
    }
}
