/*
 * Navigation contract: implementers move to the notification settings screen when called.
 */
package com.selnonex.peoplefirst.ui.transitions

interface ToNotificationSettingsTransition {
    fun goToNotificationSettings()
}
