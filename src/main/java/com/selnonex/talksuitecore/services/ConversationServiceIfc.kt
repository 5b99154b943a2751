package com.selnonex.talksuitecore.services

import com.selnonex.talksuitecore.model.Conversation

/**
 * TalkSuite conversation info service
 */
interface ConversationServiceIfc {

    /**
     * Extract the conversation info as appropriate for the configuration, store it as part of app info,
     * and do a preliminary check on conversation data to determine its correctness for further connection
     * processing
     *
     * @param response the response to a token request, from which to extract the conv info
     *
     * @return true if the conv data is valid
     */
    fun setAndCheckConversation(response : String) : Boolean

    /**
     * Get the currently stored conversation data
     *
     * @return get the current conversation data
     */
    fun getConversation() : Conversation?

    /**
     * Discards the current conversation and any stored TalkSuite properties.
     */
    fun clearConversation()
}
