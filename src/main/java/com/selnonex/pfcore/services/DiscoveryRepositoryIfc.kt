package com.selnonex.pfcore.services

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.persistence.BaseRepositoryIfc

/**
 * Keeps a single DiscoveryData under one key. updateCurrentAuth requires stored data to exist
 * already, and passing null clears the current auth.
 */
interface DiscoveryRepositoryIfc: BaseRepositoryIfc {
    /**
     * Write value of type [DiscoveryData] as a string in SharedPreferences
     * @param discoveryData a object of type [DiscoveryData]
     */
    fun writeDiscoveryData(discoveryData: DiscoveryData)

    /**
     * Read value of type [DiscoveryData] that is serialized as a string in SharedPreferences
     */
    fun readDiscoveryData(): DiscoveryData?

    /**
     * Method that updates only [currentAuth] property of [DiscoveryData] object while keeping all the others unchanged
     * @param currentAuth a object of type [DiscoveryData.Auth]
     */
    fun updateCurrentAuth(currentAuth: DiscoveryData.Auth?)
}
