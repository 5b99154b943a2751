/*
 * Holds discovery settings: endpoints, a bot id, web app codes and URLs, and a list of login
 * authorities (Auth). One of these authorities is chosen as the current one. Instances are made
 * only through DiscoveryDataBuilder, which fromJSON also uses, and Auth entries only through
 * AuthBuilder. The auth getters read the chosen currentAuth and give null, or NO_AUTH, when none
 * is set. toJSON and fromJSON, together with Auth.toJson and Auth.fromJson, use the same key
 * names, so a DiscoveryData written out can be read back.
 */
package com.selnonex.pfcore.model;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.common.util.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.selnonex.pfcore.util.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discovery Data is a POJO containing a list of {@link Auth}, which will be used for
 * authenticating a user via a Open Id Connect provider.
 */
public final class DiscoveryData {
    /**
     * scopesToJson joins with this separator, and jsonToScopes splits on a comma plus any
     * surrounding whitespace, so ["a","b"] is written as "a,b" and "a , b" reads back as [a, b].
     */
    private static final String SCOPES_SEPARATOR = ",";

    private String featuresEndpoint;
    private String tokenEndpoint;
    private String botId;
    /**
     * May be null, and is not checked to belong to auths; see setCurrentAuth for the single-entry
     * override.
     */
    private Auth currentAuth;
    /**
     * The builder's own list object is stored, so adding to that builder after build() also
     * changes this list; every entry added by the builder has a non-null provider URL.
     */
    private List<Auth> auths;
    /**
     * Null whenever the builder had no web URL, in which case tenant, environment, web and base
     * URL getters all return null.
     */
    private WebApp webApp;

    private DiscoveryData(String featuresEndpoint,
                          String tokenEndpoint,
                          List<Auth> auths,
                          Auth currentAuth,
                          WebApp webApp,
                          String botId) {
        this.featuresEndpoint = featuresEndpoint;
        this.tokenEndpoint = tokenEndpoint;
        this.auths = auths;
        this.webApp = webApp;
        this.botId = botId;
        // Runs last because setCurrentAuth reads this.auths, which must be assigned first.
        this.setCurrentAuth(currentAuth);
    }

    public String getFeaturesEndpoint() {
        return this.featuresEndpoint;
    }

    public String getTokenEndpoint() {
        return this.tokenEndpoint;
    }

    public boolean hasCurrentAuth() {
        return this.currentAuth != null;
    }

    /**
     * True for any non-empty auths list, even if no currentAuth has been chosen.
     */
    public boolean isAuthenticatedSystem() {
        return !this.auths.isEmpty();
    }

    /**
     * authType comes from AuthBuilder.setAuthProviderUrl, so it always reflects the provider URL
     * pattern.
     */
    public String getAuthenticationType() {
        return this.currentAuth == null
                ? AuthenticationType.NO_AUTH
                : this.currentAuth.authType;
    }

    public String getClientId() {
        return this.currentAuth == null
                ? null
                : this.currentAuth.clientId;
    }

    public String getBotId() { return this.botId; }

    /**
     * Activates an {@link Auth} to be used for tenants that have multiple login
     * authorities available. In cases where the list of {@link Auth} is a size of 1,
     * the given value is ignored and the item at index 0 is used.
     *
     * @param currentAuth the {@link Auth} to use
     */
    public void setCurrentAuth(Auth currentAuth) {
        // With exactly one entry the argument is ignored, even if null; with zero or several
        // entries the argument is kept as given, including null.
        if (this.auths.size() == 1) {
            this.currentAuth = this.auths.get(0);
        } else {
            this.currentAuth = currentAuth;
        }
    }

    public String getAuthProviderUrl() {
        return this.currentAuth == null
                ? null
                : this.currentAuth.authProviderUrl;
    }

    public String getResourceId() {
        return this.currentAuth == null
                ? null
                : this.currentAuth.resourceId;
    }

    public String[] getScopes() {
        return this.currentAuth == null
                ? null
                : this.currentAuth.scopes.toArray(new String[this.currentAuth.scopes.size()]);
    }

    @Nullable
    public Map<String, String> getAdditionalParameters() {
        // The map held by Auth is immutable and empty rather than null when no parameters were
        // given.
        return this.currentAuth == null
                ? null
                : this.currentAuth.additionalParameters;
    }

    public String getTenantCode() {
        return this.webApp == null
                ? null
                : this.webApp.tenantCode;
    }

    public String getEnvironmentCode() {
        return this.webApp == null
                ? null
                : this.webApp.environmentCode;
    }

    public String getWebUrl() {
        return this.webApp == null
                ? null
                : this.webApp.url;
    }

    public List<Auth> getAuths() {
        return this.auths;
    }

    public String getBaseUrl() {
        return this.webApp == null
                ? null
                : this.webApp.baseUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoveryData)) {
            return false;
        }
        DiscoveryData discoveryData = (DiscoveryData) obj;
        // botId and currentAuth take no part, so two instances differing only in those are equal;
        // hashCode leaves them out too.
        return Objects.equals(this.featuresEndpoint, discoveryData.featuresEndpoint)
                && Objects.equals(this.tokenEndpoint, discoveryData.tokenEndpoint)
                && this.equalAuths(discoveryData)
                && this.equalsWebApp(discoveryData);
    }

    @Override
    public int hashCode() {
        // Uses the getters so a null webApp hashes the same as four null web fields, matching
        // equalsWebApp.
        return Objects.hash(this.featuresEndpoint, this.tokenEndpoint, this.auths,
                this.getTenantCode(), this.getEnvironmentCode(), this.getWebUrl(), this.getBaseUrl());
    }

    /**
     * Lists of different sizes are unequal. Otherwise each auth of other is compared with this
     * list's entry at the same index.
     */
    public boolean equalAuths(DiscoveryData other) {
        if (other.auths.size() != this.auths.size()) {
            return false;
        }
        boolean equal = true;
        for (int i = 0; i < other.auths.size(); i++) {
            // Once equal becomes false, the && skips further equalAuth calls, and the loop just
            // runs out.
            equal = equal && equalAuth(i, other.auths.get(i));
        }
        return equal;
    }

    private boolean equalAuth(int index, Auth auth) {
        // Delegates to Auth.equals, which ignores name and userFriendlyName.
        return this.auths.get(index).equals(auth);
    }

    @VisibleForTesting
    boolean equalsWebApp(DiscoveryData other) {
        // Compared through the getters, so two instances without a WebApp are equal here; one with
        // a web URL never equals one without.
        return Objects.equals(this.getEnvironmentCode(), other.getEnvironmentCode())
                && Objects.equals(this.getTenantCode(), other.getTenantCode())
                && Objects.equals(this.getWebUrl(), other.getWebUrl())
                && Objects.equals(this.getBaseUrl(), other.getBaseUrl());
    }

    /**
     * The keys match those read by fromJSON. org.json drops a key whose value is null, so null
     * fields are left out.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("featuresEndpoint", this.getFeaturesEndpoint());
        json.put("tenantCode", this.getTenantCode());
        json.put("environmentCode", this.getEnvironmentCode());
        json.put("url", this.getWebUrl());
        json.put("tokenEndpoint", this.getTokenEndpoint());
        json.put("baseUrl", this.getBaseUrl());
        json.put("botId", this.getBotId());

        JSONArray auths = new JSONArray();
        // currentAuth is written separately as a full copy, so after fromJSON it is an equal but
        // separate Auth object, not one taken from the auths list.
        for (Auth auth : this.auths) {
            auths.put(auth.toJson());
        }
        if (this.currentAuth != null) {
            json.put("currentAuth", this.currentAuth.toJson());
        }
        json.put("auths", auths);

        return json;
    }

    public static DiscoveryData fromJSON(JSONObject jsonObject) throws JSONException {
        // "auths" is required; getJSONArray throws when it is missing, which makes the whole parse
        // fail.
        JSONArray auths = jsonObject.getJSONArray("auths");
        List<Auth> list = new ArrayList<>();
        for (int i = 0; i < auths.length(); i++) {
            // Each entry must be an object with an "additionalScopes" string, or Auth.fromJson
            // throws; entries without "discoveryURL" are later dropped by the builder's addAuth.
            Auth credentials = Auth.fromJson(auths.getJSONObject(i));
            if (credentials != null) {
                list.add(credentials);
            }
        }
        return new DiscoveryData.DiscoveryDataBuilder()
                .setTokenEndpoint(jsonObject.optString("tokenEndpoint", null))
                .setFeaturesEndpoint(jsonObject.optString("featuresEndpoint", null))
                .setAuths(list)
                .setCurrentAuth(Auth.fromJson(jsonObject.optJSONObject("currentAuth")))
                .setTenantCode(jsonObject.optString("tenantCode", null))
                .setEnvironmentCode(jsonObject.optString("environmentCode", null))
                .setBotId(jsonObject.optString("botId", null))
                .setWebUrl(jsonObject.optString("url", null))
                .setBaseUrl(jsonObject.optString("baseUrl", null))
                .build();
    }

    /**
     * The authentication type argument is not consulted; a JSONException gives null, which the
     * Auth constructor turns into an empty map.
     */
    private static Map<String, String> getAdditionalParameters(String authenticationType, JSONObject jsonObject) {
        try {
            JSONObject parameters = jsonObject.optJSONObject("authorisationParameters");
            return MapUtils.toMapString(parameters);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Groups the four web fields; build() creates one only when a web URL is set.
     */
    static class WebApp {
        private String tenantCode;
        private String environmentCode;
        private String url;
        private String baseUrl;

        WebApp(String tenantCode, String environmentCode, String url, String baseUrl) {
            this.tenantCode = tenantCode;
            this.environmentCode = environmentCode;
            this.url = url;
            this.baseUrl = baseUrl;
        }
    }

    /**
     * Collects values for DiscoveryData; one builder should produce one instance, since its auths
     * list is handed over without copying.
     */
    public static class DiscoveryDataBuilder {
        private String featuresEndpoint;
        private String tokenEndpoint;
        private Auth currentAuth;
        private String tenantCode;
        private String environmentCode;
        private String webUrl;
        private String baseUrl;
        private String botId;
        private List<Auth> auths;

        public DiscoveryDataBuilder() {
            this.auths = new ArrayList<>();
        }

        public DiscoveryDataBuilder setFeaturesEndpoint(String featuresEndpoint) {
            this.featuresEndpoint = featuresEndpoint;
            return this;
        }

        public DiscoveryDataBuilder setTokenEndpoint(String tokenEndpoint) {
            this.tokenEndpoint = tokenEndpoint;
            return this;
        }

        public DiscoveryDataBuilder setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
            return this;
        }

        public DiscoveryDataBuilder setEnvironmentCode(String environmentCode) {
            this.environmentCode = environmentCode;
            return this;
        }

        public DiscoveryDataBuilder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public DiscoveryDataBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        private DiscoveryDataBuilder addAuth(Auth auth) {
            // Entries without a provider URL are silently skipped; a null auth would throw here.
            if (auth.authProviderUrl != null) {
                this.auths.add(auth);
            }
            return this;
        }

        public DiscoveryDataBuilder setAuths(List<Auth> auths) {
            // Appends rather than replaces, so two calls with [A] and [B] leave [A, B].
            for (Auth auth : auths) {
                this.addAuth(auth);
            }
            return this;
        }

        public DiscoveryDataBuilder setCurrentAuth(Auth currentAuth) {
            this.currentAuth = currentAuth;
            return this;
        }

        public DiscoveryDataBuilder setBotId(String botId) {
            // A null argument keeps any botId set earlier instead of clearing it.
            if (botId != null) {
                this.botId = botId;
            }
            return this;
        }

        public DiscoveryData build() {
            // Without a web URL the tenant, environment and base URL values are dropped; setting
            // tenantCode "t" alone leaves getTenantCode() null.
            WebApp webApp = this.webUrl == null
                    ? null
                    : new WebApp(this.tenantCode, this.environmentCode, this.webUrl, this.baseUrl);

            return new DiscoveryData(this.featuresEndpoint,
                    this.tokenEndpoint,
                    this.auths,
                    this.currentAuth,
                    webApp,
                    this.botId);
        }
    }

    /**
     * Immutable login authority; equality covers URL, client id, resource id, type, scopes and
     * parameters, and ignores name and userFriendlyName.
     */
    public static class Auth {
        private final String name;
        private final String userFriendlyName;
        private final String clientId;
        private final String authProviderUrl;
        private final String resourceId;
        private final ImmutableList<String> scopes;
        private final ImmutableMap<String, String> additionalParameters;
        private final String authType;

        Auth(AuthBuilder builder) {
            this.name = builder.name;
            this.userFriendlyName = builder.userFriendlyName;
            this.clientId = builder.clientId;
            this.authProviderUrl = builder.authProviderUrl;
            this.resourceId = builder.resourceId;
            // Null becomes an empty list here, so scopes is never null after construction;
            // additionalParameters below is handled the same way.
            this.scopes = builder.scopes == null
                    ? ImmutableList.of()
                    : ImmutableList.copyOf(builder.scopes);
            this.additionalParameters = builder.additionalParameters == null
                    ? ImmutableMap.of()
                    : ImmutableMap.copyOf(builder.additionalParameters);
            this.authType = builder.authType;
        }

        public String getAuthenticationName() {
            return this.userFriendlyName;
        }

        /**
         * fromJson reads back every key except "authenticationType", which AuthBuilder recomputes
         * from "discoveryURL".
         */
        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("clientId", this.clientId);
            json.put("discoveryURL", this.authProviderUrl);
            json.put("authorisationParameters", new JSONObject(this.additionalParameters));
            json.put("additionalScopes", scopesToJson());
            json.put("resourceId", this.resourceId);
            json.put("authenticationType", this.authType);
            json.put("name", this.name);
            json.put("userFriendlyName", this.userFriendlyName);

            return json;
        }

        private String scopesToJson() {
            // Scopes ["a","b"] become "a,b"; an empty list becomes "".
            if (this.scopes != null && this.scopes.size() == 1 && this.scopes.contains("")) {
                return "";
            }
            StringBuilder builder = new StringBuilder("");
            Iterator<String> i = this.scopes.iterator();
            while (i.hasNext()) {
                builder.append(i.next());
                if (i.hasNext()) {
                    builder.append(SCOPES_SEPARATOR);
                }
            }
            return builder.toString();
        }

        private static String[] jsonToScopes(String source) {
            // Blank input gives no scopes; "a , b,c" gives [a, b, c], and "a,,b" gives [a, "", b],
            // whose empty item setScopes then removes.
            if (Strings.isEmptyOrWhitespace(source)) {
                return new String[0];
            }
            return source.split("\\s*,\\s*");
        }

        public static Auth fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            // Only used for the parameter lookup; the Auth's own type is derived from the URL by
            // setAuthProviderUrl.
            String authType = jsonObject.optString("authenticationType", null);
            return new AuthBuilder()
                    .setClientId(jsonObject.optString("clientId", null))
                    .setResourceId(jsonObject.optString("resourceId", null))
                    .setAuthProviderUrl(jsonObject.optString("discoveryURL", null))
                    .setAdditionalParameters(DiscoveryData.getAdditionalParameters(authType, jsonObject))
                    .setScopes(jsonToScopes(jsonObject.getString("additionalScopes")))
                    .setName(jsonObject.optString("name"))
                    .setUserFriendlyName(jsonObject.optString("userFriendlyName"))
                    .build();

        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Auth)) {
                return false;
            }
            Auth authObj = (Auth) obj;
            return Objects.equals(this.authProviderUrl, authObj.authProviderUrl)
                    && Objects.equals(this.clientId, authObj.clientId)
                    && Objects.equals(this.resourceId, authObj.resourceId)
                    && Objects.equals(this.authType, authObj.authType)
                    && (this.scopes == null || this.scopes.equals(authObj.scopes))
                    && (this.additionalParameters == null || this.additionalParameters.equals(authObj.additionalParameters));
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal entries hash alike.
            return Objects
                    .hash(this.clientId,
                            this.authProviderUrl,
                            this.resourceId,
                            this.scopes,
                            this.additionalParameters,
                            this.authType);
        }
    }

    public static class AuthBuilder {
        private String clientId;
        private String authProviderUrl;
        private String authType;
        private String resourceId;
        private ImmutableList<String> scopes;
        private Map<String, String> additionalParameters;
        private String name;
        private String userFriendlyName;

        public AuthBuilder setScopes(String[] scopes) {
            // A null array leaves any earlier scopes in place; otherwise every empty string is
            // removed, so ["a","","b"] is stored as [a, b].
            if (scopes == null) {
                return this;
            }

            ArrayList<String> scopeList = ArrayUtils.toArrayList(scopes);
            scopeList.removeAll(Arrays.asList(""));
            this.scopes = ImmutableList.copyOf(scopeList);
            return this;
        }

        public AuthBuilder setAdditionalParameters(Map<String, String> additionalParameters) {
            this.additionalParameters = additionalParameters;
            return this;
        }

        public AuthBuilder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public AuthBuilder setResourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public AuthBuilder setAuthProviderUrl(String authProviderUrl) {
            this.authProviderUrl = authProviderUrl;
            // The type is always recomputed here, so a null URL gives NO_AUTH; if this setter is
            // never called, authType stays null.
            this.authType = AuthenticationType.determineAuthenticationType(authProviderUrl);
            return this;
        }

        public AuthBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public AuthBuilder setUserFriendlyName(String userFriendlyName) {
            this.userFriendlyName = userFriendlyName;
            return this;
        }

        public Auth build() {
            // The Auth constructor copies scopes and parameters into immutable collections, so
            // later changes to a map passed to setAdditionalParameters do not affect it.
            return new Auth(this);
        }
    }
}
