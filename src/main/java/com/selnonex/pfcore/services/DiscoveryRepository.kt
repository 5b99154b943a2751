/*
 * Persists one DiscoveryData object as a JSON string in the "discovery" preferences file, under
 * the "discoveryData" key, and keeps an in-memory copy. Writes update the cache and the file
 * together. Reads serve the cache and parse the file only when the cache is empty. Clearing
 * empties both, so the next read goes back to the file.
 */
package com.selnonex.pfcore.services

import android.content.Context

import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.persistence.BaseRepository

import org.json.JSONException
import org.json.JSONObject

private const val DISCOVERY_PROPERTY = "discovery"
private const val DISCOVERY_DATA = "discoveryData"

class DiscoveryRepository(context: Context) :
    BaseRepository(context, DISCOVERY_PROPERTY), DiscoveryRepositoryIfc {
    /**
     * Null means not yet loaded, cleared, nothing stored, or the last parse failed.
     */
    private var cachedDiscoveryData: DiscoveryData? = null

    override fun writeDiscoveryData(discoveryData: DiscoveryData) {
        cachedDiscoveryData = discoveryData
        val discoveryJSON = discoveryData.toJSON().toString()
        writeSharedPreference(DISCOVERY_DATA, discoveryJSON)
    }


    override fun readDiscoveryData(): DiscoveryData? {
        if (cachedDiscoveryData == null) {
            try {
                readSharedPreference(DISCOVERY_DATA)?.let {
                    val discoveryDataJSON = JSONObject(it)
                    cachedDiscoveryData = DiscoveryData.fromJSON(discoveryDataJSON)
                }
            } catch (ex: JSONException) {
                // The cache stays null after a parse failure, so each later read retries the
                // stored JSON.
                return null
            }
        }
        return cachedDiscoveryData
    }

    override fun clearProperties() {
        super.clearProperties()
        cachedDiscoveryData = null
    }

    override fun updateCurrentAuth(currentAuth: DiscoveryData.Auth?) {
        // Requires readable discovery data; with none stored, the cast throws rather than creating
        // a new object.
        val discoveryData = readDiscoveryData() as DiscoveryData
        discoveryData.setCurrentAuth(currentAuth)
        writeDiscoveryData(discoveryData)
    }

}
