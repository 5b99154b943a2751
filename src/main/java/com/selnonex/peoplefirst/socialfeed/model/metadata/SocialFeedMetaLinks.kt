/*
 * Jackson model for the first and next paging links of the metadata; both are non-null MetaLink
 * values in the constructor.
 */
package com.selnonex.peoplefirst.socialfeed.model.metadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class SocialFeedMetaLinks(
    @JsonProperty("first") val first: MetaLink,
    @JsonProperty("next") val next: MetaLink
)
