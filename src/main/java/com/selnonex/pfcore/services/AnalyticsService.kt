/*
 * Forwards an event name and its optional properties to App Center Analytics unchanged.
 */
package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.microsoft.appcenter.analytics.Analytics

class AnalyticsService : AnalyticsServiceIfc {
    override fun sendAnalytics(analyticValue: AnalyticValue) {
        // Null properties select the name-only `trackEvent` overload.
        if (analyticValue.properties == null) {
            Analytics.trackEvent(analyticValue.value)
        } else {
            Analytics.trackEvent(analyticValue.value, analyticValue.properties)
        }
    }
}
