package com.selnonex.talksuitecore.networking.features

import android.text.TextUtils

import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.networking.BotHttpClient
import com.selnonex.talksuitecore.networking.BotHttpClientFactory
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

// The log tag
private const val TAG = "ApplicationFeatureService"

/**
 * Service for retrieving application features.
 *
 */
class ApplicationFeatureService: KoinComponent {

    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject()
    private val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private val appFeaturesRequestResolver: AppFeaturesRequestResolverIfc by inject()

    private val httpClient: BotHttpClient = BotHttpClientFactory().getHttpClient()

    /**
     * Resolves the application features and posts the data to the live repository, invoking the
     * supplied action on failure.
     *
     * @param failAction the action to invoke on failure.
     */
    fun resolveApplicationFeatures(failAction: () -> Unit) {

        // With no features endpoint, no request is made and failAction runs at once on the calling
        // thread.
        if (!hasFeatures()) {
            failAction.invoke()
            return
        }

        val request = appFeaturesRequestResolver.getRequest()

        // Request the current application features data...
        httpClient.makeRequest(request, object :
            Callback {
            override fun onFailure(call: Call, e: IOException) {
                failAction.invoke()
            }

            override fun onResponse(call: Call, response: Response) {
                // Any status other than exactly 200, including other 2xx codes, counts as failure.
                if (response.code() != 200) {
                    response.close()
                    failAction.invoke()
                    return
                }

                // A null body ends here without posting data or invoking failAction.
                response.body()?.let {
                    try {
                        // Only a JSONException from building the data triggers failAction; other
                        // exceptions propagate.
                        talkSuiteLiveRepo.applicationFeaturesData
                            .postValue(ApplicationFeaturesData(it.string()))

                    } catch (e: JSONException) {
                        // Call fail action and log error
                        failAction.invoke()
                        Logger.error(TAG, "Unable to deserialise application features data.")
                    }
                }
            }
        })
    }

    /**
     * Checks if the application uses features.
     *
     * @return true if it does, false otherwise.
     */
    fun hasFeatures() : Boolean {
        // A missing discovery record and an empty endpoint string both count as having no
        // features.
        return !TextUtils.isEmpty(discoveryRepository.readDiscoveryData()?.featuresEndpoint)
    }

}
