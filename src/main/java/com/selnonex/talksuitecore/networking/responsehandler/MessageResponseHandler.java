/*
 * Forwards message notices to a MessageList: onCreate adds and onChange updates, and null messages
 * are dropped.
 */
package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.MessageList;

/**
 * A handler of MessageList changing messages
 */
public class MessageResponseHandler implements MessageStatusCallback {

    private final MessageList messageList;

    public MessageResponseHandler(MessageList messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onCreate(Message message) {
        if (message != null) {
            messageList.add(message);
        }
    }

    @Override
    public void onChange(Message message) {
        if (message != null) {
            // The status arrives already set by the sender, as MessageRequest does on each new
            // TextEntity.
            messageList.update(message);
        }
    }
}
