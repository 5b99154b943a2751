/*
 * Contract for requests addressed by a URL suffix whose outcome arrives only through
 * ResponseCallback rather than a return value; the second execute also takes a request body and an
 * If-Match header value.
 */
package com.selnonex.peoplefirst.networking

import android.content.Context
import okhttp3.Response
import java.io.IOException

interface HttpRequest {

    interface ResponseCallback {
        /**
         * onResponse may throw IOException; onError carries no failure detail.
         */
        @Throws(IOException::class)
        fun onResponse(response: Response)
        fun onError()
    }

    fun execute(
            context: Context,
            urlSuffix: String,
            callBack: ResponseCallback
    )

    fun execute(context: Context,
                urlSuffix: String,
                requestBody: String,
                callBack: ResponseCallback,
                ifMatchHeaderValue: String)
}
