/*
 * Saves files that a web page exposes only as blob URLs. getBase64StringFromBlobUrl builds a
 * javascript: snippet that fetches the blob, reads it as a data URL and passes the result to
 * DownloadHandler.handleDownload, which forwards it to storeIt. storeIt takes the MIME type from
 * the data URL prefix, decodes the payload into the public Downloads directory under a timestamp
 * name and registers the file with DownloadManager. Each outcome is reported as a string on
 * downloadStatus.
 */
package com.selnonex.peoplefirst.services

import android.app.DownloadManager
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class WebViewDownloadHandler (private val context: Context): WebDownloadHandler {
    /**
     * Updated with postValue because JavascriptInterface calls arrive on a background thread
     * rather than the main thread.
     */
    override var downloadStatus = MutableLiveData<String>()

    /**
     * Only methods with this annotation can be called from page script once the object is added to
     * a WebView.
     */
    @JavascriptInterface
    @Throws(IOException::class)
    override fun handleDownload(base64Data: String) {
        storeIt(base64Data)
    }

    override fun getBase64StringFromBlobUrl(blobUrl: String): String {
        // A non-blob URL still yields a runnable snippet, one that only logs, so the caller can
        // load the return value either way.
        return if (blobUrl.startsWith("blob")) {
            ("javascript: var xhr = new XMLHttpRequest();"
                    + "xhr.open('GET', '" + blobUrl + "', true);"
                    + "xhr.setRequestHeader('Content-type','application/*');"
                    + "xhr.responseType = 'blob';"
                    + "xhr.onload = function(e) {"
                    + "    if (this.status == 200) {"
                    + "        var blob = this.response;"
                    + "        var reader = new FileReader();"
                    + "        reader.readAsDataURL(blob);"
                    + "        reader.onloadend = function() {"
                    + "            base64data = reader.result;"
                    + "            DownloadHandler.handleDownload(base64data);"
                    + "        }"
                    + "    }"
                    + "};"
                    + "xhr.send();")
        } else {
            "javascript: console.log('It is not a Blob URL');"
        }
    }

    @Throws(IOException::class)
    private fun storeIt(base64Data: String) {
        // Input that is not a data URL is rejected with DOWNLOAD_ERROR, and nothing is written.
        if (!base64Data.startsWith(DATA)) {
            downloadStatus.postValue(WebDownloadHandler.DOWNLOAD_ERROR)
            return
        }
        // Example: "data:application/pdf;base64,JVBER" is cut at the first ";" to
        // "data:application/pdf", and removing "data:" leaves "application/pdf".
        val mediaType =
            base64Data.substring(0, base64Data.indexOf(";")).replace(DATA, "")
        // Strip the "data:<mime type>;base64," prefix before decoding
        val cleanData = base64Data.replaceFirst(Regex.escape(DATA + mediaType + BASE_64_SUFFIX).toRegex(), "")
        val mt = MimeTypeMap.getSingleton()
        val fileExt = mt.getExtensionFromMimeType(mediaType)

        val c = Calendar.getInstance()
        // The file name is the current epoch milliseconds plus the extension, such as
        // "<millis>.pdf".
        val fileName: String = c.timeInMillis.toString() + DOT + fileExt
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + fileName
        )
        // Flag 0 is Base64.DEFAULT.
        val pdfAsBytes: ByteArray = Base64.decode(cleanData, 0)

        // Because append is false, any existing file with this name is overwritten. The use block
        // closes the stream even if the write throws.
        FileOutputStream(file, false).use { os ->
            os.write(pdfAsBytes)
            os.flush()
        }

        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The arguments make the file visible to the media scanner and show a completion
        // notification.
        dm.addCompletedDownload(fileName, file.name, true, mediaType, file.path, file.length(), true)
        // Posted only after the write and the registration succeed. An IOException skips it and
        // propagates to the JavaScript caller.
        downloadStatus.postValue(WebDownloadHandler.DOWNLOAD_FINISHED)
    }

    companion object {
        private const val BASE_64_SUFFIX = ";base64,"
        private const val DATA = "data:"
        private const val DOT = "."
    }
}
