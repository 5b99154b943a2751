/*
 * Navigation contract: implementers move to the advanced settings screen when called.
 */
package com.selnonex.peoplefirst.ui.transitions

interface ToAdvancedSettingsTransition {
    fun goToAdvancedSettingsTransition()
}
