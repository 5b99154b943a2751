/*
 * Carries the host, tenant and environment strings as an immutable value mapped by Jackson;
 * unknown JSON keys are ignored on reading, and empty values are left out on writing.
 */
package com.selnonex.peoplefirst.socialfeed.persistence.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class SocialData(@JsonProperty("host") val host: String,
                      @JsonProperty("tenant") val tenant: String,
                      @JsonProperty("environment") val environment: String)
