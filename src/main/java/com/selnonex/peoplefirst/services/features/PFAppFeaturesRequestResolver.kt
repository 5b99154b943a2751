/*
 * Builds the OkHttp request for the features endpoint and blocks the calling thread until the
 * request is ready. getRequest runs getRequestWithToken inside runBlocking. That method reads
 * discovery data, then turns tokenService's callback into a suspension with suspendCoroutine. The
 * request always carries tenantCode and environmentCode headers. It carries a Bearer Authorization
 * header only when a token arrives.
 */
package com.selnonex.peoplefirst.services.features

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.security.service.TokenServiceIfc
import com.selnonex.talksuitecore.networking.features.AppFeaturesRequestResolverIfc

import kotlinx.coroutines.runBlocking

import okhttp3.Request

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PFAppFeaturesRequestResolver:
    AppFeaturesRequestResolverIfc,
    KoinComponent {

    private val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private val tokenService: TokenServiceIfc by inject()

    override fun getRequest() = runBlocking {
        getRequestWithToken()
    }

    private suspend fun getRequestWithToken(): Request {
        val discoveryData = discoveryRepository.readDiscoveryData() as DiscoveryData

        // Each callback path ends in exactly one resume, because error delegates to useToken, so
        // the coroutine resumes once.
        return suspendCoroutine { continuation ->
            tokenService.getToken(object : TokenServiceIfc.TokenAttainingCallback {

                override fun useToken(accessToken: String?) {
                    val request = Request.Builder()
                        .url(discoveryData.featuresEndpoint)
                        .addHeader(
                            "tenantCode",
                            discoveryData.tenantCode
                        )
                        .addHeader(
                            "environmentCode",
                            discoveryData.environmentCode
                        )
                    // A token "abc" becomes the header "Bearer abc". A null token leaves the
                    // request unauthenticated.
                    accessToken?.run {
                        request.addHeader("Authorization", "$BEARER$this")
                    }
                    continuation.resume(request.build())
                }

                // The error code is ignored, and the request is still built, just without
                // authorization.
                override fun error(e: Int) {
                    useToken(null)
                }
            })
        }
    }
}

private const val BEARER = "Bearer "
