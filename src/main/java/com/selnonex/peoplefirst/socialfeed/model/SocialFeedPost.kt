/*
 * Holds one feed post as Jackson reads it from JSON. Unknown keys are skipped, and null or empty
 * values are left out when the post is written back. The media fields youtubeId, giphyId and
 * externalUrl are nullable, so a post may carry none of them. Links come from the "_links" object.
 */
package com.selnonex.peoplefirst.socialfeed.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.selnonex.peoplefirst.socialfeed.model.link.SocialFeedLinks
import java.util.Arrays

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
data class SocialFeedPost(@JsonProperty(value = "id") val id: String,
                          @JsonProperty(value = "groupId") val groupIds: Array<String>,
                          @JsonProperty(value = "title") val title: String,
                          @JsonProperty(value = "description") val description: String,
                          @JsonProperty(value = "createdDateTime") val createdDateTime: String,
                          @JsonProperty(value = "lastModifiedDateTime") val lastModifiedDateTime: String,
                          @JsonProperty(value = "ownerId") val ownerId: String,
                          @JsonProperty(value = "youtubeId") val youtubeId: String?,
                          @JsonProperty(value = "giphyId") val giphyId: String?,
                          @JsonProperty(value = "externalUrl") val externalUrl: String?,
                          @JsonProperty(value = "_links") val links: SocialFeedLinks) {

    /**
     * Arrays.toString prints the group ids themselves rather than the array reference. Dates,
     * owner, media ids and links are left out of the text.
     */
    override fun toString(): String =
            "SocialFeedPost{id='$id', groupIds=${Arrays.toString(groupIds)}, title='$title', description='$description'}"
}
