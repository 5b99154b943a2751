package servers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

import servers.Conversations.Conversation;

/**
 * Replaces the PeopleFirst API (the discovery document's webApp.constants.baseUrl, jobs.md C6). Every call needs
 * the tenantCode and environmentCode headers (else 400) and a bearer that the bot service issued (else 401): a
 * conversation token stands for its user (anonymous), a sign-in's JWT for its sub. GET {base}/notifications/settings
 * answers the user's {"data":{"notificationSetting":{...}},"meta":{}} with an etag (a hash of the settings); PUT
 * there with If-Match of the current etag and {"notificationSetting":{...}} stores them (412 on any other etag,
 * 428 on none). A user's settings are kept per tenant and environment; new ones have every switch on.
 */
public final class PeopleFirstApiServer extends Dispatcher {
    private static final String SETTINGS = "/api/notifications/settings";
    private final Conversations conversations;
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> writesAfterGet = new ConcurrentHashMap<>();
    private final MockWebServer server;

    public PeopleFirstApiServer(Conversations conversations) throws IOException {
        this.conversations = conversations;
        server = Tls.serve(this, 0);
    }

    /** The API's base URL. */
    public String baseUrl() {
        return server.url("/api").toString();
    }

    /** How many requests it has answered. */
    public int requests() {
        return server.getRequestCount();
    }

    public void close() throws IOException {
        server.shutdown();
    }

    /** The user's notification settings in the tenant's environment. */
    public synchronized JSONObject notificationSetting(String tenant, String environment, String user) {
        return settings.computeIfAbsent(tenant + "/" + environment + "/" + user, key -> {
            try {
                return new JSONObject().put("id", UUID.randomUUID().toString()).put("isSubscribedToEmails", true)
                        .put("isSubscribedToDailyEmail", true).put("isSubscribedToBotNotifications", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Another client's write of the user's settings, made just after the next GET of them is answered. */
    public void writeAfterNextGet(String tenant, String environment, String user, String key, Object value)
            throws JSONException {
        writesAfterGet.put(tenant + "/" + environment + "/" + user, new JSONObject().put(key, value));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (!request.getRequestUrl().encodedPath().equals(SETTINGS)) return ConversationTokenServer.error(404, "NotFound");
        String tenant = request.getHeader("tenantCode");
        String environment = request.getHeader("environmentCode");
        if (tenant == null || environment == null) return ConversationTokenServer.error(400, "MissingTenant");
        String bearer = request.getHeader("Authorization");
        String user = bearer != null && bearer.startsWith("Bearer ") ? userOf(bearer.substring(7).trim()) : null;
        if (user == null) return ConversationTokenServer.error(401, "Unauthorized");
        JSONObject setting = notificationSetting(tenant, environment, user);
        try {
            if (request.getMethod().equals("GET")) {
                MockResponse answer = ConversationTokenServer.json(200, new JSONObject()
                        .put("data", new JSONObject().put("notificationSetting", setting)).put("meta", new JSONObject()))
                        .setHeader("ETag", etag(setting));
                JSONObject write = writesAfterGet.remove(tenant + "/" + environment + "/" + user);
                if (write != null) setting.put(write.keys().next(), write.get(write.keys().next()));
                return answer;
            }
            if (!request.getMethod().equals("PUT")) return ConversationTokenServer.error(405, "MethodNotAllowed");
            String ifMatch = request.getHeader("If-Match");
            if (ifMatch == null) return ConversationTokenServer.error(428, "PreconditionRequired");
            if (!ifMatch.equals(etag(setting))) return ConversationTokenServer.error(412, "PreconditionFailed");
            JSONObject sent = new JSONObject(request.getBody().readUtf8()).getJSONObject("notificationSetting");
            for (String key : new String[]{"isSubscribedToEmails", "isSubscribedToDailyEmail", "isSubscribedToBotNotifications"}) {
                if (setting.has(key) && !sent.isNull(key)) setting.put(key, sent.getBoolean(key));
            }
            return ConversationTokenServer.json(200, new JSONObject()
                    .put("data", new JSONObject().put("notificationSetting", setting)).put("meta", new JSONObject()))
                    .setHeader("ETag", etag(setting));
        } catch (JSONException e) {
            return ConversationTokenServer.error(400, "BadRequest");
        }
    }

    /** A conversation token stands for the user it was issued to, a sign-in's JWT for its sub; else null. */
    private String userOf(String bearer) {
        Conversation conversation = conversations.ofToken(bearer);
        if (conversation != null) return conversation.user;
        String[] jwt = bearer.split("\\.");
        if (jwt.length != 3) return null;
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).optString("sub", null);
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private static String etag(JSONObject setting) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(setting.toString().getBytes(StandardCharsets.UTF_8));
            return "\"" + Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 16) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
