/*
 * Copies the single bot URL into the storable repository as the connection-to-bot URL. Both
 * collaborators are injected lazily through Koin, so they are first resolved when
 * resolveConnectionToBot runs.
 */
package com.selnonex.talksuiteui.services

import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class ConnectionToBotService : ConnectionToBotServiceIfc, KoinComponent {

    private val storableTSRepo: StorableTalkSuiteRepositoryIfc by inject()
    private val singleBotConnection: SingleBotServiceIfc by inject()

    override fun resolveConnectionToBot() {
        storableTSRepo.setConnectionToBotUrl(singleBotConnection.getSingleBotUrl())
    }
}
