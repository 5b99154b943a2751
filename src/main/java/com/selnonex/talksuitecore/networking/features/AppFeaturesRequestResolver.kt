/*
 * Builds the request for downloading application features, using the features endpoint from the
 * discovery data as its URL.
 */
package com.selnonex.talksuitecore.networking.features

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc

import okhttp3.Request

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class AppFeaturesRequestResolver: AppFeaturesRequestResolverIfc,
    KoinComponent {

    private val discoveryRepository: DiscoveryRepositoryIfc by inject()

    override fun getRequest(): Request {
        // The non-null cast throws if no discovery data is stored, so callers check hasFeatures
        // first.
        return Request.Builder()
            .url((discoveryRepository.readDiscoveryData() as DiscoveryData).featuresEndpoint)
            .build()
    }
}
