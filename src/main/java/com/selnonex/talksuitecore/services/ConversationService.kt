/*
 * Parses a token-request response into a Conversation, records the TalkSuite connection id, and
 * keeps the conversation in the live TalkSuite repository only when it reports itself valid. Two
 * response shapes are accepted: a wrapper holding an id beside a directLine object, or a bare
 * conversation object. Reads come straight from the live repository, and clearing resets both the
 * live repository and the stored properties.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.Conversation
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import org.json.JSONException
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TALK_SUITE_CONNECTION_ID = "id"
private const val DIRECT_LINE = "directLine"
private const val TAG = "ConversationService"

/**
 * Parse and store the conversation information
 */
class ConversationService : ConversationServiceIfc, KoinComponent {
    private val conversationStore: ConversationStoreIfc by inject()
    private val tsPropertyRepo : StorableTalkSuiteRepositoryIfc by inject()
    private val talkSuiteRepo : TalkSuiteLiveRepositoryIfc by inject()

    override fun setAndCheckConversation(response: String) : Boolean {
        var foundValidConversationInfo = false
        try {
            val responseObject = JSONObject(response)
            val talkSuiteConversation : Conversation
            // Example: {"id":"abc","directLine":{...}} stores "abc" as the connection id and
            // builds the Conversation from the directLine object. If id is present but directLine
            // is missing, getJSONObject throws a JSONException and false is returned.
            if (responseObject.has(TALK_SUITE_CONNECTION_ID)) {
                talkSuiteConversation = Conversation(responseObject.getJSONObject(DIRECT_LINE).toString())

                val id = responseObject.getString(TALK_SUITE_CONNECTION_ID)
                tsPropertyRepo.writeTalkSuiteConnectionId(id)
            } else {
                talkSuiteConversation = Conversation(response)

                // The connection id is written before the validity check, so it is stored even
                // when the conversation then proves invalid.
                tsPropertyRepo.writeTalkSuiteConnectionId(talkSuiteConversation.id)
            }

            foundValidConversationInfo = talkSuiteConversation.isValid
            if (foundValidConversationInfo) {
                conversationStore.storeConversationInfo(talkSuiteConversation)
            }
        } catch (e: JSONException) {
            Logger.error(TAG, "Unable to deserialise conversation json.")
        }

        return foundValidConversationInfo
    }

    override fun getConversation(): Conversation? {
        return talkSuiteRepo.conversation
    }

    override fun clearConversation() {
        talkSuiteRepo.reset()
        tsPropertyRepo.clearProperties()
    }
}
