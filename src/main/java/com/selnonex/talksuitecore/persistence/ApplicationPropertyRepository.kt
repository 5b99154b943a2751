/*
 * Stores and reads the name of the last view as a single shared preference under the lastView key,
 * through the BaseRepository helpers.
 */
package com.selnonex.talksuitecore.persistence

import android.content.Context

import com.selnonex.pfcore.persistence.BaseRepository

/**
 * This class provides persistence for basic properties
 */
class ApplicationPropertyRepository(context: Context) : BaseRepository(context, APPLICATION_PROPERTY), ApplicationPropertyRepositoryIfc {

    override fun writeLastViewProperty(lastView: String) {
        writeSharedPreference(APPLICATION_LAST_VIEW, lastView)
    }

    override fun readLastViewProperty(): String? = readSharedPreference(APPLICATION_LAST_VIEW)

    companion object {

        // Name passed to BaseRepository to pick the preference store that holds these properties.
        private const val APPLICATION_PROPERTY = "applicationProperty"

        private const val APPLICATION_LAST_VIEW = "lastView"
    }
}
