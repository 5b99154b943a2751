/*
 * Contract for setting up the system from discovery data and clearing it.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.model.DiscoveryData

interface TalkSuiteSystemServiceIfc {

    fun setUpTalkSuiteSystem(discoveryData: DiscoveryData)
    fun clearTalkSuiteSystem()
}
