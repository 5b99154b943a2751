/*
 * Holds a post's optional media references and reports which single kind of media to show.
 */
package com.selnonex.peoplefirst.socialfeed.model

import android.text.TextUtils

data class PostMedia(
    val youtubeId: String?,
    val imageUrl: String?,
    val gifId: String?,
    val externalUrl: String?
) {

    companion object {
        const val YOUTUBE = "youtube"
        const val IMAGE = "image"
        const val GIF = "gif"
        const val EXTERNAL_URL = "external url"
        const val NONE = "none"
    }

    fun getType(): String {
        // Returns the first non-empty field in this priority order, so a post with both a YouTube
        // id and an image reports youtube.
        return when {
            !TextUtils.isEmpty(youtubeId) -> YOUTUBE
            !TextUtils.isEmpty(imageUrl) -> IMAGE
            !TextUtils.isEmpty(gifId) -> GIF
            !TextUtils.isEmpty(externalUrl) -> EXTERNAL_URL
            else -> NONE
        }
    }
}
