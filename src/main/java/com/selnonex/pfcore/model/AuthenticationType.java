package com.selnonex.pfcore.model;

import androidx.annotation.Nullable;

/**
 * Encapsulates an authentication type
 */
public final class AuthenticationType {
    public static final String NO_AUTH = "noAuthentication";
    public static final String AZURE_AD = "azureAD";
    public static final String AZURE_AD_B2C = "azureADB2C";
    public static final String GOOGLE_AUTH = "google";
    public static final String OKTA_AUTH = "okta";
    public static final String OPEN_ID_CONNECT = "openIdConnect";

    /**
     * These patterns are used with String.matches, so each one must match the whole URL. The
     * trailing (.)* allows any path after the host.
     */
    private static final String AZURE_AD_PROVIDER_PREFIX = "http(s)?:\\/\\/login.microsoftonline.com(.)*";
    private static final String ADB2C_PROVIDER_PREFIX = "http(s)?:\\/\\/login.microsoftonline.com\\/tfp(.)*";
    private static final String ADB2C_ALT_DOMAIN = "http(s)?:\\/\\/(.)+b2clogin.com(.)*";
    private static final String GOOGLE_AUTH_DOMAIN = "http(s)?:\\/\\/accounts.google.com(.)*";
    private static final String OKTA_DOMAIN = "http(s)?:\\/\\/(.)+okta.com(.)*";

    private AuthenticationType() {
    }

    /**
     * Null maps to NO_AUTH. A non-null URL that matches no pattern, "" included, falls through to
     * OPEN_ID_CONNECT.
     */
    public static String determineAuthenticationType(@Nullable String authProviderUrl) {

        // if auth url is null then no auth
        if (authProviderUrl == null) {
            return NO_AUTH;
        }
        // if azure ad b2c domain
        else if (authProviderUrl.matches(ADB2C_PROVIDER_PREFIX) || authProviderUrl.matches(ADB2C_ALT_DOMAIN)) {
            return AZURE_AD_B2C;
        }
        // if auth url is for azure ad then azure ad
        else if (authProviderUrl.matches(AZURE_AD_PROVIDER_PREFIX)) {
            return AZURE_AD;
        }
        // if auth url is for google then google
        else if (authProviderUrl.matches(GOOGLE_AUTH_DOMAIN)) {
            return GOOGLE_AUTH;
        }
        // if auth url is for okta then okta
        else if (authProviderUrl.matches(OKTA_DOMAIN)) {
            return OKTA_AUTH;
        }
        // default to open id as this is the most generic
        else {
            return OPEN_ID_CONNECT;
        }
    }
}
