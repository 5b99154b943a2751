/*
 * Callback for setup events: once introduction is sent, it posts false to the repository's
 * start-of-conversation value and sends requestFocusModeStatus with itself as the callback. Any
 * other event does nothing, and failures are only logged.
 */
package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import java.io.IOException;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class SetUpEventsHandler implements EventStatusCallback {
    /**
     * The tag matches StartupEventsHandler's, so log lines from both handlers share one tag.
     */
    private static final String TAG = "StartupEventsHandler";

    private Lazy<TalkSuiteLiveRepositoryIfc> talkSuiteLiveRepository = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);
    private Lazy<EventRequestIfc> eventService = KoinJavaComponent.inject(EventRequestIfc.class);

    @Override
    public void onChange(String eventName, Message message, int status) {

    }

    @Override
    public void onCreate(String eventName, Message message) {
    }

    @Override
    public void onSent(String eventName, String message, Message message1, int responseStatus) {
        switch (eventName) {
            case "introduction":
                // The start-of-conversation flag is posted before the follow-up event is sent.
                talkSuiteLiveRepository.getValue().getStartOfConversation().postValue(false);
                // requestFocusModeStatus has no case here, so the chain ends once it is sent.
                eventService.getValue().execute("requestFocusModeStatus", null, null, this);
            default:
                // Event not found; do nothing.
                break;
        }
    }

    @Override
    public void onFailed(String eventName, IOException e, Message message) {
        Logger.debug(TAG, eventName  + " - " + e.toString());
    }
}
