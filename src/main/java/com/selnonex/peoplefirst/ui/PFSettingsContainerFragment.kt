/*
 * Settings container that shows PFSettingsFragment as its main page and also acts as both settings
 * transitions, so that child page can ask it to open the notification or advanced settings page.
 * Both target pages go through the inherited fragmentTransaction with the same enter/exit
 * animation pair.
 */
package com.selnonex.peoplefirst.ui

import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.ui.transitions.ToAdvancedSettingsTransition
import com.selnonex.peoplefirst.ui.transitions.ToNotificationSettingsTransition
import com.selnonex.talksuiteui.ui.SettingsContainerFragment
import com.selnonex.talksuiteui.ui.SettingsFragment

class PFSettingsContainerFragment : SettingsContainerFragment(), ToNotificationSettingsTransition, ToAdvancedSettingsTransition{
    override fun getSettingsFragment(): SettingsFragment {
        return PFSettingsFragment()
    }

    /**
     * Both target fragments are created once with the container and reused on every navigation, so
     * repeated visits show the same instances.
     */
    private val notificationSettingsFragment = NotificationSettingsFragment()
    private val advancedSettingsFragment = AdvancedSettingsFragment()

    override fun goToNotificationSettings() {
        fragmentTransaction(notificationSettingsFragment, R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun goToAdvancedSettingsTransition() {
        fragmentTransaction(advancedSettingsFragment, R.anim.enter_from_right, R.anim.exit_to_left)
    }
}
