package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.talksuitecore.model.Message;

/**
 * Interface for objects that will need to respond to status changes concerning the status of a message
 * they are registered for.
 */

public interface MessageStatusCallback {

    /**
     * MessageRequest calls onCreate once, then onChange for each later status.
     */
    void onCreate(Message message);

    void onChange(Message msg);
}
