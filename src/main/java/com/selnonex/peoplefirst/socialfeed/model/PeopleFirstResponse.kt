/*
 * Generic response envelope that pairs the "data" block with the "meta" block. Unknown fields are
 * skipped when reading, and empty fields are left out when writing.
 */
package com.selnonex.peoplefirst.socialfeed.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
open class PeopleFirstResponse<T, M>(
    @JsonProperty("data")
    val dataBlock: T,
    @JsonProperty("meta")
    val metaBlock: M
)
