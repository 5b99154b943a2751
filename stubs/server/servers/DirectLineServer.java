package servers;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces Direct Line at https://directline.botframework.com/v3/directline (port 443 of 127.0.0.1,
 * stubs/hosts): POST /conversations/{id}/activities with a token of the conversation (Bearer) takes the app's
 * messages and events, gives each an id, a timestamp and the next watermark, answers {"id"} and streams it back
 * to the conversation's WebSockets (streamUrl: /conversations/{id}/stream?watermark=n&t=token), one
 * {"activities":[...],"watermark":"n"} frame per activity; a socket opens with the activities after its
 * watermark. A token not issued for the conversation, or expired, is 403 (a renewed token leaves the earlier ones
 * valid until they expire). POST /conversations/{id}/upload?userId=u takes one file (its body, with
 * Content-Disposition name="file"; filename="f") or several (multipart/form-data), serves each at a contentUrl
 * (GET /conversations/{id}/attachments/n, as the bot reads it) and hands them to the conversation as one message
 * from the user with the files as attachments, answering its {"id"}. Its bot side ({@link #bot}) reads what the
 * app sent and sends the bot's activities into the stream; it relays and makes up no replies.
 */
public final class DirectLineServer extends Dispatcher implements Closeable {
    private static final String PREFIX = "/v3/directline/conversations/";
    private final Conversations conversations;
    private final Map<String, Bot> bots = new ConcurrentHashMap<>();
    private final MockWebServer server;

    public DirectLineServer(Conversations conversations) throws IOException {
        this.conversations = conversations;
        server = Tls.serve(this, 443);
    }

    /** The bot's side of a started conversation. */
    public Bot bot(String conversationId) {
        Conversations.Conversation conversation = conversations.find(conversationId);
        if (conversation == null) throw new IllegalArgumentException("no conversation " + conversationId);
        return bots.computeIfAbsent(conversationId, id -> new Bot(conversation));
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String[] parts = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/") : new String[0];
        Conversations.Conversation conversation =
                parts.length == 2 || parts.length == 3 ? conversations.find(parts[0]) : null;
        if (conversation == null) return ConversationTokenServer.error(404, "ConversationNotFound");
        if (parts.length == 3) {
            boolean file = parts[1].equals("attachments") && request.getMethod().equals("GET");
            return file ? bot(conversation.id).file(parts[2]) : ConversationTokenServer.error(404, "NotFound");
        }
        String bearer = request.getHeader("Authorization");
        String token = parts[1].equals("stream") ? request.getRequestUrl().queryParameter("t")
                : bearer != null && bearer.startsWith("Bearer ") ? bearer.substring(7) : null;
        if (conversations.ofToken(token) != conversation || conversations.expired(conversation)) {
            return ConversationTokenServer.error(403, "TokenExpired");
        }
        Bot bot = bot(conversation.id);
        try {
            if (parts[1].equals("stream") && request.getMethod().equals("GET")) {
                String watermark = request.getRequestUrl().queryParameter("watermark");
                int after = watermark == null ? 0 : Integer.parseInt(watermark);
                return new MockResponse().withWebSocketUpgrade(bot.stream(after));
            }
            if (parts[1].equals("activities") && request.getMethod().equals("POST")) {
                JSONObject activity = bot.add(new JSONObject(request.getBody().readUtf8()));
                return ConversationTokenServer.json(200, new JSONObject().put("id", activity.getString("id")));
            }
            if (parts[1].equals("upload") && request.getMethod().equals("POST")) {
                JSONObject activity = bot.add(bot.upload(request));
                return ConversationTokenServer.json(200, new JSONObject().put("id", activity.getString("id")));
            }
        } catch (JSONException | NumberFormatException e) {
            return ConversationTokenServer.error(400, "BadArgument");
        }
        return ConversationTokenServer.error(405, "MethodNotAllowed");
    }

    /** A conversation's activities and open streams, and its bot's side of it. */
    public static final class Bot {
        private final Conversations.Conversation conversation;
        private final List<JSONObject> activities = new ArrayList<>();
        private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
        private final List<MockResponse> files = new CopyOnWriteArrayList<>();

        Bot(Conversations.Conversation conversation) {
            this.conversation = conversation;
        }

        /** The activities the app has sent, oldest first. */
        public synchronized List<JSONObject> received() {
            List<JSONObject> sent = new ArrayList<>();
            for (JSONObject activity : activities) {
                JSONObject from = activity.optJSONObject("from");
                if (from == null || !conversation.bot.equals(from.optString("id"))) sent.add(activity);
            }
            return sent;
        }

        /** The last event of that name the app has sent, or null. */
        public JSONObject event(String name) {
            return last("name", name);
        }

        /** The last message of that text the app has sent, or null. */
        public JSONObject message(String text) {
            return last("text", text);
        }

        private JSONObject last(String key, String value) {
            JSONObject found = null;
            for (JSONObject activity : received()) if (value.equals(activity.optString(key))) found = activity;
            return found;
        }

        /** Sends a bot activity (type, text, name, value, attachments...) to the app. */
        public JSONObject send(JSONObject activity) throws JSONException {
            JSONObject from = new JSONObject().put("id", conversation.bot).put("name", conversation.bot);
            return add(activity.put("from", from));
        }

        public JSONObject say(String text, JSONObject... attachments) throws JSONException {
            JSONObject message = new JSONObject().put("type", "message").put("text", text);
            return send(attachments.length == 0 ? message : message.put("attachments", new JSONArray(attachments)));
        }

        public JSONObject typing() throws JSONException {
            return send(new JSONObject().put("type", "typing"));
        }

        public JSONObject sendEvent(String name, Object value) throws JSONException {
            return send(new JSONObject().put("type", "event").put("name", name).put("value", value));
        }

        /** The user's message carrying the request's files (one body, or the parts of a multipart form). */
        synchronized JSONObject upload(RecordedRequest request) throws JSONException {
            String type = request.getHeader("Content-Type");
            String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            List<String> parts = new ArrayList<>();
            if (type.startsWith("multipart/form-data") && boundary.find()) {
                String[] split = ("\r\n" + body).split("\r\n--" + Pattern.quote(boundary.group(1)));
                for (int i = 1; i < split.length - 1; i++) parts.add(split[i].substring(2)); // after the CRLF
            } else {
                parts.add("Content-Type: " + type + "\r\nContent-Disposition: "
                        + request.getHeader("Content-Disposition") + "\r\n\r\n" + body);
            }
            JSONArray attachments = new JSONArray();
            for (String part : parts) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                Matcher fileType = Pattern.compile("(?i)Content-Type: *([^\r]*)").matcher(part.substring(0, end));
                String contentType = fileType.find() ? fileType.group(1) : "application/octet-stream";
                files.add(new MockResponse().setHeader("Content-Type", contentType)
                        .setBody(new Buffer().writeString(part.substring(end + 4), StandardCharsets.ISO_8859_1)));
                String url = "https://directline.botframework.com" + PREFIX + conversation.id + "/attachments/"
                        + (files.size() - 1);
                attachments.put(new JSONObject().put("contentType", contentType)
                        .put("name", name.find() ? name.group(1) : "").put("contentUrl", url));
            }
            return new JSONObject().put("type", "message").put("attachments", attachments)
                    .put("from", new JSONObject().put("id", request.getRequestUrl().queryParameter("userId")));
        }

        MockResponse file(String index) {
            try {
                return files.get(Integer.parseInt(index));
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                return ConversationTokenServer.error(404, "NotFound");
            }
        }

        synchronized JSONObject add(JSONObject activity) throws JSONException {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSS'Z'", Locale.ROOT);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            activities.add(activity.put("id", String.format(Locale.ROOT, "%s|%07d", conversation.id, activities.size()))
                    .put("timestamp", utc.format(new Date())).put("channelId", "directline")
                    .put("conversation", new JSONObject().put("id", conversation.id)));
            for (WebSocket socket : sockets) socket.send(frame(activities.size()));
            return activity;
        }

        private String frame(int watermark) {
            return "{\"activities\":[" + activities.get(watermark - 1) + "],\"watermark\":\"" + watermark + "\"}";
        }

        WebSocketListener stream(int watermark) {
            return new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    synchronized (Bot.this) {
                        for (int i = watermark + 1; i <= activities.size(); i++) socket.send(frame(i));
                        sockets.add(socket);
                    }
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    sockets.remove(socket);
                    socket.close(code, null);
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    sockets.remove(socket);
                }
            };
        }
    }

    /** A card attachment of the given content type, e.g. application/vnd.microsoft.card.hero. */
    public static JSONObject card(String contentType, JSONObject content) throws JSONException {
        return new JSONObject().put("contentType", contentType).put("content", content);
    }

    /** A card button: type postBack, imBack, openUrl or call. */
    public static JSONObject button(String type, String title, String value) throws JSONException {
        return new JSONObject().put("type", type).put("title", title).put("value", value);
    }
}
