/*
 * A post author's display name and optional photo link, both of which can be changed.
 */
package com.selnonex.peoplefirst.socialfeed.model

data class PostOwner(
    var name: String,
    var photoUrl: String?
)
