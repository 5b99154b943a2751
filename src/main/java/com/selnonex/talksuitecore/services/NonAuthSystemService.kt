/*
 * Extends TalkSuiteSystemService for the non-authenticated case. Setup runs the base setup, then
 * stores a random UUID as the current user. Clearing runs the base clear, then clears the identity
 * and conversation-token properties.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc
import java.util.UUID
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

open class NonAuthSystemService: TalkSuiteSystemService(), KoinComponent {

    private val identityRepository: StorableIdentityRepositoryIfc by inject()
    private val conversatioTokenService : ConversationTokenServiceIfc by inject()

    override fun setUpTalkSuiteSystem(discoveryData: DiscoveryData) {
        super.setUpTalkSuiteSystem(discoveryData)
        // Every setup call writes a fresh random UUID, replacing whatever user identity was stored
        // before.
        val uuid = UUID.randomUUID().toString()
        identityRepository.writeCurrentUser(uuid)
    }

    override fun clearTalkSuiteSystem() {
        super.clearTalkSuiteSystem()
        identityRepository.clearProperties()
        conversatioTokenService.clearProperties()
    }
}
