/*
 * Extends the non-authenticated setup by recording a discovery type of false. Clearing is
 * inherited unchanged.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class NonDiscoverySystemService: NonAuthSystemService(), KoinComponent {

    private val tsPropertyRepo: StorableTalkSuiteRepositoryIfc by inject()

    override fun setUpTalkSuiteSystem(discoveryData: DiscoveryData) {
        super.setUpTalkSuiteSystem(discoveryData)
        // Runs last, after the base setup and the user UUID write made by the parent chain.
        tsPropertyRepo.setDiscoveryType(false)
    }
}
