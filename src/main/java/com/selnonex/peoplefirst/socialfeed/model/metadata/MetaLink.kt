/*
 * Jackson model holding just the href of a paging link, used for the first and next entries of the
 * metadata links.
 */
package com.selnonex.peoplefirst.socialfeed.model.metadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class MetaLink(
    @JsonProperty("href") val href: String
)
