/*
 * Declares one callback that moves the user to the settings screen.
 */
package com.selnonex.talksuiteui.ui.transitions

interface SettingsTransition {
    fun goToSettings()
}
