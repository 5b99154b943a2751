/*
 * Jackson model of a link with a required href and an optional meta; unknown JSON keys are
 * skipped, and a null meta is left out on write.
 */
package com.selnonex.peoplefirst.socialfeed.model.link

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class Link(
    @JsonProperty("href") val href: String,
    @JsonProperty("meta") val linkMeta: LinkMeta? = null
)
