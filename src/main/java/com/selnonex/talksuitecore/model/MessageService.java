package com.selnonex.talksuitecore.model;

import com.selnonex.talksuitecore.networking.responsehandler.MessageStatusCallback;

public interface MessageService {
    /**
     * @param payload JSON object that will be used to describe the body of the activity
     * @param event Native callbacks used to indicate the status of the request
     */
    default void execute(String payload, MessageStatusCallback event) {
        // Sends with isEnableSendingMessages set to false.
        execute(payload, event, false);
    }

    void execute(String payload, MessageStatusCallback event, boolean isEnableSendingMessages);
}
