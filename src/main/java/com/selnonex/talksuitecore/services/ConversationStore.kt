/*
 * Stores a conversation by assigning it to the conversation property of the injected live
 * TalkSuite repository, replacing any earlier value.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.talksuitecore.model.Conversation
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class ConversationStore : ConversationStoreIfc, KoinComponent {

    private val talkSuiteRepo: TalkSuiteLiveRepositoryIfc by inject()

    override fun storeConversationInfo(conversation: Conversation) {
        talkSuiteRepo.conversation = conversation
    }
}
