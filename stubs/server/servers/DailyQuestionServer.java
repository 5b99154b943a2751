// Server replacement for the daily-question content host: the web host
// that a bot's daily-question card links to with peoplefirst://dailyquestion/<date>?<jsonUrl>.
// Plain http on 127.0.0.1, an ephemeral port (okhttp3 mockwebserver). GET of a question's JSON
// with the TenantCode header gives that tenant's characteristics; GET /tiles/<id>.png a tile image.
package servers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DailyQuestionServer extends Dispatcher {
    /** The question the host holds for tenant "uk", the code the app sends when discovery has none. */
    public static final String QUESTION_ID = "dq-1";
    private static final String TENANT = "uk";

    private final MockWebServer server = new MockWebServer();
    /** Question id → tenant code → the question's JSON. */
    private final Map<String, Map<String, JSONObject>> questions = new HashMap<>();
    private final Map<String, Integer> tileColours = new HashMap<>();

    public DailyQuestionServer start() throws IOException, JSONException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        JSONObject question = new JSONObject().put("id", QUESTION_ID).put("type", "flow")
                .put("description", "How was your work today?").put("characteristics", new JSONArray()
                        .put(tile("focused", 0x2E7D32, "focus", 5, "energy", 3))
                        .put(tile("calm", 0x1565C0, "focus", 3, "stress", 1))
                        .put(tile("stretched", 0xC62828, "stress", 5, "energy", 4))
                        .put(tile("tired", 0x6D4C41, "energy", 1, "stress", 3))
                        .put(tile("inspired", 0xF9A825, "focus", 4, "energy", 5))
                        .put(tile("bored", 0x757575, "focus", 1, "energy", 2)));
        questions.computeIfAbsent(QUESTION_ID, k -> new HashMap<>()).put(TENANT, question);
        return this;
    }

    private JSONObject tile(String id, int colour, String key1, int value1, String key2, int value2) throws JSONException {
        tileColours.put(id, colour);
        return new JSONObject().put("id", id).put("type", "image").put("description", id)
                .put("imageURL", url("/tiles/" + id + ".png"))
                .put("questions", new JSONArray().put("Did you feel " + id + "?"))
                .put("score", new JSONArray().put(new JSONObject().put("key", key1).put("value", value1))
                        .put(new JSONObject().put("key", key2).put("value", value2)));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    public String jsonUrl() {
        return url("/questions/" + QUESTION_ID + ".json");
    }

    /** The URL a bot card button carries for the question of the given day (yyyy-MM-dd). */
    public String link(String date) {
        return "peoplefirst://dailyquestion/" + date + "?" + jsonUrl();
    }

    public JSONObject question() {
        return questions.get(QUESTION_ID).get(TENANT);
    }

    public MockWebServer server() {
        return server;
    }

    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (!"GET".equals(request.getMethod())) return new MockResponse().setResponseCode(405);
        if (path.startsWith("/questions/") && path.endsWith(".json")) {
            String tenant = request.getHeader("TenantCode");
            if (tenant == null || tenant.isEmpty()) return json(400, "{\"error\":\"TenantCode header missing\"}");
            Map<String, JSONObject> byTenant = questions.get(path.substring(11, path.length() - 5));
            JSONObject question = byTenant == null ? null : byTenant.get(tenant);
            return question == null ? json(404, "{\"error\":\"no such question for tenant\"}") : json(200, question.toString());
        }
        if (path.startsWith("/tiles/") && path.endsWith(".png")) {
            Integer colour = tileColours.get(path.substring(7, path.length() - 4));
            if (colour == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(colour)));
        }
        return new MockResponse().setResponseCode(404);
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    /** A 40x32 tile in one colour with a lighter border. */
    private static byte[] png(int colour) {
        BufferedImage image = new BufferedImage(40, 32, BufferedImage.TYPE_INT_RGB);
        int border = new Color(colour).brighter().getRGB();
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, x < 2 || y < 2 || x > 37 || y > 29 ? border : colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
