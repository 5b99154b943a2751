package com.selnonex.talksuitecore.networking

import com.selnonex.peoplefirst.networking.HttpClient

import okhttp3.Request
import okhttp3.WebSocket

/**
 * Customised HTTP client interface that will include general HTTP functionality as well as
 * bot specific code.
 */
interface BotHttpClient: HttpClient {

    /**
     * Creates a new websocket connection.
     *
     * @param request the request which we are making to connect.
     * @param listener the listener to attach.
     */
    fun newWebSocket(request: Request, listener: BotListener): WebSocket
}
