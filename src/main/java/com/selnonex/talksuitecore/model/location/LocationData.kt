/*
 * Carries a position fix mapped to and from JSON under explicit property names; unknown incoming
 * fields are ignored and empty values are left out when serializing.
 */
package com.selnonex.talksuitecore.model.location

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class LocationData(
        @JsonProperty("latitude")
        val latitude: Double,
        @JsonProperty("longitude")
        val longitude: Double,
        @JsonProperty("altitude")
        val altitude: Int,
        @JsonProperty("accuracy")
        val accuracy: Int
)
