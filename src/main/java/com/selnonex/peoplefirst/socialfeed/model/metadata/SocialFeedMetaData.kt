/*
 * Jackson model of feed metadata: paging links, page size, page number and maximum page size, plus
 * the owner and group value lists. The dotted keys post.ownerId and post.groupId are matched as
 * literal JSON property names, not as nested paths.
 */
package com.selnonex.peoplefirst.socialfeed.model.metadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class SocialFeedMetaData(
    @JsonProperty("links") val links: SocialFeedMetaLinks,
    @JsonProperty("pageSize") val pageSize: Int,
    @JsonProperty("pageNumber") val pageNumber: Int,
    @JsonProperty("maxPageSize") val maxPageSize: Int,
    @JsonProperty("post.ownerId") val ownerMeta: SocialFeedOwnerMetaData,
    @JsonProperty("post.groupId") val groupsMeta: SocialFeedGroupsMetaData
)
