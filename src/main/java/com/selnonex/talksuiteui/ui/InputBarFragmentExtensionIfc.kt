/*
 * Contract a fragment implements to expose its input bar: the data binding provider, the view
 * model, the message text field and the camera button, plus focus handling.
 */
package com.selnonex.talksuiteui.ui

import android.databinding.ViewDataBinding
import android.widget.EditText
import android.widget.ImageButton

import com.selnonex.talksuiteui.viewmodel.InputBarViewModelIfc

interface InputBarFragmentExtensionIfc {
    fun setViewModelForBinding()
    val bindingProvider: BindingProvider<out ViewDataBinding>
    fun setFocusInputBar()
    fun requestFocusForInputBar()
    val viewModel: InputBarViewModelIfc
    val messageEdit: EditText
    val camera: ImageButton
}
