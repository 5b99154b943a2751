/*
 * Adapts the inherited shared OkHttp client to the BotHttpClient interface by opening WebSockets
 * whose events go to a BotListener.
 */
package com.selnonex.talksuitecore.networking;

import com.selnonex.peoplefirst.networking.SharedOkHttpClient;

import okhttp3.Request;
import okhttp3.WebSocket;

public final class SharedOkBotHttpClient extends SharedOkHttpClient implements BotHttpClient {

    protected SharedOkBotHttpClient() {
        super();
    }

    @Override
    public WebSocket newWebSocket(Request request, BotListener listener) {
        return getHttpClient().newWebSocket(request, listener);
    }
}
