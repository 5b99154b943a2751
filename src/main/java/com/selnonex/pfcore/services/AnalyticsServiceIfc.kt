/*
 * Contract for the plain event sender that AnalyticsSecureService delegates to.
 */
package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.analytics.AnalyticValue

interface AnalyticsServiceIfc {
    fun sendAnalytics(analyticValue: AnalyticValue)
}
