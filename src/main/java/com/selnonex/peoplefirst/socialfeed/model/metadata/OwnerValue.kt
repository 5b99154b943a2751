/*
 * Jackson model for one entry of the post.ownerId values list: an id, a type and a value string,
 * all non-null in the constructor.
 */
package com.selnonex.peoplefirst.socialfeed.model.metadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class OwnerValue(
    @JsonProperty("id") val id: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("value") val value: String
)
