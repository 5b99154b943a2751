/*
 * Wraps the feed's "post" array as a list of raw posts and skips unknown JSON fields when reading.
 */
package com.selnonex.peoplefirst.socialfeed.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class ArrayOfSocialFeedPost(
    @JsonProperty("post")
    val posts: List<SocialFeedPost>
)
