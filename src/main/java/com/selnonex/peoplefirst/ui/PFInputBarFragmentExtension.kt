/*
 * Connects this app's input bar layout binding to the shared input bar extension contract. It
 * hands the view model to the binding and exposes the message field and camera button from their
 * nested containers. It also offers two input bar focus calls.
 */
package com.selnonex.peoplefirst.ui

import android.widget.EditText
import android.widget.ImageButton

import com.selnonex.peoplefirst.databinding.FragmentInputBarPfBinding
import com.selnonex.peoplefirst.viewmodel.PFInputBarViewModel
import com.selnonex.talksuiteui.ui.BindingProvider
import com.selnonex.talksuiteui.ui.InputBarFragmentExtensionIfc

class PFInputBarFragmentExtension(override val viewModel: PFInputBarViewModel,
                                  override val bindingProvider: BindingProvider<FragmentInputBarPfBinding>)
    : InputBarFragmentExtensionIfc  {

    override fun setViewModelForBinding() {
        bindingProvider.binding.viewModel = viewModel
    }

    /**
     * Each access reads bindingProvider.binding again, so the binding must already exist when the
     * message field or camera button is read.
     */
    override val messageEdit: EditText get() {
        return bindingProvider.binding.pfMessageContainer.message
    }

    override val camera: ImageButton get() {
        return bindingProvider.binding.pfCameraContainer.camera
    }

    override fun requestFocusForInputBar() {
        bindingProvider.binding.pfInputBar.requestFocus()
    }

    /**
     * Sets both focus flags; a view that is not focusable ignores requestFocus, so call this
     * before requestFocusForInputBar.
     */
    override fun setFocusInputBar() {
        bindingProvider.binding.pfInputBar.isFocusable = true
        bindingProvider.binding.pfInputBar.isFocusableInTouchMode = true
    }
}
