/*
 * Jackson model of a link's meta object, holding only an integer count; any extra JSON keys are
 * skipped on read.
 */
package com.selnonex.peoplefirst.socialfeed.model.link

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class LinkMeta(
    @JsonProperty("count") val count: Int
)
