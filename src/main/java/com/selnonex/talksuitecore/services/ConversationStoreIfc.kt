package com.selnonex.talksuitecore.services

import com.selnonex.talksuitecore.model.Conversation

/**
 * TalkSuite conversation info store
 */
interface ConversationStoreIfc {

    /**
     * Provide the given conversation information to the conversation store, persisting it where
     * appropriate.
     *
     * @param conversation the data associated with the current conversation
     */
    fun storeConversationInfo(conversation: Conversation)
}
