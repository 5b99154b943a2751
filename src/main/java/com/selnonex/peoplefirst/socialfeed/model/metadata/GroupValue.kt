/*
 * Jackson model for one entry of the post.groupId values list, pairing an id string with a value
 * string.
 */
package com.selnonex.peoplefirst.socialfeed.model.metadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class GroupValue(
    @JsonProperty("id") val id: String,
    @JsonProperty("value") val value: String
)
