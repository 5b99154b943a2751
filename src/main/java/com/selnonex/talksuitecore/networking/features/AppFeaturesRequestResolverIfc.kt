package com.selnonex.talksuitecore.networking.features

import okhttp3.Request

/**
 * Interface class to implement to return the request for downloading the application features.
 *
 */
interface AppFeaturesRequestResolverIfc {

    /**
     * ApplicationFeatureService calls this only after hasFeatures confirms a non-empty features
     * endpoint.
     */
    fun getRequest() : Request

}
