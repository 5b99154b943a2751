/*
 * Holds the web screen's UI state as observables: two click events raised by view callbacks and a
 * pending download URL. The start URL comes from the injected discovery repository, or is empty
 * when it has no data.
 */
package com.selnonex.peoplefirst.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.view.View

import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.talksuiteui.util.LiveButtonClick

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class WebViewViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val discoveryRepository :DiscoveryRepositoryIfc by inject()

    val chatButtonClick = LiveButtonClick()
    val settings = LiveButtonClick()
    /**
     * Set through postValue, so updates reach observers later on the main thread; clearing posts
     * null, which observers must accept.
     */
    val pendingDownloadUrl = MutableLiveData<String>()

    fun addPendingDownload(url: String) {
        pendingDownloadUrl.postValue(url)
    }

    fun clearPendingDownload() {
        pendingDownloadUrl.postValue(null)
    }

    fun getDefaultUrl(): String {
        return discoveryRepository.readDiscoveryData()?.webUrl ?: ""
    }

    fun onSettingsButtonClick(ignored: View) {
        settings.notifyClicked()
    }

    fun onChatButtonClick(ignored: View) {
        chatButtonClick.notifyClicked()
    }

}
