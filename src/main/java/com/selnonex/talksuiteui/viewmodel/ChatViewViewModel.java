/*
 * Drives the chat screen's live message stream. When a conversation exists at creation, it
 * connects by replaying the message journal in the background and then opening a WebSocket to the
 * conversation's stream URL. Each connect builds a fresh BotListener that feeds the message
 * repository, and setListener retires the previous listener so stale tasks can tell they were
 * superseded. A second task pages backwards through journal segments on demand and shares the
 * currentMessageSegment counter with the connect path, which resets it to 0. Clearing the
 * ViewModel sets the cleared flag and closes the socket.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableInt;
import android.os.AsyncTask;
import android.view.View;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.networking.BotHttpClient;
import com.selnonex.talksuitecore.networking.BotHttpClientFactory;
import com.selnonex.talksuitecore.networking.BotListener;
import com.selnonex.talksuitecore.networking.responsehandler.MessageStreamHandler;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.MessageJournalService;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.services.ConversationServiceIfc;
import com.selnonex.talksuitecore.services.EventService;
import com.selnonex.talksuitecore.services.EventServiceIfc;
import com.selnonex.talksuiteui.util.LiveButtonClick;

import kotlin.Lazy;

import okhttp3.Request;
import okhttp3.WebSocket;

import org.koin.java.standalone.KoinJavaComponent;

public class ChatViewViewModel extends AndroidViewModel {

    private static final String TAG = ChatViewViewModel.class.getSimpleName();

    private final ObservableInt focusModeVisibility = new ObservableInt();
    private final ObservableInt typingVisibility = new ObservableInt();

    /**
     * Index of the oldest journal segment replayed so far, where 0 is the segment replayed on
     * connect; it is read and written only in task constructors and onPostExecute, so only on the
     * main thread.
     */
    private int currentMessageSegment = 0;
    private BotListener listener;
    private WebSocket webSocket;
    /**
     * Set once by onCleared and checked by ReplayJournalTask, so a replay that finishes after
     * teardown does not open a socket.
     */
    private boolean cleared;

    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
    private final ConversationServiceIfc conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);

    private Lazy<MessageJournalService> journalService = KoinJavaComponent.inject(MessageJournalService.class);

    private final LiveButtonClick settings = new LiveButtonClick();

    private final EventServiceIfc eventServiceExtension;

    public LiveButtonClick getSettingsAction() {
        return settings;
    }

    public void onSettingsButtonClick(View v) {
        this.settings.notifyClicked();
    }

    public ChatViewViewModel(Application app) {
        super(app);
        focusModeVisibility.set(View.GONE);
        eventServiceExtension = new EventService();
        messageRepository.resetSenderId();
        // Without a conversation no connection is attempted, and connect must be called later once
        // a conversation exists, since it reads the conversation's stream URL directly.
        if (conversationService.getConversation() != null) {
            connect();
        }
    }

    public ObservableInt getFocusModeVisibility() {
        return focusModeVisibility;
    }

    public ObservableInt getTypingVisibility() {
        return typingVisibility;
    }

    public void loadPreviousMessageSegment() {
        // Each call starts its own task, and two tasks started before either finishes copy the
        // same starting segment.
        new ReplayPreviousMessageSegmentTask(this).execute();
    }

    private int getCurrentMessageSegment() {
        return currentMessageSegment;
    }

    private void setCurrentMessageSegment(int currentMessageSegment) {
        this.currentMessageSegment = currentMessageSegment;
    }

    private BotListener getListener() {
        return listener;
    }

    /**
     * Calls disallowProcessMessage on the outgoing listener before replacing it;
     * ReplayJournalTask.onPostExecute compares against this field to detect that a newer connect
     * has taken over.
     */
    private void setListener(BotListener botListener) {
        if (listener != null) {
            listener.disallowProcessMessage();
        }
        listener = botListener;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cleared = true;
        disconnect();
    }

    public void connect() {
        // Closes any open socket first, so a reconnect does not keep the previous socket open
        // alongside the new one.
        disconnect();
        // Old journal messages are pruned before the replay task is created, so the replay reads
        // the trimmed journal.
        journalService.getValue().removeOldMessages();
        String wssUrl = conversationService.getConversation().getStreamUrl();
        // A null stream URL leaves the view disconnected, with no task started and no listener
        // change.
        if (wssUrl != null) {
            new ReplayJournalTask(this, wssUrl).execute();
        }
    }

    private void disconnect() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure status code; the field is then nulled so a
            // second disconnect does nothing.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    /**
     * The asynchronous task to replay old messages
     */
    static class ReplayJournalTask extends AsyncTask<Void, Void, Void> {

        private final Lazy<BotLiveRepositoryIfc> repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);
        private BotHttpClient httpClient = new BotHttpClientFactory().getHttpClient();

        private Lazy<MessageJournalService> journalService = KoinJavaComponent.inject(MessageJournalService.class);

        private final ChatViewViewModel chatViewViewModel;
        private final BotListener listener;
        private final String streamUrl;

        ReplayJournalTask(ChatViewViewModel chatViewViewModel, String streamUrl) {
            this.chatViewViewModel = chatViewViewModel;
            this.streamUrl = streamUrl;
            // The listener is created and registered in the constructor, on the caller's thread,
            // so setListener has run before the background work starts and before any later
            // connect can replace it.
            this.listener = new BotListener(new MessageStreamHandler(chatViewViewModel.messageRepository.getMessages()));
            chatViewViewModel.setListener(listener);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // When the live repository reports a resume, the journal is not replayed and only the
            // socket is opened in onPostExecute.
            if (!repository.getValue().isResuming()) {
                Logger.debug(TAG, "Replaying from beggining");
                journalService.getValue().replay(0, listener);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // This runs after doInBackground has returned. The segment counter restarts at 0, and
            // the socket opens only after the journal replay, and not once the ViewModel is cleared
            // or a newer connect has replaced this task's listener.
            if (chatViewViewModel.cleared || chatViewViewModel.getListener() != listener) {
                return;
            }
            chatViewViewModel.setCurrentMessageSegment(0);
            Request request = new Request.Builder()
                    .url(streamUrl)
                    .addHeader("Content-Type", "application/json")
                    .build();
            chatViewViewModel.webSocket = httpClient.newWebSocket(request, listener);
        }
    }

    static class ReplayPreviousMessageSegmentTask extends AsyncTask<Void, Void, Void> {

        private Lazy<MessageJournalService> journalService = KoinJavaComponent.inject(MessageJournalService.class);

        private final ChatViewViewModel chatViewViewModel;
        private int currentMessageSegment;

        ReplayPreviousMessageSegmentTask(ChatViewViewModel chatViewViewModel) {
            this.chatViewViewModel = chatViewViewModel;
            this.currentMessageSegment = chatViewViewModel.getCurrentMessageSegment();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Steps to the next older segment and replays it into the current listener, repeating
            // while replay returns false; for example, starting from 0 it tries segment 1, then 2
            // if that returned false, and stops at the first true. The listener is read from the
            // ViewModel on each pass, off the main thread.
            while (!journalService.getValue().replay(++currentMessageSegment, chatViewViewModel.getListener())) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Writes back the last segment tried, so the next call continues after it.
            chatViewViewModel.setCurrentMessageSegment(currentMessageSegment);
        }
    }
}
