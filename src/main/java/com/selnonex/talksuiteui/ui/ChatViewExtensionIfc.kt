/*
 * Contract exposing a chat view model, its binding provider and typing layout, plus a hook that
 * binds the view model.
 */
package com.selnonex.talksuiteui.ui

import android.databinding.ViewDataBinding
import android.widget.LinearLayout
import com.selnonex.talksuiteui.viewmodel.ChatViewViewModel

interface ChatViewExtensionIfc {

    val viewModel: ChatViewViewModel

    val bindingProvider: BindingProvider<out ViewDataBinding>

    val typingLayout: LinearLayout

    fun setViewModel()
}
