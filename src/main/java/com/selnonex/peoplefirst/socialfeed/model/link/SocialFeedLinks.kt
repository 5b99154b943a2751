/*
 * Jackson model that pairs two optional links, postImage and personPhoto; unknown keys are
 * ignored, and a null link is left out on write.
 */
package com.selnonex.peoplefirst.socialfeed.model.link

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class SocialFeedLinks(
    @JsonProperty("postImage") val postImage: Link?,
    @JsonProperty("personPhoto") val personPhoto: Link?
)
