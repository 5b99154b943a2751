/*
 * Connects a chat view model to the chat-window layout binding: the binding provider defaults to
 * that layout, and the typing layout and view model both go through the same binding.
 */
package com.selnonex.peoplefirst.ui

import android.widget.LinearLayout
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentChatWindowPfBinding
import com.selnonex.peoplefirst.viewmodel.PFChatViewViewModel
import com.selnonex.talksuiteui.ui.BindingProvider
import com.selnonex.talksuiteui.ui.ChatViewExtensionIfc

class PFChatViewExtension(override val viewModel: PFChatViewViewModel, override val bindingProvider: BindingProvider<FragmentChatWindowPfBinding> = BindingProvider(R.layout.fragment_chat_window_pf)) : ChatViewExtensionIfc {

    /**
     * The getter reads the binding on every access, so it returns whichever binding the provider
     * currently holds.
     */
    override val typingLayout: LinearLayout
        get() = bindingProvider.binding.typingLayout

    override fun setViewModel() {
        bindingProvider.binding.pfViewModel = viewModel
    }

}
