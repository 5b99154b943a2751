/*
 * Contract for sending analytics events enriched with identifying properties.
 */
package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.analytics.AnalyticValue

interface AnalyticsSecureServiceIfc {
    fun sendAnalytics(analyticValue: AnalyticValue)
}
