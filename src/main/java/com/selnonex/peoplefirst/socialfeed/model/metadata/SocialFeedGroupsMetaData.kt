/*
 * Jackson wrapper that reads the values array under post.groupId into a list of GroupValue
 * entries, exposed as groups.
 */
package com.selnonex.peoplefirst.socialfeed.model.metadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class SocialFeedGroupsMetaData(
    @JsonProperty("values") val groups: List<GroupValue>
)
