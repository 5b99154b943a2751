/*
 * Wraps a feed response: Jackson fills the "data" post array and the "meta" metadata while
 * ignoring unknown keys, and hands both to the PeopleFirstResponse base.
 */
package com.selnonex.peoplefirst.socialfeed.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.selnonex.peoplefirst.socialfeed.model.metadata.SocialFeedMetaData

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
class SocialFeedResponse(
        @JsonProperty(value = "data") val data: ArrayOfSocialFeedPost,
        @JsonProperty(value = "meta") val meta: SocialFeedMetaData)
    : PeopleFirstResponse<ArrayOfSocialFeedPost, SocialFeedMetaData>(data, meta)
