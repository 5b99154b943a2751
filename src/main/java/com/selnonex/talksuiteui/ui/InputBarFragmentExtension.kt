/*
 * Wraps an input-bar binding and its view model. It exposes the focus setup, plus the message
 * field and camera button that sit inside nested layouts of that binding.
 */
package com.selnonex.talksuiteui.ui

import android.widget.EditText
import android.widget.ImageButton

import com.selnonex.talksuiteui.databinding.FragmentInputBarBinding
import com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc

open class InputBarFragmentExtension(override val viewModel: InputBarViewModelIfc, override val bindingProvider: BindingProvider<FragmentInputBarBinding>) : InputBarFragmentExtensionIfc {

    /**
     * Runs the same two steps that InputBarFragment calls separately during onCreateView.
     */
    fun setUp() {
        setViewModelForBinding()
        setFocusInputBar()
    }

    override fun requestFocusForInputBar() {
        bindingProvider.binding.inputBar.requestFocus()
    }

    override fun setFocusInputBar() {
        bindingProvider.binding.inputBar.isFocusable = true
        bindingProvider.binding.inputBar.isFocusableInTouchMode = true
    }

    override fun setViewModelForBinding() {
        bindingProvider.binding.viewModel = viewModel
    }

    /**
     * Read from the binding on each access, so the binding must already exist.
     */
    override val messageEdit: EditText
    get() {
        return bindingProvider.binding.messageContainer.message
    }

    override val camera: ImageButton
        get() = bindingProvider.binding.cameraContainer.camera

}
