/*
 * Drives a tabbed chat screen backed by a bot message stream. Construction resets the sender id
 * and, when a conversation exists, calls connect. connect closes any open socket, prunes old
 * journal messages and starts ReplayJournalTask. That task replays the message journal into a new
 * BotListener in the background and then opens a WebSocket with the same listener on the main
 * thread. The shared listener field decides which task is current, and the cleared flag stops
 * sockets opening after the view model is gone. loadPreviousMessageSegment walks older journal
 * segments through a second task.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableInt;
import android.os.AsyncTask;
import android.view.View;

import com.selnonex.peoplefirst.services.PFEventService;
import com.selnonex.peoplefirst.services.PeopleFirstWebAppServiceIfc;
import com.selnonex.peoplefirst.util.LiveButtonClick;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.networking.BotHttpClient;
import com.selnonex.talksuitecore.networking.BotHttpClientFactory;
import com.selnonex.talksuitecore.networking.BotListener;
import com.selnonex.talksuitecore.networking.responsehandler.MessageStreamHandler;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.MessageJournalService;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.services.ConversationServiceIfc;
import com.selnonex.talksuitecore.services.EventServiceIfc;

import kotlin.Lazy;

import okhttp3.Request;
import okhttp3.WebSocket;

import org.koin.java.standalone.KoinJavaComponent;

public class ChatViewTabbedViewModel extends AndroidViewModel {
    private static final String TAG = ChatViewTabbedViewModel.class.getSimpleName();

    private final ObservableInt focusModeVisibility = new ObservableInt();
    /**
     * Never set in the constructor, so it holds ObservableInt's default 0, which equals
     * View.VISIBLE, until setTypingMode is first called.
     */
    private final ObservableInt typingVisibility = new ObservableInt();
    /**
     * Index of the oldest journal segment replayed so far; connect resets it to 0, and each
     * earlier-segment load moves it upward.
     */
    private int currentMessageSegment = 0;
    /**
     * Set in onCleared and checked by ReplayJournalTask before it opens a socket.
     */
    private boolean cleared = false;

    private BotListener listener;
    private final PeopleFirstWebAppServiceIfc pfWebAppService;
    private final MessageRepositoryIfc messageRepository;
    private final ConversationServiceIfc conversationService;
    private WebSocket webSocket;
    /**
     * Lazy, so the journal service is only resolved from Koin on the first getValue call in
     * connect.
     */
    private Lazy<MessageJournalService> journalService;
    private final EventServiceIfc eventServiceExtension;
    private final LiveButtonClick settings = new LiveButtonClick();
    private final LiveButtonClick webViewButtonClick = new LiveButtonClick();

    public ChatViewTabbedViewModel(final Application application) {
        super(application);

        pfWebAppService = KoinJavaComponent.get(PeopleFirstWebAppServiceIfc.class);
        messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
        conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);
        journalService = KoinJavaComponent.inject(MessageJournalService.class);
        eventServiceExtension = new PFEventService();

        focusModeVisibility.set(View.GONE);

        messageRepository.resetSenderId();

        if (conversationService.getConversation() != null) {
            connect();
        }
    }

    public LiveButtonClick getWebViewAction() {
        return webViewButtonClick;
    }

    public void onWebViewButtonClick(final View view) {
        webViewButtonClick.notifyClicked();
    }

    /**
     * Recomputed on every call, so the result follows the web app service's current state rather
     * than a cached value.
     */
    public int getWebViewVisibility() {
        return pfWebAppService.hasPeopleFirstWebApp() ? View.VISIBLE : View.GONE;
    }

    public LiveButtonClick getSettingsAction() {
        return settings;
    }

    public void onSettingsButtonClick(final View view) {
        settings.notifyClicked();
    }

    public void setFocusMode(final boolean focusMode) {
        if (focusMode) {
            focusModeVisibility.set(View.VISIBLE);
        } else {
            focusModeVisibility.set(View.GONE);
        }
    }

    public void setTypingMode(final boolean typingMode) {
        if (typingMode) {
            typingVisibility.set(View.VISIBLE);
        } else {
            typingVisibility.set(View.GONE);
        }
    }

    public ObservableInt getFocusModeVisibility() {
        return focusModeVisibility;
    }

    public ObservableInt getTypingVisibility() {
        return typingVisibility;
    }

    public void loadPreviousMessageSegment() {
        // Runs on a background AsyncTask; the new segment index is stored only when the task
        // finishes on the main thread.
        new ReplayPreviousMessageSegmentTask(this).execute();
    }

    private int getCurrentMessageSegment() {
        return currentMessageSegment;
    }

    private void setCurrentMessageSegment(final int messageSegment) {
        this.currentMessageSegment = messageSegment;
    }

    private BotListener getListener() {
        return this.listener;
    }

    /**
     * The previous listener is told to stop processing messages before it is replaced, so after
     * several connect calls only the newest listener still handles incoming data.
     */
    private void setListener(final BotListener listener) {
        if (this.listener != null) {
            this.listener.disallowProcessMessage();
        }

        this.listener = listener;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The flag is set before disconnect so a ReplayJournalTask still running in the background
        // sees it in onPostExecute and does not open a new socket.
        cleared = true;
        disconnect();
    }

    public void connect() {
        // Closes any existing socket first, so connect can be called again to restart the stream
        // without leaving two sockets open.
        disconnect();

        this.journalService.getValue().removeOldMessages();

        final String streamUrl = this.conversationService.getConversation().getStreamUrl();

        // With no stream URL nothing is replayed and no socket is opened, though the old socket is
        // already closed and old messages already removed.
        if (streamUrl != null) {
            new ReplayJournalTask(this, streamUrl).execute();
        }
    }

    private void disconnect() {
        if (webSocket != null) {
            // Status 1000 is the WebSocket normal-closure code. Nulling the field afterwards makes
            // repeated disconnect calls do nothing.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    /**
     * Replays journal segments older than the current one into the active listener. The start
     * index is captured at construction, and the result is written back only in onPostExecute.
     */
    static class ReplayPreviousMessageSegmentTask extends AsyncTask<Void, Void, Void> {
        private final ChatViewTabbedViewModel chatViewViewModel;
        private int currentMessageSegment;

        ReplayPreviousMessageSegmentTask(final ChatViewTabbedViewModel chatViewViewModel) {
            this.chatViewViewModel = chatViewViewModel;
            this.currentMessageSegment = this.chatViewViewModel.getCurrentMessageSegment();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            final MessageJournalService messageJournalService = KoinJavaComponent.get(MessageJournalService.class);

            while (!messageJournalService.replay(++currentMessageSegment, this.chatViewViewModel.getListener()));

            return null;
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            this.chatViewViewModel.setCurrentMessageSegment(currentMessageSegment);
        }
    }

    /**
     * Replays the journal from segment 0 in the background, unless the bot repository reports it
     * is resuming. It then opens the WebSocket on the main thread with the same listener, so live
     * messages follow the replayed ones.
     */
    static class ReplayJournalTask extends AsyncTask<Void, Void, Void> {
        private final ChatViewTabbedViewModel chatViewViewModel;
        private BotHttpClient httpClient;

        private Lazy<BotLiveRepositoryIfc> repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);

        private Lazy<MessageJournalService> journalService;
        private final BotListener listener;
        private final String streamUrl;

        ReplayJournalTask(final ChatViewTabbedViewModel chatViewViewModel, final String streamUrl) {
            this.httpClient = new BotHttpClientFactory().getHttpClient();
            this.journalService = KoinJavaComponent.inject(MessageJournalService.class);
            this.chatViewViewModel = chatViewViewModel;
            this.streamUrl = streamUrl;
            // The listener writes into the repository's message collection, which the replay and
            // the live socket both feed.
            this.listener = new BotListener(new MessageStreamHandler(chatViewViewModel.messageRepository.getMessages()));
            // Registered in the constructor, on the caller's thread, so a newer connect
            // immediately supersedes any task still running and disables its listener.
            this.chatViewViewModel.setListener(this.listener);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (!this.repository.getValue().isResuming()) {
                Logger.debug(
                        TAG,
                        "Replaying from beggining"
                );
                this.journalService.getValue().replay(0, this.listener);
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            // The segment index is reset even when the socket is not opened below.
            this.chatViewViewModel.setCurrentMessageSegment(0);

            // A cleared view model or a newer connect means this socket is no longer wanted.
            if (this.chatViewViewModel.cleared || this.chatViewViewModel.getListener() != this.listener) {
                return;
            }

            final Request request = new Request.Builder()
                    .url(this.streamUrl)
                    .addHeader("Content-Type", "application/json")
                    .build();

            // The socket is stored on the view model so disconnect and onCleared can close it
            // later.
            this.chatViewViewModel.webSocket = this.httpClient.newWebSocket(request, this.listener);

        }
    }
}
