/*
 * Wraps a NotificationSetting found under the JSON key notificationSetting.
 */
package com.selnonex.peoplefirst.model.pfresources

import com.fasterxml.jackson.annotation.JsonProperty

data class NotificationSettingsResponse(
        @JsonProperty("notificationSetting") val notificationSetting: NotificationSetting
)
