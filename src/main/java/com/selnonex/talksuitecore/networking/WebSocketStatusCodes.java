/*
 * Holds WebSocket close status codes; 1000 means normal closure.
 */
package com.selnonex.talksuitecore.networking;

public final class WebSocketStatusCodes {
    public static final int NORMAL_CLOSURE = 1000;

    private WebSocketStatusCodes() {
    }
}
