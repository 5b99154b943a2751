/*
 * Declares one callback for closing the settings screen.
 */
package com.selnonex.talksuiteui.ui.transitions

interface CloseSettingsTransition {
    fun closeSettings()
}
