/*
 * Keeps one SocialData object as JSON in private SharedPreferences and holds the last value read
 * or stored in an in-memory field. Reads return the cached value first and open preferences only
 * while the cache is null.
 */
package com.selnonex.peoplefirst.socialfeed.persistence

import android.content.Context
import android.content.SharedPreferences

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.selnonex.peoplefirst.socialfeed.persistence.model.SocialData

class SocialDataRepository: SocialDataRepositoryIfc {

    override fun getSocialData(context: Context): SocialData? {
        // A null cache also means nothing was found, so each call rereads preferences until data
        // exists.
        if (cachedSocialData != null) {
            return cachedSocialData
        } else {
            val sharedPreference =
                context.getSharedPreferences(SOCIAL_DATA, Context.MODE_PRIVATE)
            val socialDataJson = sharedPreference.getString(DATA_JSON, null)

            // A missing key gives null without parsing, while a malformed string makes readValue
            // throw and leaves the cache unset.
            val socialData = socialDataJson?.let { jacksonObjectMapper().readValue(socialDataJson, SocialData::class.java) }
            cachedSocialData = socialData
            return socialData
        }
    }

    @Throws(JsonProcessingException::class)
    override fun storeSocialData(context: Context, socialData: SocialData) {
        cachedSocialData = socialData

        val sharedPreference =
            context.getSharedPreferences(SOCIAL_DATA, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreference.edit()
        editor.putString(DATA_JSON, jacksonObjectMapper().writeValueAsString(cachedSocialData))
        // apply saves in the background, but the cache already holds the value for immediate
        // reads.
        editor.apply()
    }

    companion object {
        private const val SOCIAL_DATA = "socialData"

        private const val DATA_JSON = "dataJson"
    }

    private var cachedSocialData: SocialData? = null
}
