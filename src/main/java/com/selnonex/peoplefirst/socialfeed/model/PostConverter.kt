/*
 * Turns one raw feed post and the shared feed metadata into a Post. It resolves owner and group
 * ids to names, turns empty media strings into null and renders the posted time as a relative span
 * measured against the current clock. Call convert once for each post, because the class keeps no
 * state between calls.
 */
package com.selnonex.peoplefirst.socialfeed.model

import android.text.TextUtils
import android.text.format.DateUtils
import com.selnonex.peoplefirst.socialfeed.model.metadata.SocialFeedMetaData
import com.selnonex.pfcore.util.ClockUtils
import java.util.Calendar

class PostConverter {

    fun convert(socialFeedPost: SocialFeedPost, metaData: SocialFeedMetaData): Post {
        return Post(
            title = socialFeedPost.title,
            description = socialFeedPost.description,
            groupName = getGroupName(socialFeedPost, metaData),
            media = getMedia(socialFeedPost),
            owner = getOwner(metaData, socialFeedPost),
            displayPostedTimeFrame = getDisplayPostedTimeFrame(
                socialFeedPost.createdDateTime,
                socialFeedPost.lastModifiedDateTime
            )
        )
    }

    private fun getOwner(
        metaData: SocialFeedMetaData,
        socialFeedPost: SocialFeedPost
    ): PostOwner {
        // Uses "System" when no owner id matches. If several owners match, the last one in the
        // list wins.
        var ownerName = "System"
        metaData.ownerMeta.owners.forEach {
            if (it.id == socialFeedPost.ownerId) {
                ownerName = it.value
            }
        }
        return PostOwner(
            name = ownerName,
            photoUrl = socialFeedPost.links.personPhoto?.href
        )
    }

    private fun getMedia(socialFeedPost: SocialFeedPost): PostMedia {

        return PostMedia(
            youtubeId = if (TextUtils.isEmpty(socialFeedPost.youtubeId)) null else socialFeedPost.youtubeId,
            imageUrl = socialFeedPost.links.postImage?.href,
            gifId = if (TextUtils.isEmpty(socialFeedPost.giphyId)) null else socialFeedPost.giphyId,
            externalUrl = if (TextUtils.isEmpty(socialFeedPost.externalUrl)) null else socialFeedPost.externalUrl
        )
    }

    private fun getGroupName(socialFeedPost: SocialFeedPost, metaData: SocialFeedMetaData): String {
        // Uses "All" when no group matches. A post that belongs to several known groups takes the
        // last matching name in metadata order, so if groups A and then B both match, the result
        // is B.
        var groupName = "All"
        metaData.groupsMeta.groups.forEach {
            if (socialFeedPost.groupIds.contains(it.id)) {
                groupName = it.value
            }
        }
        return groupName
    }

    private fun getDisplayPostedTimeFrame(createDate: String?, modifiedDate: String?): String {
        // Prefers the modified time, so an edited post shows when it was edited. The create time
        // is used only when the modified time is null or empty.
        val dateStr = if (TextUtils.isEmpty(modifiedDate)) createDate else modifiedDate
        val postedDate =
            ClockUtils.parse(dateStr, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return DateUtils.getRelativeTimeSpanString(
            postedDate.time,
            Calendar.getInstance().timeInMillis,
            0L, 2048
        ).toString()
    }
}
