/*
 * Turns a discovery JSON response into a DiscoveryData object holding the bot id, Direct Line
 * token endpoint, web app constants and a list of authentication providers. The auth list is
 * parsed once in the constructor and shared by createDiscoveryData and hasAuthentication. Every
 * other value is read again from the JSON on each call. Each auth entry is an object keyed by its
 * provider type (azureAD, openIdConnect or azureADB2C), and the private helpers use that key to
 * pick the provider sub-object and its fields.
 */
package com.selnonex.talksuitecore.parser;

import com.selnonex.pfcore.model.DiscoveryData;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.util.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFactory {

    private static final String TAG = "DiscoveryFactory";

    private final JSONObject mJsonResponse;
    /**
     * Never null: getAuths returns an empty list when no auth data exists or parsing fails.
     */
    private final List<DiscoveryData.Auth> auths;

    public DiscoveryFactory(String jsonResponse) throws JSONException {
        mJsonResponse = new JSONObject(jsonResponse);
        // Built eagerly, so a malformed auth section is logged and swallowed here instead of
        // failing a later call.
        auths = getAuths();
    }

    /**
     * Throws if botId, directLine.tokenEndpoint or the webApp.constants object is missing.
     * Individual constants other than these default to null.
     */
    public DiscoveryData createDiscoveryData() throws JSONException {
        DiscoveryData.DiscoveryDataBuilder builder = new DiscoveryData.DiscoveryDataBuilder();
        builder.setAuths(auths);
        builder.setBaseUrl(getBaseUrl());
        builder.setTenantCode(getTenantCode());
        builder.setEnvironmentCode(getEnvironmentCode());
        builder.setWebUrl(getUrl());
        builder.setFeaturesEndpoint(getFeaturesEndpoint());
        builder.setTokenEndpoint(getTokenEndpoint());
        builder.setBotId(getBotId());

        return builder.build();
    }

    public boolean hasAuthentication() {
        return auths.size() > 0;
    }

    /**
     * Both getters throw rather than return false when their keys are missing, so false means a
     * key is present but empty.
     */
    public boolean isValid() throws JSONException {
        return !getBotId().isEmpty() && !getTokenEndpoint().isEmpty();
    }

    public String getTokenEndpoint() throws JSONException {
        return mJsonResponse.getJSONObject("directLine").getString("tokenEndpoint");
    }

    private String getBotId() throws JSONException {
        return mJsonResponse.getString("botId");
    }

    private String getName() throws JSONException {
        return getConstants().getString("name");
    }

    /**
     * optString with a null default turns an absent constant into null instead of throwing; the
     * webApp.constants object itself is still required.
     */
    private String getFeaturesEndpoint() throws JSONException {
        return getConstants().optString("featuresEndpoint", null);
    }

    private String getTenantCode() throws JSONException {
        return getConstants().optString("tenantCode", null);
    }

    private String getEnvironmentCode() throws JSONException {
        return getConstants().optString("environmentCode", null);
    }

    private String getUrl() throws JSONException {
        return getConstants().optString("url", null);
    }

    private String getBaseUrl() throws JSONException {
        return getConstants().optString("baseUrl", null);
    }

    /**
     * Branch order gives azureAD priority over openIdConnect, and anything else is read as
     * azureADB2C. OpenID uses wellKnownEndpoint where the Azure variants use discoveryURL. An auth
     * object with none of the three keys throws from getAzureADB2C.
     */
    private String getDiscoveryUrl(JSONObject auth) throws JSONException {
        JSONObject authObject;
        if (useAzureAdAuthentication(auth)) {
            authObject = getAzureAD(auth);

            return authObject.getString("discoveryURL");
        } else if (useOpenIdAuthentication(auth)) {
            authObject = getOpenId(auth);

            return authObject.getString("wellKnownEndpoint");
        } else {
            authObject = getAzureADB2C(auth);

            return authObject.getString("discoveryURL");
        }


    }

    private String getClientId(JSONObject auth) throws JSONException {
        JSONObject authObject;
        if (useAzureAdAuthentication(auth)) {
            authObject = getAzureAD(auth);
        } else if (useOpenIdAuthentication(auth)) {
            authObject = getOpenId(auth);
        } else {
            authObject = getAzureADB2C(auth);
        }

        return authObject.getString("clientId");
    }

    /**
     * OpenID Connect returns null without reading anything, while both Azure variants require
     * resourceId.
     */
    private String getResourceId(JSONObject auth) throws JSONException {
        JSONObject authObject;
        if (useAzureAdAuthentication(auth)) {
            authObject = getAzureAD(auth);
        } else if (useOpenIdAuthentication(auth)) {
            // OpenID Connect has no resource id
            return null;
        } else {
            authObject = getAzureADB2C(auth);
        }

        return authObject.getString("resourceId");
    }

    /**
     * Only OpenID Connect carries extra authorisation parameters, so other providers get null. If
     * authorisationParameters is missing, optJSONObject passes null to MapUtils.toMapString.
     */
    private Map<String, String> getAdditionalParameters(JSONObject auth) throws JSONException {
        if (!useOpenIdAuthentication(auth)) {
            return null;
        }

        JSONObject openIdObject = getOpenId(auth);

        return MapUtils.toMapString(openIdObject.optJSONObject("authorisationParameters"));
    }

    /**
     * Splits on single spaces, so "email profile" gives ["email", "profile"]. A missing key makes
     * optString return an empty string, which splits into a one-element array holding an empty
     * string.
     */
    private String[] getAditionalScopes(JSONObject auth) throws JSONException {
        if (!useOpenIdAuthentication(auth)) {
            return null;
        }

        JSONObject openIdObject = getOpenId(auth);

        String additionalsScopes = openIdObject.optString("additionalScopes");

        return (additionalsScopes != null ? additionalsScopes.split(" ") : null);
    }

    private boolean useAzureAdAuthentication(JSONObject auth) {
        return auth.has("azureAD");
    }

    private boolean useOpenIdAuthentication(JSONObject auth) {
        return auth.has("openIdConnect");
    }

    private boolean useADB2CAuthentication(JSONObject auth) {
        return auth.has("azureADB2C");
    }

    private JSONObject getConstants() throws JSONException {
        return mJsonResponse.getJSONObject("webApp").getJSONObject("constants");
    }

    private JSONObject getAzureAD(JSONObject auth) throws JSONException {
        return auth.getJSONObject("azureAD");
    }

    private JSONObject getAzureADB2C(JSONObject auth) throws JSONException {
        return auth.getJSONObject("azureADB2C");
    }

    private JSONObject getOpenId(JSONObject auth) throws JSONException {
        return auth.getJSONObject("openIdConnect");
    }

    private String getAuthenticationType(JSONObject auth) {
        if (useAzureAdAuthentication(auth)) {
            return "azureAD";
        } else if (useADB2CAuthentication(auth)) {
            return "azureADB2C";
        } else if (useOpenIdAuthentication(auth)) {
            return "openIdConnect";
        } else {
            return null;
        }
    }

    /**
     * Uses the same priority as getClientId: azureAD, then openIdConnect, otherwise azureADB2C.
     */
    private JSONObject getAuthObject(JSONObject auth) throws JSONException {
        if (useAzureAdAuthentication(auth)) {
            return getAzureAD(auth);
        } else if (useOpenIdAuthentication(auth)) {
            return getOpenId(auth);
        } else {
            return getAzureADB2C(auth);
        }
    }

    /**
     * optString gives an empty string when the provider object has no userFriendlyName.
     */
    private String getAuthUserFriendlyName(JSONObject auth) throws JSONException {
        return getAuthObject(auth).optString("userFriendlyName");
    }

    private String getAuthName(JSONObject auth) throws JSONException {
        return getAuthObject(auth).optString("name");
    }

    /**
     * Accepts either a single "auth" object or an "auths" array, and prefers the single object
     * when both exist. The single form gets an empty name and user-friendly name, while array
     * entries read both from their provider object. A JSONException stops parsing and is only
     * logged, and entries already added are kept. With three entries where the second lacks
     * clientId, the result holds only the first.
     */
    private List<DiscoveryData.Auth> getAuths() {
        List<DiscoveryData.Auth> authsList = new ArrayList<>();

        try {
            if (mJsonResponse.optJSONObject("auth") != null) {
                JSONObject auth = mJsonResponse.getJSONObject("auth");

                authsList.add(new DiscoveryData.AuthBuilder()
                        .setClientId(getClientId(auth))
                        .setName("")
                        .setUserFriendlyName("")
                        .setAuthProviderUrl(getDiscoveryUrl(auth))
                        .setResourceId(getResourceId(auth))
                        .setAdditionalParameters(getAdditionalParameters(auth))
                        .setScopes(getAditionalScopes(auth))
                        .build()
                );
            } else if (mJsonResponse.optJSONArray("auths") != null) {
                JSONArray auths = mJsonResponse.getJSONArray("auths");

                for (int i = 0; i < auths.length(); i++) {
                    JSONObject auth = auths.getJSONObject(i);

                    authsList.add(new DiscoveryData.AuthBuilder()
                            .setName(getAuthName(auth))
                            .setUserFriendlyName(getAuthUserFriendlyName(auth))
                            .setClientId(getClientId(auth))
                            .setAuthProviderUrl(getDiscoveryUrl(auth))
                            .setResourceId(getResourceId(auth))
                            .setAdditionalParameters(getAdditionalParameters(auth))
                            .setScopes(getAditionalScopes(auth))
                            .build()
                    );
                }
            }
        } catch (JSONException ex) {
            Logger.debug(TAG, "Invalid or no authentication deatails provided.");
        }

        return authsList;
    }
}
