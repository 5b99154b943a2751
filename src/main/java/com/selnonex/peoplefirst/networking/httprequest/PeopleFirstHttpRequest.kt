/*
 * Builds authenticated requests against a base URL read from the discovery repository and sends
 * them through a BotHttpClient. Each execute first asks the token service for an access token.
 * Only inside that callback are the URL and headers built and the request dispatched. Token
 * errors, IllegalArgumentException while building, transport failures and JSONException from the
 * caller's handler all end in a single onError call.
 */
package com.selnonex.peoplefirst.networking.httprequest

import android.content.Context
import com.selnonex.peoplefirst.networking.HttpRequest
import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.service.TokenServiceIfc
import com.selnonex.security.service.TokenServiceIfc.TokenAttainingCallback
import com.selnonex.talksuitecore.networking.BotHttpClient
import com.selnonex.talksuitecore.networking.BotHttpClientFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.io.IOException

/**
 * Defaults to the client from a new BotHttpClientFactory; passing another BotHttpClient routes
 * every request through it instead.
 */
class PeopleFirstHttpRequest(private val httpClient: BotHttpClient = BotHttpClientFactory().getHttpClient()) : HttpRequest, KoinComponent {

    /**
     * Koin resolves both lazily on first use, so its modules must provide them before execute
     * runs.
     */
    private val authService : TokenServiceIfc by inject()
    private val discoveryRepo : DiscoveryRepositoryIfc by inject()


    /**
     * Adds a slash only when the base lacks one, then appends the suffix unchanged: base x/api or
     * x/api/ with suffix people both give x/api/people.
     */
    private fun constructUrl(urlSuffix: String): String {
        val baseUrl = discoveryRepo.readDiscoveryData()?.baseUrl as String
        var urlFormat = baseUrl
        if(!baseUrl.endsWith("/")){
            urlFormat = "$baseUrl/"
        }
        return "$urlFormat$urlSuffix"
    }

    /**
     * Reads discovery data again, apart from constructUrl, so each request reads the repository
     * twice; tenant and environment codes travel as custom headers beside the bearer token.
     */
    private fun getHeaders(accessToken: String): Headers {
        val discoveryData = discoveryRepo.readDiscoveryData() as DiscoveryData

        val headers = Headers.Builder()
                .add(AUTHORIZATION, "$BEARER $accessToken")
                .add(TENANT_CODE, discoveryData.tenantCode)
                .add(ENVIRONMENT_CODE, discoveryData.environmentCode)

        return headers.build()
    }

    private fun makeRequest(request: Request, callBack: HttpRequest.ResponseCallback) {
        httpClient.makeRequest(request, object : Callback {
            override fun onFailure(call: Call, ioex: IOException) {
                Logger.debug(TAG, ioex.toString())
                callBack.onError()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // Only a JSONException from the caller's onResponse becomes onError; an
                // IOException or any other exception propagates out of this callback.
                try {
                    callBack.onResponse(response)
                } catch (jsonParseException: JSONException) {
                    Logger.debug(TAG, "Unable to decerialise json: ${jsonParseException.message}")
                    callBack.onError()
                }
            }
        })
    }

    /**
     * Sends a GET once a token arrives; nothing is sent if the token service reports an error.
     */
    override fun execute(
            context: Context,
            urlSuffix: String,
            callBack: HttpRequest.ResponseCallback) {

        authService.getToken(object : TokenAttainingCallback {
            override fun useToken(accessToken: String?) {
                val request: Request
                try {
                    request = Request.Builder()
                            .url(constructUrl(urlSuffix))
                            .headers(getHeaders(accessToken ?: ""))
                            .get()
                            .build()
                    makeRequest(request, callBack)
                } catch (ilex: IllegalArgumentException) {
                    Logger.debug(TAG, ilex.toString())
                    callBack.onError()
                }

            }
            // The error code is dropped; callers only learn that the call failed.
            override fun error(errorCode: Int) {
                callBack.onError()
            }
        })
    }

    /**
     * Same flow as the GET form, but sends requestBody as a PUT with an If-Match header and a JSON
     * content type.
     */
    override fun execute(
            context: Context,
            urlSuffix: String,
            requestBody: String,
            callBack: HttpRequest.ResponseCallback,
            ifMatchHeaderValue: String) {
        authService.getToken(object : TokenAttainingCallback {
            override fun useToken(accessToken: String?) {
                val request: Request
                try {
                    request = Request.Builder()
                            .url(constructUrl(urlSuffix))
                            .headers(getHeaders(accessToken ?: ""))
                            .addHeader(IFMATCH_HEADER, ifMatchHeaderValue)
                            .addHeader(CONTENT_TYPE_HEADER, CONTENT_TYPE_VALUE)
                            .put(RequestBody.create(MediaType.parse(requestBody), requestBody))
                            .build()
                    makeRequest(request, callBack)
                } catch (ilex: IllegalArgumentException) {
                    Logger.debug(TAG, ilex.toString())
                    callBack.onError()
                }

            }
            override fun error(errorCode: Int) {
                callBack.onError()
            }
        })
    }

    companion object {
        private const val CONTENT_TYPE_HEADER = "Content-Type"
        private const val CONTENT_TYPE_VALUE = "application/json"
        private val TAG = PeopleFirstHttpRequest::class.java.simpleName
        private const val IFMATCH_HEADER = "If-Match"
        /**
         * Public, unlike the other constants, so code outside this class can refer to it.
         */
        const val ETAG_HEADER = "etag"
        private const val AUTHORIZATION = "Authorization"
        private const val BEARER = "Bearer"
        private const val TENANT_CODE = "tenantCode"
        private const val ENVIRONMENT_CODE = "environmentCode"
    }

}
