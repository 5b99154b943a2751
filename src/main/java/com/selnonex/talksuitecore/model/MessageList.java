/*
 * Observable list of chat messages, kept sorted by time. The public add and update calls post
 * their work to the main thread's Handler, where each builds a new list from the current value,
 * changes it and publishes it through setValue, which sorts before notifying observers. Entries
 * whose status must change are replaced by reflective copies rather than modified, and entries are
 * matched by view id.
 */
package com.selnonex.talksuitecore.model;

import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import com.selnonex.pfcore.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageList extends MutableLiveData<List<Message>> {
    private static final String TAG = MessageList.class.getSimpleName();

    private final Handler mainHandler;

    @Override
    public void setValue(List<Message> messages) {
        // Sorts the list passed in, in place; Collections.sort is stable, so messages with equal
        // times keep their insertion order.
        Collections.sort(messages, new AscendingOrder());
        super.setValue(messages);
    }

    static class AscendingOrder implements Comparator<Message>{
        @Override
        public int compare(Message m1, Message m2) {
            // For example, times 1000 and 2500 give -1, so the earlier message comes first.
            long diff = m1.getTime() - m2.getTime();
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public MessageList() {
        setValue(new ArrayList<>());
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void clear() {
        setValue(new ArrayList<>());
    }

    public void add(final List<Message> messages) {
        Runnable messageRunnable = () -> {
            boolean valueSet = false;
            List<Message> oldMessages = getValue();
            List<Message> currentMessages = new ArrayList<>(oldMessages);

            // Remove message status
            valueSet = clearMessageStatus(currentMessages);

            for (Message message : messages) {
                currentMessages.add(message);
                valueSet = true;
            }

            if (valueSet) {
                setValue(currentMessages);
            }
        };

        // The work runs later on the main thread, so a getValue right after this call does not yet
        // show the messages.
        mainHandler.post(messageRunnable);
    }

    public void add(Message message) {
        Runnable messageRunnable = () -> {
            addMessage(message);
        };
        mainHandler.post(messageRunnable);
    }

    public void update(Message message) {
        Runnable messageRunnable = () -> {
            updateMessage(message);
        };
        mainHandler.post(messageRunnable);
    }

    private void addMessage(Message message) {
        List<Message> oldMessages = getValue();
        List<Message> currentMessages = new ArrayList<>(oldMessages);

        currentMessages.add(message);
        setValue(currentMessages);
    }

    private static Message clone(Message message) {
        Class messageClass = message.getClass();
        Message newMessage = null;

        java.lang.reflect.Constructor constructor;
        try {
            // getConstructor finds only a public constructor taking exactly the message's own
            // class, such as the copy constructors of ContactEntity and ImageEntity; otherwise
            // null is returned after logging.
            constructor = messageClass.getConstructor(messageClass);
            newMessage = (Message)constructor.newInstance(message);
        } catch (Exception e) {
            Logger.debug(TAG, messageClass.getSimpleName() +
                    " must have a copy constructor");
        }

        return newMessage;
    }

    private void updateMessage(Message message) {
        List<Message> oldMessages = getValue();
        List<Message> currentMessages = new ArrayList<>(oldMessages);

        // Matched by view id, which copies keep; if no entry matches or cloning fails, the list is
        // left unchanged.
        int index = indexOf(message);
        if (index > -1) {
            message = clone(message);
            if (message != null) {
                currentMessages.set(index, message);
                setValue(currentMessages);
            }
        }
    }

    private boolean clearMessageStatus(List<Message> value) {
        boolean cleared = false;

        for (int i = 0; i < value.size(); i++) {
            Message message = value.get(i);
            if (message.getStatus() != Message.STATUS_NONE) {
                // The copy carries the cleared status, so the instance in the previously published
                // list keeps its status; the change lands in the list passed in.
                message = clone(message);
                if (message != null) {
                    message.setStatus(Message.STATUS_NONE);
                    value.set(i, message);
                    cleared = true;
                }
            }
        }

        return cleared;
    }

    private int indexOf(Message message) {
        List<Message> currentMessages = getValue();

        for (int i = 0; i < currentMessages.size(); i++) {
            if (currentMessages.get(i).getViewId() == message.getViewId()) {
                return i;
            }
        }

        return -1;
    }
}
