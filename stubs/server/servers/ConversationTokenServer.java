package servers;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

import servers.Conversations.Conversation;

/**
 * Replaces the conversation token server (the discovery document's directLine.tokenEndpoint).
 * POST {endpoint} starts a conversation for the form's userId (anonymous) or the bearer's user (signed in);
 * GET {endpoint}/{id}[/{userId}]?watermark=n resumes it for the same user with a new token. It answers an
 * unknown conversation 404 and an expired one 400, which the app takes as expired. The stream URL is Direct
 * Line's, whose replacement shares the Conversations.
 */
public final class ConversationTokenServer extends Dispatcher {
    public final Conversations conversations;
    private final MockWebServer server;

    public ConversationTokenServer(Conversations conversations) throws IOException {
        this.conversations = conversations;
        server = Tls.serve(this, 0);
    }

    public String endpoint(String bot) {
        return server.url("/bots/" + bot + "/token").toString();
    }

    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        List<String> path = request.getRequestUrl().pathSegments();
        if (path.size() < 3 || path.size() > 5 || !path.get(0).equals("bots") || !path.get(2).equals("token")) {
            return error(404, "NotFound");
        }
        String bot = path.get(1);
        String bearer = request.getHeader("Authorization");
        bearer = bearer != null && bearer.startsWith("Bearer ") ? bearer.substring(7).trim() : null;
        if (path.size() == 3 && request.getMethod().equals("POST")) {
            String user = bearer != null ? conversations.userOf(bearer, bearer)
                    : HttpUrl.get("https://form/?" + request.getBody().readUtf8()).queryParameter("userId");
            if (user == null || user.isEmpty()) return error(401, "Unauthorized");
            return answer(conversations.start(bot, user), null);
        }
        if (path.size() == 3 || !request.getMethod().equals("GET")) return error(405, "MethodNotAllowed");
        Conversation conversation = conversations.find(path.get(3));
        if (conversation == null || !conversation.bot.equals(bot)) return error(404, "ConversationNotFound");
        if (bearer == null || !conversation.user.equals(conversations.userOf(bearer, bearer))
                || (path.size() == 5 && !path.get(4).equals(conversation.user))) {
            return error(403, "Forbidden");
        }
        if (conversations.expired(conversation)) return error(400, "TokenExpired");
        conversation.watermark = request.getRequestUrl().queryParameter("watermark");
        return answer(conversations.renew(conversation), conversation.watermark);
    }


    private MockResponse answer(Conversation conversation, String watermark) {
        try {
            JSONObject directLine = new JSONObject()
                    .put("conversationId", conversation.id)
                    .put("token", conversation.token)
                    .put("expires_in", conversations.secondsLeft(conversation))
                    .put("streamUrl", "wss://directline.botframework.com/v3/directline/conversations/" + conversation.id
                            + "/stream?" + (watermark != null ? "watermark=" + watermark + "&" : "") + "t=" + conversation.token)
                    .put("referenceGrammarId", UUID.nameUUIDFromBytes(conversation.bot.getBytes()).toString());
            return json(200, new JSONObject().put("id", conversation.id).put("directLine", directLine));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse error(int code, String error) {
        try {
            return json(code, new JSONObject().put("error", new JSONObject().put("code", error)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse json(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
