/*
 * Stores string properties in a private SharedPreferences file named by `repository`. Subclasses
 * such as DiscoveryRepository build on its read, write and clear helpers.
 */
package com.selnonex.pfcore.persistence

import android.content.Context

abstract class BaseRepository(private val context: Context, val repository: String) {

    /**
     * Returns null when the property was never written or the file was cleared.
     */
    fun readSharedPreference(property: String): String? {
        return context.getSharedPreferences(repository, Context.MODE_PRIVATE)?.getString(property, null)
    }

    fun writeSharedPreference(property: String, value: String) {
        // `apply` updates the in-memory preferences at once and writes to disk in the background.
        context.getSharedPreferences(repository, Context.MODE_PRIVATE)
            .edit()
            .putString(property, value)
            .apply()
    }

    open fun clearProperties() {
        context.getSharedPreferences(repository, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
