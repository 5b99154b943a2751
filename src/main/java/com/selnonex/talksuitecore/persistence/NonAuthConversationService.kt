/*
 * Keeps the current conversation in the shared live repository and persists its token in shared
 * preferences under the non-auth property set. Token callbacks get the stored token, not the one
 * on the conversation held in memory, so after a later conversation replaces the in-memory one,
 * callbacks still receive the first token.
 */
package com.selnonex.talksuitecore.persistence

import android.content.Context
import com.selnonex.pfcore.persistence.BaseRepository
import com.selnonex.security.service.TokenServiceIfc
import com.selnonex.talksuitecore.model.Conversation
import com.selnonex.talksuitecore.services.ConversationTokenServiceIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val NON_AUTH_PROPERTY = "nonAuthProperty"
private const val CONVERSATION_TOKEN = "conversationToken"

class NonAuthConversationService(context: Context) : BaseRepository(context, NON_AUTH_PROPERTY),
        ConversationTokenServiceIfc, KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val talkSuiteRepo: TalkSuiteLiveRepositoryIfc by inject()

    override fun storeConversationInfo(conversation: Conversation) {
        talkSuiteRepo.conversation = conversation
        // Only the first conversation's token is kept
        if (getToken() == null) writeSharedPreference(CONVERSATION_TOKEN, conversation.token)

    }

    override fun getToken(tokenAttainingCallback: TokenServiceIfc.TokenAttainingCallback) {
        // Passes null when no token has been stored yet.
        tokenAttainingCallback.useToken(getToken())
    }

    private fun getToken(): String? {
        return readSharedPreference(CONVERSATION_TOKEN)
    }

}
