package servers;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bot service's conversation state, which replaces the Direct Line service's own (shared by the
 * conversation token server's replacement and Direct Line's): each conversation's id, bot, user, current token,
 * expiry and watermark. Its clock can be moved on, so tokens expire as they would.
 */
public final class Conversations {
    public static final int TOKEN_SECONDS = 1800;
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class Conversation {
        public final String id;
        public final String bot;
        public final String user;
        public volatile String token;
        public volatile long expiresAt;
        public volatile String watermark;

        Conversation(String id, String bot, String user) {
            this.id = id;
            this.bot = bot;
            this.user = user;
        }
    }

    private final Map<String, Conversation> byId = new ConcurrentHashMap<>();
    private final Map<String, Conversation> byToken = new ConcurrentHashMap<>();
    private volatile long clockOffset;

    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves this service's clock on. */
    public void passTime(long seconds) {
        clockOffset += seconds * 1000;
    }

    public Conversation start(String bot, String user) {
        Conversation conversation = new Conversation(random(23), bot, user);
        byId.put(conversation.id, conversation);
        return renew(conversation);
    }

    /** A new token for the conversation, valid TOKEN_SECONDS from now. */
    public Conversation renew(Conversation conversation) {
        conversation.token = random(40);
        conversation.expiresAt = now() + TOKEN_SECONDS * 1000L;
        byToken.put(conversation.token, conversation);
        return conversation;
    }

    public Conversation find(String id) {
        return id == null ? null : byId.get(id);
    }

    /** The conversation a token was issued for (expired or not), or null. */
    public Conversation ofToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /**
     * The user a bearer stands for: a conversation token's user, a JWT's (a sign-in's token, SignInServer's) sub,
     * or, for any other bearer, {@code otherwise}.
     */
    public String userOf(String bearer, String otherwise) {
        Conversation conversation = ofToken(bearer);
        if (conversation != null) return conversation.user;
        String[] jwt = bearer.split("\\.");
        if (jwt.length != 3) return otherwise;
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).optString("sub", null);
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    public boolean expired(Conversation conversation) {
        return now() >= conversation.expiresAt;
    }

    public int secondsLeft(Conversation conversation) {
        return (int) Math.max(0, (conversation.expiresAt - now()) / 1000);
    }

    private static String random(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) text.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        return text.toString();
    }
}
