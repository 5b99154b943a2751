/*
 * Callback for daily bot events that chains one follow-up: once requestDataPrivacyPolicyUpdate is
 * sent, it sends requestUpdate with itself as the callback. Failures are only logged.
 */
package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.Message;

import java.io.IOException;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class DailyEventsHandler implements EventStatusCallback {
    private static final String TAG = "DailyEventsHandler";

    /**
     * Lazy, so the event service is resolved on the first follow-up send.
     */
    private Lazy<EventRequestIfc> eventService = KoinJavaComponent.inject(EventRequestIfc.class);

    @Override
    public void onCreate(String eventName, Message message) {
    }

    @Override
    public void onChange(String eventName, Message message, int status) {
    }

    @Override
    public void onSent(String eventName, String responseMessage, Message message, int status) {
        // requestUpdate has no case here, so its own onSent ends the chain.
        switch (eventName) {
            case "requestDataPrivacyPolicyUpdate":
                sendRequestStatus("requestUpdate");
        }
    }

    @Override
    public void onFailed(String eventName, IOException ex, Message message) {
        Logger.debug(TAG, eventName + " - " + ex.toString());
    }

    private void sendRequestStatus(String event) {
        // With a null value and a null message, EventRequest sends a payload holding only its
        // routing fields.
        eventService.getValue().execute(event, null, null, this);
    }
}
