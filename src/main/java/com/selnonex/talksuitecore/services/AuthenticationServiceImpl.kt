/*
 * Implements sign-out by resetting the session, identity, conversation and auth state held by the
 * injected repositories and services, and by also wiping the message journal and stored messages
 * when the caller asks for data to be cleared. Dependencies are resolved lazily through Koin, so
 * each one is looked up the first time signOut touches it.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.services.IdentityRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.persistence.AuthStateRepositoryIfc
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.persistence.ApplicationLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.ApplicationPropertyRepositoryIfc
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.MessageJournalService
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "AuthenticationServiceImpl"

class AuthenticationServiceImpl : AuthenticationService, KoinComponent {
    private val botLiveRepository: BotLiveRepositoryIfc by inject()
    private val messageRepository: MessageRepositoryIfc by inject()
    private val conversationService: ConversationServiceIfc by inject()
    private val journalService: MessageJournalService by inject()
    private val identityRepository: IdentityRepositoryIfc by inject()
    private val authStateRepository: AuthStateRepositoryIfc by inject()
    private val storableIdentityRepo: StorableIdentityRepositoryIfc by inject()
    private val applicationPropertyRepo: ApplicationPropertyRepositoryIfc by inject()
    private val talkSuiteSystemService: TalkSuiteSystemServiceIfc by inject()
    private val applicationLiveRepository: ApplicationLiveRepositoryIfc by inject()
    private val eventService: EventRequestIfc by inject()

    override fun signOut(clearData: Boolean) {
        // With clearData false, the journal and message repository are left as they are, but every
        // session reset below still runs.
        if(clearData) {
            //clear user data here
            journalService.clear()
            messageRepository.reset()
            Logger.debug("AuthenticationServiceImpl", "Data cleared on sign out")
        }

        //reset the remaining session state
        applicationPropertyRepo.clearProperties()
        // Clearing the conversation resets the live TalkSuite repository and its stored
        // properties, which hold the connection id written by ConversationService.
        conversationService.clearConversation()
        botLiveRepository.reset()
        applicationLiveRepository.reset()
        identityRepository.reset()
        storableIdentityRepo.clearProperties()
        talkSuiteSystemService.clearTalkSuiteSystem()
        // The resets run in sequence with no exception handling, so an exception from any earlier
        // call leaves the auth state untouched.
        authStateRepository.reset()
    }
}
