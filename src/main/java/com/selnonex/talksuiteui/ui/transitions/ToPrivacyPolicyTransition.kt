/*
 * Declares one callback that moves the user to the privacy policy.
 */
package com.selnonex.talksuiteui.ui.transitions

interface ToPrivacyPolicyTransition {
    fun goToPrivacyPolicy()
}
