package servers;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain stand-in for an OpenID Connect identity provider, not a sign-in service:
 * GET /oidc/.well-known/openid-configuration is its configuration document; GET /oidc/authorize (the browser's
 * request, response_type=code) signs in the account set with {@link #signInAs} at once and redirects to the
 * redirect_uri with a one-time code and the state; POST /oidc/token answers the authorization_code grant (the
 * code, its redirect_uri, client_id and PKCE verifier) and the refresh_token grant with an access token and an
 * id token, both JWTs (HS256) naming the account as sub and the client as aud, valid TOKEN_SECONDS, and the
 * refresh token. Errors are OAuth2's: a redirect with error=..., or 400 {"error":"invalid_grant"}.
 */
public final class SignInServer extends Dispatcher {
    public static final int TOKEN_SECONDS = 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Grant {
        final String client;
        final String user;
        final String redirectUri;
        final String challenge;
        final String scope;

        Grant(String client, String user, String redirectUri, String challenge, String scope) {
            this.client = client;
            this.user = user;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
            this.scope = scope;
        }
    }

    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final byte[] key = new byte[32];
    private volatile String user = "user1";
    private final MockWebServer server;

    public SignInServer() throws IOException {
        RANDOM.nextBytes(key);
        server = Tls.serve(this, 0);
    }

    /** The configuration document's URL: a discovery's wellKnownEndpoint. */
    public String configuration() {
        return server.url("/oidc/.well-known/openid-configuration").toString();
    }

    /** The account that the next authorization in the browser signs in. */
    public void signInAs(String account) {
        user = account;
    }

    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        try {
            switch (request.getMethod() + " " + url.encodedPath()) {
                case "GET /oidc/.well-known/openid-configuration":
                    // jwks_uri is advertised, but /oidc/keys falls to the 404 default and the
                    // HS256 key stays inside this object, so a client cannot check the token
                    // signatures, unlike a real provider, which serves its signing keys there.
                    return ConversationTokenServer.json(200, new JSONObject().put("issuer", issuer())
                            .put("authorization_endpoint", server.url("/oidc/authorize").toString())
                            .put("token_endpoint", server.url("/oidc/token").toString())
                            .put("jwks_uri", server.url("/oidc/keys").toString())
                            .put("response_types_supported", new JSONArray().put("code"))
                            .put("subject_types_supported", new JSONArray().put("public"))
                            .put("id_token_signing_alg_values_supported", new JSONArray().put("HS256"))
                            .put("scopes_supported", new JSONArray().put("openid").put("profile").put("email")
                                    .put("offline_access"))
                            .put("code_challenge_methods_supported", new JSONArray().put("S256").put("plain")));
                case "GET /oidc/authorize":
                    return authorize(url);
                case "POST /oidc/token":
                    return token(HttpUrl.get("https://form/?" + request.getBody().readUtf8()));
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private MockResponse authorize(HttpUrl url) {
        String redirectUri = url.queryParameter("redirect_uri");
        String client = url.queryParameter("client_id");
        if (redirectUri == null || client == null) return new MockResponse().setResponseCode(400);
        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
        if (!"code".equals(url.queryParameter("response_type"))) {
            location.append("error=unsupported_response_type");
        } else {
            String code = random();
            // Any client_id and redirect_uri are taken without registration, and a nonce parameter
            // is ignored, so the id token never carries one, whereas an OpenID Connect provider
            // puts a requested nonce into the id token.
            codes.put(code, new Grant(client, user, redirectUri, url.queryParameter("code_challenge"),
                    url.queryParameter("scope")));
            location.append("code=").append(code);
        }
        String state = url.queryParameter("state");
        if (state != null) location.append("&state=").append(URLEncoder.encode(state, StandardCharsets.UTF_8));
        return new MockResponse().setResponseCode(302).setHeader("Location", location.toString());
    }

    private MockResponse token(HttpUrl form) throws JSONException, GeneralSecurityException {
        String client = form.queryParameter("client_id");
        Grant grant = null;
        if ("authorization_code".equals(form.queryParameter("grant_type"))) {
            grant = codes.remove(String.valueOf(form.queryParameter("code")));
            if (grant != null && !(grant.redirectUri.equals(form.queryParameter("redirect_uri"))
                    && verifies(grant.challenge, form.queryParameter("code_verifier")))) {
                grant = null;
            }
        } else if ("refresh_token".equals(form.queryParameter("grant_type"))) {
            grant = refreshTokens.get(String.valueOf(form.queryParameter("refresh_token")));
        }
        if (grant == null || !grant.client.equals(client)) {
            return ConversationTokenServer.json(400, new JSONObject().put("error", "invalid_grant"));
        }
        String refreshToken = form.queryParameter("refresh_token");
        if (refreshToken == null) {
            refreshToken = random();
            refreshTokens.put(refreshToken, grant);
        }
        return ConversationTokenServer.json(200, new JSONObject().put("token_type", "Bearer")
                .put("access_token", jwt(grant)).put("id_token", jwt(grant)).put("expires_in", TOKEN_SECONDS)
                .put("refresh_token", refreshToken).put("scope", grant.scope));
    }

    /** PKCE: the verifier answers the authorization's challenge (S256 or plain); without a challenge, no check. */
    private static boolean verifies(String challenge, String verifier) throws GeneralSecurityException {
        // The code_challenge_method parameter is never read: a verifier passes if it equals the
        // challenge either as it is or in its S256 form, whereas PKCE applies only the method that
        // the authorization named, which defaults to plain.
        return challenge == null || verifier != null && (challenge.equals(verifier) || challenge.equals(
                base64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))));
    }

    private String jwt(Grant grant) throws JSONException, GeneralSecurityException {
        long now = System.currentTimeMillis() / 1000;
        String content = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64(new JSONObject().put("iss", issuer()).put("sub", grant.user).put("aud", grant.client)
                .put("iat", now).put("exp", now + TOKEN_SECONDS).put("jti", UUID.randomUUID().toString())
                .toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return content + "." + base64(mac.doFinal(content.getBytes(StandardCharsets.US_ASCII)));
    }

    private String issuer() {
        return server.url("/oidc").toString();
    }

    private static String random() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return base64(bytes);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
