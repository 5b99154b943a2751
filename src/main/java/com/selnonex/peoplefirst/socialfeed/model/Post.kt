/*
 * Display-ready feed post that PostConverter builds from a raw post and the feed's metadata.
 */
package com.selnonex.peoplefirst.socialfeed.model

data class Post(
    val title: String,
    val description: String?,
    val groupName: String,
    val media: PostMedia,
    val owner: PostOwner,
    val displayPostedTimeFrame: String
)
