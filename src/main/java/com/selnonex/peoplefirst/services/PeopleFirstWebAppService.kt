/*
 * Decides from stored discovery data whether the web app and its APIs are configured, reading the
 * repository afresh on every call.
 */
package com.selnonex.peoplefirst.services

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class PeopleFirstWebAppService : PeopleFirstWebAppServiceIfc, KoinComponent {
    private val discoveryRepository by inject<DiscoveryRepositoryIfc>()

    override fun hasPeopleFirstApis(): Boolean {

        // The cast throws ClassCastException if the repository returns a different type.
        val data = discoveryRepository.readDiscoveryData() as DiscoveryData
        return data.baseUrl != null && hasPeopleFirstWebApp()

    }

    override fun hasPeopleFirstWebApp(): Boolean {

        val data = discoveryRepository.readDiscoveryData() as DiscoveryData

        // All four fields must be non-null; empty strings still count as present.
        return data.webUrl != null
                && data.tenantCode != null
                && data.environmentCode != null
                && data.baseUrl != null


    }

}
