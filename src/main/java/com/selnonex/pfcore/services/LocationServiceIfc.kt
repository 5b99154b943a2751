/*
 * Contract for one-shot location lookups reported through LocationProcessorCallback.
 */
package com.selnonex.pfcore.services

interface LocationServiceIfc {
    fun getLocation(
        processLocationResponse: LocationProcessorCallback
    )
}
