package servers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the PeopleFirst features endpoint (the discovery document's webApp.constants.featuresEndpoint):
 * GET with the tenantCode and environmentCode headers answers that
 * tenant's feature switches; a tenant it doesn't know is 404 and missing headers 400.
 */
public final class FeaturesServer extends Dispatcher {
    private final Map<String, JSONObject> features = new ConcurrentHashMap<>();
    private final MockWebServer server;

    public FeaturesServer() throws IOException {
        server = Tls.serve(this, 0);
    }

    /** An address on this server, where the features endpoint lives. */
    public String url(String path) {
        return server.url(path).toString();
    }

    public String endpoint() {
        return url("/api/features");
    }

    /** Sets a tenant's switches: {"flow","people","advanced","camera":bool,"stickers":{name:bool}}. */
    public void set(String tenant, String environment, String switches) throws JSONException {
        features.put(tenant + "/" + environment, new JSONObject(switches));
    }

    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!request.getMethod().equals("GET") || !request.getRequestUrl().encodedPath().equals("/api/features")) {
            return ConversationTokenServer.error(404, "NotFound");
        }
        String tenant = request.getHeader("tenantCode");
        String environment = request.getHeader("environmentCode");
        if (tenant == null || environment == null) return ConversationTokenServer.error(400, "MissingTenant");
        JSONObject switches = features.get(tenant + "/" + environment);
        return switches == null ? ConversationTokenServer.error(404, "UnknownTenant") : ConversationTokenServer.json(200, switches);
    }
}
