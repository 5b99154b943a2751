package servers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okio.Buffer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import servers.Conversations.Conversation;

/**
 * Replaces the PeopleFirst API (the discovery document's webApp.constants.baseUrl). Every call needs
 * the tenantCode and environmentCode headers (else 400) and a bearer that the bot service issued (else 401): a
 * conversation token stands for its user (anonymous), a sign-in's JWT for its sub. GET {base}/notifications/settings
 * answers the user's {"data":{"notificationSetting":{...}},"meta":{}} with an etag (a hash of the settings); PUT
 * there with If-Match of the current etag and {"notificationSetting":{...}} stores them (412 on any other etag,
 * 428 on none). A user's settings are kept per tenant and environment; new ones have every switch on.
 * GET {base}/socialfeed/posts/?page[offset]=N&page[limit]=L answers that page of the posts it holds, newest
 * first, with their owners and groups and the first and next links in meta; the posts' images and their owners'
 * photos are GETs of the _links' hrefs under {base} (an Accept of images or of anything, else 406).
 * Every other path, outside {base}, is the PeopleFirst web app (webApp.constants.url, C7): a plain GET of its
 * page, whose script reads the token that the app sets in sessionStorage and offers a payslip as a blob download.
 */
public final class PeopleFirstApiServer extends Dispatcher {
    private static final String SETTINGS = "/api/notifications/settings";
    private static final String FEED = "/api/socialfeed/posts/";
    private static final int MAX_PAGE_SIZE = 50;
    /** A 1x1 PNG, the picture of every post image and person photo. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>PeopleFirst</title>"
            + "</head><body><h1 id='user'></h1><a id='payslip' download='payslip.txt'>Payslip</a><script>"
            + "var token = JSON.parse(sessionStorage.getItem('authenticationToken') || 'null');"
            + "document.getElementById('user').textContent = token ? 'Signed in' : 'Not signed in';"
            + "document.getElementById('payslip').href = URL.createObjectURL(new Blob(['Payslip'], {type: 'text/plain'}));"
            + "</script></body></html>";
    private final Conversations conversations;
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> writesAfterGet = new ConcurrentHashMap<>();
    private final List<JSONObject> posts = new ArrayList<>();
    private final Map<String, String> people = new LinkedHashMap<>();
    private final Map<String, String> groups = new LinkedHashMap<>();
    private int feedStatus = 200;
    private final MockWebServer server;

    public PeopleFirstApiServer(Conversations conversations) throws IOException {
        this.conversations = conversations;
        server = Tls.serve(this, 0);
    }

    /** The API's base URL. */
    public String baseUrl() {
        return server.url("/api").toString();
    }

    /** The web app's address (webApp.constants.url). */
    public String webAppUrl() {
        return server.url("/").toString();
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

    /** Puts a post by the person in the group on top of the feed, with an image or none; returns its id. */
    public synchronized String addPost(String title, String description, String owner, String group, boolean image)
            throws JSONException {
        String id = UUID.randomUUID().toString();
        String ownerId = people.computeIfAbsent(owner, name -> UUID.randomUUID().toString());
        String groupId = groups.computeIfAbsent(group, name -> UUID.randomUUID().toString());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = format.format(new Date());
        JSONObject links = new JSONObject().put("personPhoto", new JSONObject().put("href", "people/" + ownerId + "/photo"));
        if (image) {
            links.put("postImage", new JSONObject().put("href", "socialfeed/posts/" + id + "/image")
                    .put("meta", new JSONObject().put("count", 1)));
        }
        posts.add(0, new JSONObject().put("id", id).put("groupId", new JSONArray().put(groupId)).put("title", title)
                .put("description", description).put("createdDateTime", now).put("lastModifiedDateTime", now)
                .put("ownerId", ownerId).put("_links", links));
        return id;
    }

    /** The status that the feed answers from now on (200: its pages). */
    public synchronized void feedAnswers(int status) {
        feedStatus = status;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (!path.startsWith("/api/")) {
            return request.getMethod().equals("GET") ? new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(PAGE) : ConversationTokenServer.error(405, "MethodNotAllowed");
        }
        boolean image = path.matches("/api/(people/[^/]+/photo|socialfeed/posts/[^/]+/image)");
        if (!path.equals(SETTINGS) && !path.equals(FEED) && !image) return ConversationTokenServer.error(404, "NotFound");
        String tenant = request.getHeader("tenantCode");
        String environment = request.getHeader("environmentCode");
        if (tenant == null || environment == null) return ConversationTokenServer.error(400, "MissingTenant");
        String bearer = request.getHeader("Authorization");
        String user = bearer != null && bearer.startsWith("Bearer ") ? conversations.userOf(bearer.substring(7).trim(), null) : null;
        if (user == null) return ConversationTokenServer.error(401, "Unauthorized");
        if (image) return image(request, path);
        if (path.equals(FEED)) return feedStatus == 200 ? feed(request.getRequestUrl()) : ConversationTokenServer.error(feedStatus, "Unavailable");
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

    /** A page of the posts, newest first, with its owners' and groups' names and the first and next links. */
    private MockResponse feed(HttpUrl url) {
        try {
            int offset = Math.max(0, Integer.parseInt(url.queryParameter("page[offset]")));
            int limit = Math.min(MAX_PAGE_SIZE, Integer.parseInt(url.queryParameter("page[limit]")));
            if (limit < 1) return ConversationTokenServer.error(400, "BadPageLimit");
            JSONArray page = new JSONArray();
            Map<String, JSONObject> owners = new LinkedHashMap<>();
            Map<String, JSONObject> groupsOfPage = new LinkedHashMap<>();
            for (JSONObject post : posts.subList(Math.min(offset, posts.size()), Math.min(offset + limit, posts.size()))) {
                page.put(post);
                String ownerId = post.getString("ownerId");
                String groupId = post.getJSONArray("groupId").getString(0);
                owners.put(ownerId, new JSONObject().put("id", ownerId).put("type", "person").put("value", nameOf(people, ownerId)));
                groupsOfPage.put(groupId, new JSONObject().put("id", groupId).put("value", nameOf(groups, groupId)));
            }
            JSONObject meta = new JSONObject().put("links", new JSONObject()
                            .put("first", new JSONObject().put("href", pageLink(url, 0)))
                            .put("next", new JSONObject().put("href", pageLink(url, offset + limit))))
                    .put("pageSize", limit).put("pageNumber", offset / limit + 1).put("maxPageSize", MAX_PAGE_SIZE)
                    .put("post.ownerId", new JSONObject().put("values", new JSONArray(owners.values())))
                    .put("post.groupId", new JSONObject().put("values", new JSONArray(groupsOfPage.values())));
            return ConversationTokenServer.json(200, new JSONObject().put("data", new JSONObject().put("post", page)).put("meta", meta));
        } catch (NumberFormatException | JSONException e) {
            return ConversationTokenServer.error(400, "BadPage");
        }
    }

    private static String pageLink(HttpUrl url, int offset) {
        HttpUrl link = url.newBuilder().setQueryParameter("page[offset]", String.valueOf(offset)).build();
        return link.encodedPath() + "?" + link.encodedQuery();
    }

    private static String nameOf(Map<String, String> names, String id) {
        return names.entrySet().stream().filter(entry -> entry.getValue().equals(id)).findFirst().get().getKey();
    }

    /** A post's image or a person's photo, for a client that takes images. */
    private MockResponse image(RecordedRequest request, String path) {
        String id = path.split("/")[path.startsWith("/api/people/") ? 3 : 4];
        boolean known = path.startsWith("/api/people/") ? people.containsValue(id)
                : posts.stream().anyMatch(post -> post.optString("id").equals(id) && post.optJSONObject("_links").has("postImage"));
        if (!known) return ConversationTokenServer.error(404, "NotFound");
        String accept = request.getHeader("Accept");
        if (accept == null || !(accept.contains("image/") || accept.contains("*/*"))) {
            return ConversationTokenServer.error(406, "NotAcceptable");
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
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
