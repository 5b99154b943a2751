/*
 * Contract for WebView downloads, with an observable status and constant status values.
 */
package com.selnonex.peoplefirst.services

import android.arch.lifecycle.MutableLiveData
import android.webkit.JavascriptInterface
import java.io.IOException

interface WebDownloadHandler {

    /**
     * The annotation lets page JavaScript call this method once the object is registered with the
     * WebView.
     */
    @JavascriptInterface
    @Throws(IOException::class)
    fun handleDownload(base64Data: String)

    fun getBase64StringFromBlobUrl(blobUrl : String) : String

    val downloadStatus : MutableLiveData<String>

    companion object{
        var DOWNLOAD_FINISHED = "complete"
            private set
        var DOWNLOAD_ERROR = "error"
            private set
    }

}
