/*
 * Holds the launch screen's state and drives the steps from connecting to the bot through to
 * starting a conversation. Button and progress bar visibility are kept in observable ints, and
 * setAuthenticating switches between the idle and busy layouts. handleAutoReconnect stores the
 * result as the auto-reconnect setting, then either starts feature resolution on a worker thread
 * or posts a request for authentication. startConversation turns each server response into a
 * status string on initializeConversationStatus. connectionErrorCount is shared across those
 * callbacks to limit retries.
 */
package com.selnonex.talksuiteui.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import android.view.View

import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.persistence.AuthStateRepositoryIfc
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.networking.features.ApplicationFeatureService
import com.selnonex.talksuitecore.networking.httprequest.ConversationRequest
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuitecore.services.AuthenticationService
import com.selnonex.talksuiteui.services.ApplicationConfiguration
import com.selnonex.talksuiteui.services.ConnectionToBotServiceIfc

import java.net.HttpURLConnection

import org.json.JSONException
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "LaunchLogoViewModel"

/**
 * startConversation posts string literals with exactly the same text as these status values, so a
 * change here must be made in both places or observers comparing against the constants stop
 * matching.
 */
const val CONNECTION_ERROR_TIMEOUT_STATUS = "connectionTimeOutStatus"

const val CONNECTION_ERROR_RETRY_STATUS = "connectionRetryStatus"

const val PASSWORD_EXPIRED_STATUS = "passwordExpiredStatus"

const val CONVERSATION_REQUESTED_OK_STATUS = "conversationRequested"

const val CONVERSATION_EXPIRED_STATUS = "conversationExpired"

/**
 * Same limit as the literal 3 checked in onError.
 */
private const val MAXIMUM_ERROR_RETRIES = 3

/**
 * Same value as the literal 2002 case in onError.
 */
private const val PASSWORD_EXPIRED = 2002

/**
 * Open so that subclasses can override startConnectionToBot.
 */
open class LaunchLogoViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Holds View.VISIBLE or View.INVISIBLE.
     */
    val progressBarVisibility = ObservableInt()
    val requireAuthentication: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries one of the status strings above, posted from the conversation callbacks.
     */
    val initializeConversationStatus: MutableLiveData<String> = MutableLiveData()

    private val connectVisibilityValue = ObservableInt()
    private val reconnectVisibilityValue = ObservableInt()
    private val buttonsEnabled: ObservableBoolean = ObservableBoolean()

    /**
     * Koin resolves each of these lazily on first access; init already reads storableTSRepo, so
     * its definition must be registered before this view model is built.
     */
    private val authenticationService: AuthenticationService by inject()
    private val storableTSRepo: StorableTalkSuiteRepositoryIfc by inject()
    private val config: ApplicationConfiguration by inject()
    internal val applicationFeatureService: ApplicationFeatureService by inject()
    private val botLiveRepo: BotLiveRepositoryIfc by inject()
    private val analyticsService: AnalyticsSecureServiceIfc by inject()
    private val authStateRepository: AuthStateRepositoryIfc by inject()
    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject()
    private val connectionToBotService: ConnectionToBotServiceIfc by inject()

    /**
     * Counts consecutive retryable server errors; it is reset to 0 on success and after giving up.
     */
    private var connectionErrorCount = 0

    /**
     * When sign-in is not allowed, each call returns a new INVISIBLE observable, so later changes
     * to connectVisibilityValue never reach that binding.
     */
    fun getConnectVisibility(): ObservableInt {
        return if (config.canSignIn()) {
            connectVisibilityValue
        } else {
            ObservableInt(View.INVISIBLE)
        }
    }

    fun getReconnectVisibility(): ObservableInt {
        return if (config.canSignIn()) {
            reconnectVisibilityValue
        } else {
            ObservableInt(View.INVISIBLE)
        }
    }

    /**
     * Reconnect starts visible only when a bot URL is already stored.
     */
    init {
        buttonsEnabled.set(true)
        progressBarVisibility.set(View.INVISIBLE)
        connectVisibilityValue.set(View.VISIBLE)
        setReconnectVisibility()
    }

    private fun setReconnectVisibility() {
        setReconnectVisibility(storableTSRepo.getConnectionToBotUrl() != null)
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views still keep their layout space.
     */
    private fun setViewVisibility(view: ObservableInt, isVisible: Boolean) {
        if (isVisible) {
            view.set(View.VISIBLE)
        } else {
            view.set(View.INVISIBLE)
        }
    }

    fun setReconnectVisibility(visible:Boolean) {
        setViewVisibility(reconnectVisibilityValue, visible)
    }

    /**
     * Ending authentication does not restore the old reconnect state; it is worked out again from
     * whether a bot URL is stored.
     */
    fun setAuthenticating(authenticating: Boolean) {
        if (authenticating) {
            setViewVisibility(connectVisibilityValue, false)
            setViewVisibility(reconnectVisibilityValue, false)
            setViewVisibility(progressBarVisibility, true)
        } else {
            setViewVisibility(progressBarVisibility, false)
            setViewVisibility(connectVisibilityValue, true)
            setReconnectVisibility()
        }
    }

    /**
     * These two differ only in the flag passed to signOut.
     */
    fun clearSignInData() { authenticationService.signOut(false) }

    fun clearData() { authenticationService.signOut(true) }

    fun resetAuthentication() {
        authStateRepository.reset()
    }

    /**
     * Resolves the bot connection first, then switches to the busy layout with both buttons hidden
     * and the progress bar shown.
     */
    fun prepareInitialConnect() {
        connectionToBotService.resolveConnectionToBot()
        setAuthenticating(true)
    }

    fun prepareChatServiceLaunch() {
        setAuthenticating(true)
        // Feature resolution runs off the main thread, which is why the failure path uses
        // postValue rather than setValue.
        val thread = Thread(Runnable {
            applicationFeatureService.resolveApplicationFeatures { handleApplicationFeatureRequestFailure() }
        })
        thread.start()
    }

    open fun startConnectionToBot() = startConversation()

    /**
     * Falls back to the configured default features; if those fail to parse as JSON, an empty
     * ApplicationFeaturesData is posted instead.
     */
    internal fun handleApplicationFeatureRequestFailure() {
        try {
            talkSuiteLiveRepo.applicationFeaturesData.postValue(ApplicationFeaturesData(config.defaultFeatures()))
        } catch (e: JSONException) {
            talkSuiteLiveRepo.applicationFeaturesData.postValue(ApplicationFeaturesData())
            Logger.error("LaunchLogoViewModel", "Unable to deserialise default application features data.")
        }
    }

    /**
     * A false result only disables auto-reconnect and changes nothing on screen; a true result
     * enables it and then either launches directly or asks for authentication.
     */
    fun handleAutoReconnect(result:Boolean) {
        if (!result) {
            storableTSRepo.disableAutoReconnect()
        } else {
            storableTSRepo.enableAutoReconnect()
        }
        if (result) {
            if (botLiveRepo.isNonAuthenticatedSystem()) {
                analyticsService.sendAnalytics(AnalyticValue.SIGNED_IN_OTHER)
                prepareChatServiceLaunch()
            } else {
                /* Authenticate */
                requireAuthentication.postValue(true)
            }
        }
    }

    /**
     * setAuthenticating(false) derives reconnect visibility from the stored URL, so the next call
     * forces it visible even when no URL is stored.
     */
    fun failBotConnection(reasonMessage: String) {
        clearSignInData()
        setAuthenticating(false)
        setReconnectVisibility(true)
        Logger.debug("LaunchLogoViewModel", "Bot Connection service failed - " + reasonMessage)
    }

    private fun startConversation() {
        // Callbacks may arrive off the main thread, so every status is sent with postValue.
        ConversationRequest.startConversation(object : ConversationRequest.StartConversationCallback {
            override fun onResponse(authenticated: Boolean) {
                if (authenticated) {
                    // A successful start clears earlier failures, so a later error gets a full set
                    // of retries.
                    connectionErrorCount = 0
                    Logger.debug("LaunchLogoViewModel", "Starting conversation")
                    initializeConversationStatus.postValue("conversationRequested")
                } else {
                    failBotConnection("Starting conversation failed")
                }
            }

            // A 404 or 400 is treated as an expired conversation; 500 and 409 are retried; 2002
            // means the password has expired; any other code fails the bot connection.
            override fun onError(errorCode: Int) {
                when(errorCode) {
                    HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_REQUEST ->
                    {
                        Logger.debug("LaunchLogoViewModel", "Conversation expired")
                        clearSignInData()
                        initializeConversationStatus.postValue("conversationExpired")
                    }
                    // With counts 0, 1 and 2, the status is retry and the count rises to 3; the
                    // fourth consecutive error finds 3, resets the count, disables auto-reconnect
                    // and posts the timeout status.
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    HttpURLConnection.HTTP_CONFLICT ->
                        // Retry while fewer than 3 errors have occurred, otherwise give up
                        if (connectionErrorCount < 3) {
                            connectionErrorCount++
                            initializeConversationStatus.postValue("connectionRetryStatus")
                        }
                        else {
                            connectionErrorCount = 0
                            storableTSRepo.disableAutoReconnect()
                            initializeConversationStatus.postValue("connectionTimeOutStatus")
                        }
                    // An application-level code, not an HTTP status.
                    2002 -> {
                        initializeConversationStatus.postValue("passwordExpiredStatus")
                    }
                    else -> failBotConnection("Error on conversation request")
                }
            }
        })
    }
}
