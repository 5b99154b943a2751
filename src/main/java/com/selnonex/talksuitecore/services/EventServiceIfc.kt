package com.selnonex.talksuitecore.services

import com.selnonex.talksuitecore.model.Message
import com.selnonex.talksuitecore.model.attachments.Activity
import org.json.JSONException

/**
 * Splits bot event handling by direction. Both methods take the same activity, event name and
 * replay flag.
 */
interface EventServiceIfc {

    /** The event is received from the bot, whilst awaiting a bot response.*/
    @Throws(JSONException::class)
    fun processFromBotEvents(activity: Activity, eventName: String, replaying: Boolean)

    /** The event is sent to the bot, to get an expected response from it in return. */
    @Throws(JSONException::class)
    fun processToBotEvents(activity: Activity, eventName: String, replaying: Boolean): ArrayList<Message>
}
