package servers;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the bot registry's discovery: GET .../organisations/{tenant}/bots/{bot}/discover (or
 * /conversation) answers the registered bot's discovery document, which names the token endpoint and the
 * features endpoint of the replacements it starts with itself (with Direct Line's, sharing their conversations),
 * and the bot's OpenID Connect sign-ins, if any (none: anonymous). An unknown bot is 404.
 */
public final class DiscoveryServer extends Dispatcher implements Closeable {
    public final ConversationTokenServer tokens = new ConversationTokenServer(new Conversations());
    public final FeaturesServer features = new FeaturesServer();
    public final DirectLineServer directLine = new DirectLineServer(tokens.conversations);
    public final PeopleFirstApiServer api = new PeopleFirstApiServer(tokens.conversations);
    private final Map<String, JSONObject> bots = new ConcurrentHashMap<>();
    private final MockWebServer server = Tls.serve(this, 0);

    public DiscoveryServer() throws IOException {
    }

    /** Registers a bot of a tenant, with no sign-in; returns its discovery URL. */
    public String addBot(String bot, String tenant, String environment) throws JSONException {
        bots.put(bot, new JSONObject().put("tenant", tenant).put("environment", environment).put("auths", new JSONArray()));
        return server.url("/api/organisations/" + tenant + "/bots/" + bot + "/discover").toString();
    }

    /** Sets the bot's sign-ins: one OpenID Connect provider per configuration document URL. */
    public void setAuths(String bot, String... wellKnownEndpoints) throws JSONException {
        JSONArray auths = new JSONArray();
        for (String endpoint : wellKnownEndpoints) {
            auths.put(new JSONObject().put("openIdConnect", new JSONObject().put("wellKnownEndpoint", endpoint)
                    .put("clientId", bot + "-android").put("name", "provider" + auths.length())
                    .put("userFriendlyName", HttpUrl.get(endpoint).host())));
        }
        bots.get(bot).put("auths", auths);
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
        tokens.close();
        features.close();
        directLine.close();
        api.close();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        List<String> path = request.getRequestUrl().pathSegments();
        JSONObject bot = path.size() == 6 ? bots.get(path.get(4)) : null;
        if (bot == null || !request.getMethod().equals("GET") || !path.get(1).equals("organisations")
                || !path.get(2).equals(bot.optString("tenant")) || !path.get(3).equals("bots")
                || !(path.get(5).equals("discover") || path.get(5).equals("conversation"))) {
            return ConversationTokenServer.error(404, "BotNotFound");
        }
        try {
            String id = path.get(4);
            JSONObject constants = new JSONObject().put("featuresEndpoint", features.endpoint())
                    .put("tenantCode", bot.getString("tenant")).put("environmentCode", bot.getString("environment"))
                    .put("url", api.webAppUrl()).put("baseUrl", api.baseUrl()).put("name", id);
            return ConversationTokenServer.json(200, new JSONObject().put("botId", id)
                    .put("directLine", new JSONObject().put("tokenEndpoint", tokens.endpoint(id)))
                    .put("webApp", new JSONObject().put("constants", constants))
                    .put("auths", bot.getJSONArray("auths")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
