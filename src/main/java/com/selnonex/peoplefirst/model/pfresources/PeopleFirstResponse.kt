/*
 * Generic envelope pairing a typed data block with an untyped, nullable meta block; unknown fields
 * are ignored.
 */
package com.selnonex.peoplefirst.model.pfresources

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class PeopleFirstResponse<out T>(
        @JsonProperty("data") val dataBlock: T,
        @JsonProperty("meta") val metaBlock: Any?) : PeopleFirstResponseInterface
