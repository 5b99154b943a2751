/*
 * Pairs a location-availability flag with an optional LocationData, which defaults to null and is
 * left out of serialized JSON when absent.
 */
package com.selnonex.talksuitecore.model.location

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class LocationEventData(
        @JsonProperty("locationAvailable")
        val locationAvailable: Boolean,
        @JsonProperty("location")
        val locationData: LocationData? = null
)
