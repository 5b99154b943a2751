/*
 * Runs an OpenID Connect sign-in through AppAuth on behalf of a host activity. execute returns
 * true at once if the stored AuthState is already authorized; otherwise it shows a
 * provider-specific dialog, and Continue fetches the provider configuration and calls
 * startAuthentication. That method saves a fresh AuthState and launches the authorization intent
 * with request code AUTH. The host must pass that result to handleAuthenticated, which exchanges
 * the code for tokens, stores a JWT and reports through AuthHandler. The AuthorizationService is
 * disposed when the activity is destroyed.
 */
package com.selnonex.talksuiteui.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.net.Uri
import android.support.annotation.VisibleForTesting
import android.support.v7.app.AppCompatActivity
import com.selnonex.pfcore.model.AuthenticationType
import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.model.JWTToken
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.services.IdentityRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.persistence.AuthStateRepositoryIfc
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.util.DialogBox
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Not an Activity subclass: it wraps the host activity, uses it for dialogs, strings and
 * startActivityForResult, and pulls its repositories from Koin.
 */
class OICAuthenticationActivity(val activity: AppCompatActivity) : KoinComponent {

    interface AuthHandler {
        fun handleError()
        fun handleSuccess()
    }

    interface CancelHandler {
        fun handleCancel()
    }

    companion object {
        private const val TAG = "OICAuthenticationActivity"
        /**
         * Request code for the authorization intent; the host's onActivityResult must match it
         * before calling handleAuthenticated.
         */
        const val AUTH: Int = 1000
        /**
         * Sent as the prompt parameter, so the provider asks for a login even when a browser
         * session exists.
         */
        private const val FORCE_LOGIN = "login"
    }

    /**
     * Bound to the activity and disposed by the ON_DESTROY observer registered in init.
     */
    private val authService = AuthorizationService(activity)
    private val authStateRepository: AuthStateRepositoryIfc by inject()
    private val analyticsService: AnalyticsSecureServiceIfc by inject()
    private val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private val identityRepository: IdentityRepositoryIfc by inject()
    /**
     * Set by execute and read by the configuration callback; it stays null if execute has not run.
     */
    private var cancelHandler: CancelHandler? = null

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                authService.dispose()
            }
        })
    }

    /**
     * A false return means a dialog is now showing, and the outcome arrives later through the
     * handler or the AUTH activity result.
     */
    fun execute(handler: CancelHandler): Boolean {
        cancelHandler = handler
        val authState = authStateRepository.readAuthState()
        if (authState?.isAuthorized == true){
            return true
        }

        val discoveryData = discoveryRepository.readDiscoveryData()
        // A null provider URL or an unrecognized type falls through to the generic sign-in
        // message.
        val messageResource = when (AuthenticationType.determineAuthenticationType(discoveryData?.authProviderUrl)) {
            "okta" -> R.string.sign_in_okta_message
            "azureADB2C" -> R.string.sign_in_b2c_message
            "google" -> R.string.sign_in_google_message
            else -> R.string.sign_in_alert_message
        }

        DialogBox.show(activity, messageResource,
                R.string.sign_in_alert_rationale,
                DialogBox.Actions.ContinueCancel,
                object : DialogBox.ActionListener(){
                    override fun onPositiveClick() {
                        executeLoginPrompt()
                    }

                    override fun onNegativeClick() {
                        handler.handleCancel()
                    }
                })
        return false
    }

    /**
     * Reads discovery data again. With no provider URL it returns silently, and no handler is
     * called.
     */
    private fun executeLoginPrompt() {
        val discoveryData = discoveryRepository.readDiscoveryData()
        if (discoveryData?.authProviderUrl != null) {
            val url = discoveryData.authProviderUrl
            val callback = object : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
                @SuppressLint("LogNotTimber")
                override fun onFetchConfigurationCompleted(config: AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
                    // On failure a log line is written and the cancel handler is called.
                    if (ex != null) {
                        Logger.info(TAG, "Failed to retrieve configuration for $url")
                        cancelHandler?.handleCancel()
                        return
                    }

                    Logger.debug(TAG, "Configuration retrieved for $url")
                    startAuthentication(config!!)
                }
            }

            val uri = Uri.parse(url)
            // Asynchronous: the callback runs later, so nothing after this call can rely on the
            // configuration.
            AuthorizationServiceConfiguration.fetchFromUrl(uri, callback)
        }
    }

    @VisibleForTesting
    internal fun startAuthentication(authConfig: AuthorizationServiceConfiguration) {
        // Saved before the browser opens, because handleAuthenticated later reads it with !! and
        // updates it.
        val authState = AuthState(authConfig)
        authStateRepository.writeAuthState(authState)

        // The cast requires discovery data to be stored at this point.
        val discoveryData = discoveryRepository.readDiscoveryData() as DiscoveryData
        val authenticationType = discoveryData.authenticationType
        // Google sign-in uses its own redirect URI string; every other type shares the default
        // one.
        val redirectUri = Uri.parse(if (discoveryData.authenticationType == "google") {
            activity.getString(R.string.google_redirect_uri)
        }
        else {
            activity.getString(R.string.redirect_uri)
        })

        val authRequestBuilder = AuthorizationRequest.Builder(
                authConfig,
                discoveryData.clientId,
                ResponseTypeValues.CODE,
                redirectUri
        ).setPrompt(FORCE_LOGIN)

        // handleScopes never returns null, so scopes are always set.
        val scopes = handleScopes(discoveryData.scopes)
        if (scopes != null){ authRequestBuilder.setScopes(scopes) }

        val additionalParameters = handleAdditionalParameters(discoveryData.additionalParameters)?.toMutableMap()

        // The display value goes to the builder's dedicated setter and is removed, so it is not
        // sent a second time as an extra parameter.
        if (additionalParameters?.containsKey("display") == true) {
            authRequestBuilder.setDisplay(additionalParameters["display"])
            additionalParameters.remove("display")
        }

        // Null means there were no extra parameters and no azureAD resource.
        if (additionalParameters != null) {
            authRequestBuilder.setAdditionalParameters(additionalParameters)
        }

        val authRequest = authRequestBuilder.build()

        val intent = authService.getAuthorizationRequestIntent(authRequest)
        activity.startActivityForResult(intent, AUTH)
    }

    /**
     * Expects the data Intent from the AUTH result and the AuthState written by
     * startAuthentication. If either is missing, !! throws.
     */
    fun handleAuthenticated(authHandler: AuthHandler, data: Intent) {
        val authResponse = AuthorizationResponse.fromIntent(data)!!
        val authState = authStateRepository.readAuthState()!!
        authState.update(authResponse, null)
        authStateRepository.updateAuthState(authState)

        // Reuses the authorization request's extra parameters, such as the azureAD resource, in
        // the token exchange.
        val tokenExchangeRequest = authResponse.createTokenExchangeRequest(authResponse.request.additionalParameters)
        authService.performTokenRequest(tokenExchangeRequest, getTokenResponseCallback(authHandler))
        // Sent as soon as the token request starts, before its outcome is known.
        analyticsService.sendAnalytics(AnalyticValue.SIGNED_IN_PF)
    }

    private fun getTokenResponseCallback(authHandler: AuthHandler): AuthorizationService.TokenResponseCallback {
        return object : AuthorizationService.TokenResponseCallback {
            override fun onTokenRequestCompleted(resp: TokenResponse?, ex: AuthorizationException?) {
                // On error, handleError is called and the stored AuthState is left without the
                // token response.
                if (ex != null) {
                    authHandler.handleError()
                    return
                }

                if (resp != null) {
                    // fall back to the id token when the access token can't be used
                    try {
                        // If the access token is null, the cast throws and the id token is tried.
                        // An exception from that fallback is not caught here.
                        identityRepository.jwtToken = JWTToken(resp.accessToken as String)
                    } catch (e: Exception) {
                        identityRepository.jwtToken = JWTToken(resp.idToken as String)
                    }
                }

                // AuthState updated with the token response
                val authState = authStateRepository.readAuthState()!!
                // Token values are merged into the stored state so that later execute calls see
                // isAuthorized.
                authState.update(resp, null)
                authStateRepository.updateAuthState(authState)
                authHandler.handleSuccess()
            }
        }
    }

    /**
     * Example: the discovery scopes ["api"] with type "okta" give ["api", "openid", "profile",
     * "email", "offline_access"]. Duplicates are kept, so a discovery list that already holds
     * "openid" sends it twice.
     */
    private fun handleScopes(scopesList: Array<String>?): List<String>? {
        // add scopes based on authentication provider
        val scopes: MutableList<String> = scopesList?.toMutableList() ?: mutableListOf()
        val discoveryData = discoveryRepository.readDiscoveryData()
        val authenticationType: String? = discoveryData?.authenticationType

        scopes.add("openid")
        scopes.add("profile")
        scopes.add("email")

        // Only azureAD adds no extra scope. Every other type, including unknown or null, gets
        // offline_access, except google, which gets its own scope.
        when(authenticationType){
            "google" -> scopes.add("https://www.googleapis.com/auth/plus.login")
            "azureAD" -> {}
            "azureADB2C" -> scopes.add("offline_access")
            "okta" -> scopes.add("offline_access")
            else -> scopes.add("offline_access")
        }

        // Drops blank entries that may come from the discovery scopes.
        scopes.removeAll { it.isBlank() }

        return scopes
    }

    /**
     * Example: type "azureAD" with resourceId "r" and no parameters gives {"resource": "r"}. Any
     * other type with no parameters gives null.
     */
    private fun handleAdditionalParameters(additionalParameters: Map<String, String>?): Map<String, String>? {
        val parameters: MutableMap<String, String> = additionalParameters?.toMutableMap() ?: mutableMapOf()
        val discoveryData = discoveryRepository.readDiscoveryData() as DiscoveryData
        val resourceId = discoveryData.resourceId

        if (discoveryData.authenticationType == "azureAD" && resourceId != null ) {
            parameters["resource"] = resourceId
        }

        // parameters is never null here, so only emptiness decides the null return.
        return if (parameters.isNullOrEmpty()) null
        else parameters
    }
}
