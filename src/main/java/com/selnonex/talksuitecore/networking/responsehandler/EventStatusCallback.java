package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.talksuitecore.model.Message;

import java.io.IOException;

/**
 * Interface for objects that will need to respond to status changes concerning the status of events
 * they are registered for.
 */
public interface EventStatusCallback {

    /**
     * EventRequest calls onCreate, then onChange with status 1, then either onSent with status 2
     * or onFailed.
     */
    void onCreate(String event, Message message);

    void onChange(String event, Message message, int status);

    void onSent(String event, String response, Message message, int status);

    void onFailed(String event, IOException ex, Message message);
}
