/*
 * Declares what an input bar view model gives to data binding: observable message text, camera
 * state as live data, and click handlers that take a View they do not use.
 */
package com.selnonex.talksuiteui.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.view.View
import com.selnonex.talksuiteui.util.LiveButtonClick

interface InputBarViewModelIfc {
    val message: ObservableField<String>

    fun showCamera(): MutableLiveData<Boolean>

    fun onSendButtonClick(ignored : View)

    val cameraButtonClick: LiveButtonClick

    fun onCameraButtonClick(ignored: View)

    fun hideSoftKeyboard(view : View)

}
