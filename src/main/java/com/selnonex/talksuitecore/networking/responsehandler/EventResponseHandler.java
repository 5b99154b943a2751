/*
 * Mirrors event status into a MessageList: the message from onCreate is added, and each later
 * notice sets its status and updates it in the list. Each method ignores a null message.
 */
package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.MessageList;

import java.io.IOException;

/**
 * A handler of MessageList changing messages
 */
public class EventResponseHandler implements EventStatusCallback {

    private final MessageList messageList;

    public EventResponseHandler(MessageList messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onCreate(String event, Message event1) {
        if (event1 != null) {
            messageList.add(event1);
        }
    }

    @Override
    public void onChange(String event, Message event1, int status) {
        if (event1 != null) {
            event1.setStatus(status);
            messageList.update(event1);
        }
    }

    @Override
    public void onSent(String event, String message, Message event1, int status) {
        if (event1 != null) {
            // Fields from the raw response body are applied first, then the status passed in is
            // set before the list update.
            Message.updateMessageFromResponse(event1,message,status);
            event1.setStatus(status);
            messageList.update(event1);
        }
    }

    @Override
    public void onFailed(String event, IOException e, Message event1) {
        if (event1 != null) {
            // Any failure sets STATUS_FAILED, whatever the exception.
            event1.setStatus(Message.STATUS_FAILED);
            messageList.update(event1);
        }
    }
}
