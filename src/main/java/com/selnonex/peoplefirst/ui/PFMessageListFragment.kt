/*
 * Message list fragment whose adapter gets a button callback that sends web URLs to the host
 * activity's web view transition.
 */
package com.selnonex.peoplefirst.ui

import android.content.Context
import com.selnonex.peoplefirst.binding.PFMessageAdapter
import com.selnonex.peoplefirst.ui.transitions.ToWebViewTransition
import com.selnonex.talksuiteui.binding.MessageAdapter
import com.selnonex.talksuiteui.ui.ButtonCallback
import com.selnonex.talksuiteui.ui.MessageListFragment

class PFMessageListFragment : MessageListFragment() {

    private lateinit var webViewTransition: ToWebViewTransition

    fun getButtonCallback() : ButtonCallback {
        // Each call builds a new callback bound to this fragment's onWebCall.
        return PFButtonCallbackImpl(this, ::onWebCall)
    }

    protected fun onWebCall(url:String) {
        webViewTransition.toWebView(url)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ToWebViewTransition or this cast throws; onWebCall
        // depends on this lateinit field, so it works only after attach.
        webViewTransition = activity as ToWebViewTransition
    }

    override fun createMessageAdapter(): MessageAdapter {
        return PFMessageAdapter(getButtonCallback())
    }

}
