/*
 * Navigation contract for opening a web view; callers may pass a null url.
 */
package com.selnonex.peoplefirst.ui.transitions

interface ToWebViewTransition {
    fun toWebView(url: String?)
}
