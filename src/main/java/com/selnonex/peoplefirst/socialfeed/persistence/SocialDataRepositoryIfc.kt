/*
 * Contract for loading and saving SocialData through an Android Context; storing may throw
 * JsonProcessingException, and loading may return null.
 */
package com.selnonex.peoplefirst.socialfeed.persistence

import android.content.Context

import com.fasterxml.jackson.core.JsonProcessingException
import com.selnonex.peoplefirst.socialfeed.persistence.model.SocialData

interface SocialDataRepositoryIfc {

    fun getSocialData(context: Context): SocialData?

    @Throws(JsonProcessingException::class)
    fun storeSocialData(context: Context, socialData: SocialData)
}
