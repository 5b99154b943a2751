/*
 * Sets up and clears the system's persisted state through two injected repositories. Setup marks
 * the discovery type, writes the discovery data, then enables auto-reconnect. Clearing wipes the
 * properties of both repositories.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

open class TalkSuiteSystemService : TalkSuiteSystemServiceIfc, KoinComponent {

    private val discoveryRepository : DiscoveryRepositoryIfc by inject()
    private val tsPropertyRepo : StorableTalkSuiteRepositoryIfc by inject()

    override fun setUpTalkSuiteSystem(discoveryData: DiscoveryData) {
        tsPropertyRepo.setDiscoveryType(true)
        discoveryRepository.writeDiscoveryData(discoveryData)
        // Auto-reconnect is enabled only after the discovery data has been written.
        tsPropertyRepo.enableAutoReconnect()
    }

    override fun clearTalkSuiteSystem() {
        discoveryRepository.clearProperties()
        tsPropertyRepo.clearProperties()
    }
}
