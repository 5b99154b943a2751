/*
 * Backs the chat input bar. A send click filters the typed text and sends it through
 * MessageService, with replies handled into the shared message list, while camera clicks and
 * camera visibility are exposed to the view. Sends are throttled by isMessageBlocked, which
 * rejects clicks while the live repository disallows sending or within one second of the last
 * accepted click.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnonex.talksuitecore.model.MessageList;
import com.selnonex.talksuitecore.model.MessageService;
import com.selnonex.talksuitecore.networking.responsehandler.MessageResponseHandler;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuitecore.util.TextFilter;
import com.selnonex.talksuiteui.util.LiveButtonClick;

import java.util.Calendar;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class InputBarViewModel extends AndroidViewModel implements InputBarViewModelIfc {

    private static final String TAG = "InputBarViewModel";

    /**
     * Minimum gap, in milliseconds, between two accepted send clicks.
     */
    private static final int STICKER_CLICK_ATIMEOUT = 1000;
    private final ObservableField<String> message;

    private final MutableLiveData<Boolean> cameraVisibility;
    private final LiveButtonClick cameraButtonClick;

    private final MessageRepositoryIfc messageRepository;

    private Lazy<MessageService> messageService = KoinJavaComponent.inject(MessageService.class);

    private Lazy<BotLiveRepositoryIfc> repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);
    private Lazy<TalkSuiteLiveRepositoryIfc> talksuiteRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);

    /**
     * Starts at construction time, so a send in the first second after the ViewModel is created is
     * also blocked.
     */
    private long lastMessageSentTimeStamp = Calendar.getInstance().getTimeInMillis();

    public InputBarViewModel(Application application) {
        super(application);
        cameraButtonClick = new LiveButtonClick();
        messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
        message = new ObservableField<>();
        cameraVisibility = new MutableLiveData<>();
    }

    @Override
    public void onSendButtonClick(View view) {
        // The throttle runs before the text is checked, so an accepted click with empty text still
        // restarts the one-second window.
        if (isMessageBlocked()) return;
        String text = message.get();
        if (!TextUtils.isEmpty(text)) {
            String fmtMessage = TextFilter.apply(text, 1);
            if (fmtMessage.length() > 0) {
                MessageList messages = messageRepository.getMessages();
                messageService.getValue().execute(fmtMessage, new MessageResponseHandler(messages));
            }
            // The field is cleared even when filtering leaves nothing to send.
            message.set(null);
        }
    }

    @Override
    public void onCameraButtonClick(View view) {
        cameraButtonClick.notifyClicked();
    }

    @Override
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getApplication().getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private boolean isMessageBlocked() {
        long curTimeInMilli = Calendar.getInstance().getTimeInMillis();
        boolean canSendMessage = repository.getValue().getCanSendMessage().getValue();
        // Math.abs means a clock moved backwards also counts as within the window. For example,
        // with the last send at 10000 ms, a click at 10800 ms gives 800 and is blocked, while a
        // click at 11001 ms gives 1001, is allowed and becomes the new timestamp.
        if (!canSendMessage || Math.abs(curTimeInMilli - lastMessageSentTimeStamp) <= STICKER_CLICK_ATIMEOUT) {
            return true;
        }
        lastMessageSentTimeStamp = curTimeInMilli;
        return false;
    }

    @Override
    public ObservableField<String> getMessage() {
        return message;
    }

    @Override
    public MutableLiveData<Boolean> showCamera() {
        return cameraVisibility;
    }

    @Override
    public LiveButtonClick getCameraButtonClick() {
        return cameraButtonClick;
    }
}
