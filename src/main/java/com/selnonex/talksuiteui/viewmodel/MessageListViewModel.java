/*
 * Exposes the repository's message list to the view through a MediatorLiveData that mirrors each
 * emission, together with a one-way flag for freezing the list on startup.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;

import java.util.List;

import org.koin.java.standalone.KoinJavaComponent;

public class MessageListViewModel extends AndroidViewModel {

    private final MediatorLiveData<List<Message>> observableMessage;
    private final MessageRepositoryIfc messageRepository;
    /**
     * Starts true, and only resetFreezeMessageFlag changes it, setting it to false; nothing here
     * sets it back to true.
     */
    private boolean freezeMessageOnStartup;

    public MessageListViewModel(Application application) {
        super(application);
        freezeMessageOnStartup = true;
        messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
        observableMessage = new MediatorLiveData<>();
        // set by default null, until we get data.
        observableMessage.setValue(null);

        LiveData<List<Message>> messages = messageRepository.getMessages();

        // observe the changes of the messages and forward them
        observableMessage.addSource(messages, observableMessage::setValue);
    }

    public LiveData<List<Message>> getMessages() {
        return observableMessage;
    }

    public boolean getFreezeMessageFlag(){
        return freezeMessageOnStartup;
    }

    public void resetFreezeMessageFlag(){
        freezeMessageOnStartup = false;
    }
}
