/*
 * Holds a user's notification subscription flags, mapped by Jackson from a notificationSetting
 * object. Unknown JSON fields are ignored, and fields are detected whatever their visibility. Only
 * the bot-notifications flag is nullable, and id is read-only.
 */
package com.selnonex.peoplefirst.model.pfresources

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName("notificationSetting")
data class NotificationSetting(
        @JsonProperty("id") val id: String,
        @JsonProperty("isSubscribedToEmails") var isSubscribedToEmails: Boolean,
        @JsonProperty("isSubscribedToDailyEmail") var isSubscribedToDailyEmail: Boolean,
        @JsonProperty("isSubscribedToBotNotifications") var isSubscribedToBotNotifications: Boolean?) : PeopleFirstResponseInterface
