/*
 * Contract for sending OkHttp requests, either asynchronously through a callback or blocking,
 * returning the response or throwing IOException.
 */
package com.selnonex.peoplefirst.networking

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

interface HttpClient {
    fun getHttpClient(): OkHttpClient
    fun makeRequest(request: Request , callBack : Callback)
    @Throws(IOException::class)
    fun makeRequest(request: Request): Response
}
