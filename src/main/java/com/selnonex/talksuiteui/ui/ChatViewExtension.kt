/*
 * Connects a ChatViewViewModel to the chat window layout binding, with a BindingProvider for
 * fragment_chat_window by default. typingLayout and setViewModel read the provider's binding, so
 * both work only after provideView has inflated the view.
 */
package com.selnonex.talksuiteui.ui

import android.widget.LinearLayout
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.databinding.FragmentChatWindowBinding
import com.selnonex.talksuiteui.viewmodel.ChatViewViewModel
import org.koin.standalone.KoinComponent

class ChatViewExtension(override val viewModel: ChatViewViewModel,
                        override val bindingProvider: BindingProvider<FragmentChatWindowBinding> = BindingProvider(R.layout.fragment_chat_window))
    : ChatViewExtensionIfc, KoinComponent {

    /**
     * Reads the binding on every access rather than caching the view.
     */
    override val typingLayout: LinearLayout
        get() = bindingProvider.binding.typingLayout

    override fun setViewModel() {
        bindingProvider.binding.viewModel = viewModel
    }
}
