package com.selnonex.talksuitecore.persistence

import android.content.Context

import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.persistence.AuthStateRepositoryIfc

import java.io.FileNotFoundException

import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * This class is in responsible of handling decisions based on legacy data.
 * This data is present on different versions from 2.7.1 onwards.
 */
class AuthLegacyDataHandler(private val context: Context) : KoinComponent {

    private val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private val authStateRepository: AuthStateRepositoryIfc by inject()

    /**
     * Function to determine if user should be forced to sign out.
     * Returns true if conditions in previous versions are met.
     *
     * @return Boolean determining if should relogin
     */
    fun shouldForceSignOut(): Boolean {
        // Short-circuits: when the legacy file is found and deleted, the shared-preference check
        // is skipped.
        return caseVersion2_7_1() || caseVersion2_9_0()
    }

    /**
     * Case introduced in Version 2.7.1 where the storage was in a different file.
     * File is validated and will be removed if this file is present
     */
    private fun caseVersion2_7_1(): Boolean {
        return try {
            // Opening only probes for the file; because it is then deleted, later calls fall
            // through to the FileNotFoundException branch.
            context.openFileInput(DISCOVERY_DATA_FILE).close()
            context.deleteFile(DISCOVERY_DATA_FILE)
            true
        } catch (exception: FileNotFoundException) {
            Logger.debug(TAG, "File was not found")
            false
        }
    }

    /**
     * Case introduced in Version 2.9.0 where the discovery model does not contain
     * the list of authentications.
     */
    private fun caseVersion2_9_0(): Boolean {
        val discoveryData = context.getSharedPreferences(DISCOVERY_PROPERTY, Context.MODE_PRIVATE)
            ?.getString(DISCOVERY_DATA, null)

        // Forces sign out only when stored discovery data lacks "auths" while an auth state is
        // still saved; malformed JSON throws JSONException.
        return discoveryData != null && !JSONObject(discoveryData).has("auths") &&
            authStateRepository.readAuthState() != null
    }
}
