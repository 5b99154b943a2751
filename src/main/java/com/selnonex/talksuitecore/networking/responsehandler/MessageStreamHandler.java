/*
 * Appends each batch of messages from the BotListener to the MessageList in a single add call,
 * with no filtering or status change.
 */
package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.MessageList;
import com.selnonex.talksuitecore.networking.BotListener;

import java.util.List;

/**
 * A handler of MessageList adding new messages
 */
public class MessageStreamHandler implements BotListener.MessageCallback {

    private final MessageList messageList;

    public MessageStreamHandler(MessageList messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onMessage(List<Message> messages) {
        messageList.add(messages);
    }
}
