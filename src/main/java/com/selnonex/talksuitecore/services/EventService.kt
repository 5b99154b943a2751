/*
 * Dispatches bot event activities by name. Privacy-policy events are parsed and posted to the live
 * TalkSuite repository, the enable and disable events set the send flag on the bot live
 * repository, and location requests go to the location service with a callback built from the
 * event value. Outgoing locale and timezone updates are applied through TimeZoneMonitor, and event
 * names not matched are ignored in both directions.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.services.LocationServiceIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.Message
import com.selnonex.talksuitecore.model.attachments.Activity
import com.selnonex.talksuitecore.parser.PrivacyPolicyParser
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuitecore.util.TimeZoneMonitor
import org.json.JSONException
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "EventService"

/**
 * Receive certain admin and device-specific event activities from the bot and act upon them.
 */
open class EventService : EventServiceIfc, KoinComponent {

    private val repository: BotLiveRepositoryIfc by inject()
    private val talksuiteRepo: TalkSuiteLiveRepositoryIfc by inject()
    private val locationService: LocationServiceIfc by inject()

    /**
     * Process events from the bot.
     *
     * @param activity the event activity
     * @param eventName name of the event
     * @param replaying whether this is during replay or not
     */
    @Throws(JSONException::class)
    override fun processFromBotEvents(activity: Activity, eventName: String, replaying: Boolean) {
        when (eventName) {
            "currentDataPrivacyPolicy", "dataPrivacyPolicyUpdate" -> {
                val value = activity.value
                val parsePolicyResult = PrivacyPolicyParser.parsePrivacyPolicy(JSONObject(value))
                val privacyPolicy = parsePolicyResult
                // During replay the policy is still parsed, so malformed JSON still throws, but
                // nothing is posted.
                if (!replaying) {
                    talksuiteRepo.privacyPolicy.postValue(privacyPolicy)
                }
            }
            "enableSendingMessages" -> repository.canSendMessage.postValue(true)
            "disableSendingMessages" -> repository.canSendMessage.postValue(false)
            "requestLocation" -> {
                val value = activity.value
                // The location request is made even during replay, unlike the privacy-policy post
                // above.
                locationService.getLocation(LocationEventService(value))
            }
        }
    }

    @Throws(JSONException::class)
    override fun processToBotEvents(activity: Activity, eventName: String, replaying: Boolean): ArrayList<Message> {
        // Nothing is ever added to this list, so callers always get an empty list, and a
        // JSONException from the locale update is logged and swallowed.
        val messageList = ArrayList<Message>()
        if (eventName == "updateLocaleAndTimeZone") {
            try {
                TimeZoneMonitor.setLocaleAndTimezone(activity.value)
            } catch (e: JSONException) {
                Logger.debug("EventService", "Unable to set the new locale and timezone due to json error.")
            }

        }
        return messageList
    }
}
