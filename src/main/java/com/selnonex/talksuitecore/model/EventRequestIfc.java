package com.selnonex.talksuitecore.model;

import com.selnonex.talksuitecore.networking.responsehandler.EventStatusCallback;

import org.json.JSONObject;

/**
 * Sends a named event. message is null when the event has nothing to show in the chat list.
 */
public interface EventRequestIfc {
    String VALUE = "value";

    /**
     * @param eventName Event type of the response that the callback will be attached to
     * @param payload JSON object used to describe the payload of the desired activity
     * @param message Message corresponding to the event if it is renderable (nullable)
     * @param event Native callbacks used to indicate the status of the request
     */
    void execute(String eventName, JSONObject payload, final Message message,
                 final EventStatusCallback event);
}
