/*
 * Receives either one accepted location fix or a failure signal from LocationServiceIfc.
 */
package com.selnonex.pfcore.services

interface LocationProcessorCallback {
    fun processLocation(
        latitude: Double,
        longitude: Double,
        altitude: Int,
        accuracy: Int
    )

    fun processFailedLocation()
}
