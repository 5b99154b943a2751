/*
 * Declares one callback that moves the user to the chat view.
 */
package com.selnonex.talksuiteui.ui.transitions

interface ToChatViewTransition {
    fun toChatView()
}
