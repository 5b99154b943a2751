/*
 * Adds tenant, environment, bot and authenticated-user identifiers to each analytics event, then
 * forwards the event to the injected AnalyticsServiceIfc. The identifiers are read fresh on every
 * call from the stored discovery data and the in-memory JWT token. A missing property set is
 * created first, so the forwarded event always carries properties.
 */
package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.microsoft.appcenter.analytics.EventProperties

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class AnalyticsSecureService: AnalyticsSecureServiceIfc, KoinComponent {

    /**
     * Key names under which the identifiers are written into the event properties.
     */
    private val tenantCode = "TenantCode"
    private val environmentCode = "EnvironmentCode"
    private val userAuthenticatedId = "UserAuthenticatedId"
    private val botId = "BotId"

    private val analyticsService : AnalyticsServiceIfc by inject()
    private val identityRepository: IdentityRepositoryIfc by inject()

    private val discoveryRepository: DiscoveryRepositoryIfc by inject()

    override fun sendAnalytics(analyticValue: AnalyticValue) {
        // The event is mutated in place, so the caller's AnalyticValue keeps the added properties
        // after sending.
        if (analyticValue.properties == null){
            analyticValue.properties = EventProperties()
        }
        analyticValue.properties?.let {
            prepareAnalyticsProperties(it)
        }

        analyticsService.sendAnalytics(analyticValue)
    }

    private fun prepareAnalyticsProperties(eventProperties: EventProperties): EventProperties {
        val discoveryData = discoveryRepository.readDiscoveryData()

        // Without stored discovery data, every identifier is sent as an empty string, even the user id.
        discoveryData?.let {
            eventProperties.set(tenantCode, it.tenantCode)
            eventProperties.set(environmentCode, it.environmentCode)
            eventProperties.set(botId, it.botId ?: "")
            // With discovery data present but no token held, the user id is still set, as an empty
            // string.
            eventProperties.set(userAuthenticatedId, identityRepository.jwtToken?.userAuthenticatedId ?:"")
        } ?: run {
            eventProperties.set(tenantCode, "")
            eventProperties.set(environmentCode, "")
            eventProperties.set(botId, "")
            eventProperties.set(userAuthenticatedId, "")
        }
        return eventProperties
    }
}
