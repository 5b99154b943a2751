/*
 * Handles taps on chat attachment buttons for a fragment, acting only while the fragment is at
 * least STARTED. postBack and imBack values pass through TextFilter and go to the injected
 * MessageService. openUrl and call buttons launch view or dial intents through the fragment's
 * activity.
 */
package com.selnonex.talksuiteui.ui

import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.MessageService
import com.selnonex.talksuitecore.model.attachments.Button
import com.selnonex.talksuitecore.networking.responsehandler.MessageResponseHandler
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc
import com.selnonex.talksuitecore.util.TextFilter
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "ButtonCallback"
open class ButtonCallbackImpl(private val fragment: Fragment) : ButtonCallback, KoinComponent {
    private val messageService: MessageService by inject()
    private val messageRespository: MessageRepositoryIfc by inject()

    override fun onClick(button: Button?) {
        val lifecycleOwner = fragment
        // Taps arriving while the fragment is stopped or destroyed are dropped without logging.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // A null button gives a null type, which falls through to the else branch and logs
            // "null" as the type.
            when (button?.type) {
                Button.Type.postBack -> {
                    // postBack sends with no response handler and the flag set to true, and the
                    // log calls this a silent send; a value that filters down to empty sends
                    // nothing.
                    val value = TextFilter.apply(button.value, 1)
                    if (value.isNotEmpty()) {
                        messageService.execute(value, null, true)
                        Logger.debug(TAG, "$value is sent silently")
                    }
                }
                // imBack differs from postBack by passing a MessageResponseHandler over the
                // repository's messages and the flag set to false.
                Button.Type.imBack -> {
                    val value = TextFilter.apply(button.value, 1)
                    if (value.isNotEmpty())
                        messageService.execute(value, MessageResponseHandler(messageRespository.messages), false)
                }
                Button.Type.openUrl -> {
                    val url = button.value
                    openUrl(url)
                }
                // An empty number is skipped, so no dialer opens.
                Button.Type.call -> {
                    val callTel = button.value
                    if (!TextUtils.isEmpty(callTel)) {
                        makeCall(callTel)
                    }
                }
                else -> Logger.debug(TAG, "type of button (${button?.type}) is unknown.")
            }
        }
    }

    /**
     * Protected and open so a subclass can replace URL handling.
     */
    protected open fun openUrl(url: String) {
        if (!TextUtils.isEmpty(url)) {
            val controlURL = Uri.parse(url)
            val launchWebUrlIntent = Intent(Intent.ACTION_VIEW).setData(controlURL)
            // The resolveActivity check skips launching when no app can handle the URI, and the
            // null check skips it when the fragment is detached.
            if (fragment.activity != null && launchWebUrlIntent.resolveActivity(fragment.activity?.packageManager) != null) {
                fragment.startActivity(launchWebUrlIntent)
            }
        }
    }

    private fun makeCall(phoneNumber: String) {
        // The number is placed unencoded after "tel:", and ACTION_DIAL only opens the dialer with
        // it filled in.
        val string = "tel:$phoneNumber"
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(string)
        if (fragment.activity != null && intent.resolveActivity(fragment.activity?.packageManager) != null) {
            fragment.startActivity(intent)
        }
    }
}
