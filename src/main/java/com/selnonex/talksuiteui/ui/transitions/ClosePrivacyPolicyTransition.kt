/*
 * Declares one callback for closing the privacy policy screen.
 */
package com.selnonex.talksuiteui.ui.transitions

interface ClosePrivacyPolicyTransition {
    fun closePrivacyPolicy()
}
