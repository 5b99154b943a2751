/*
 * Receives bot conversation traffic over a WebSocket, turns each text frame into chat messages and
 * passes them in one batch to a MessageCallback. onMessage first marks the conversation as
 * started, then records the frame with the journal service and parses it only when record returns
 * false. processMessage is also the MessageJournalService.MessageProcessor method, and its
 * fromService flag tells the helpers which activities to keep. It parses the frame into
 * activities, stores any watermark, and sends message, typing and event activities to helpers
 * whose lists are merged into one batch. Typing activities show an indicator that a Timer hides
 * after ten seconds.
 */
package com.selnonex.talksuitecore.networking;

import android.text.TextUtils;

import com.selnonex.pfcore.util.ChecksumUtils;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.Carousel;
import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuitecore.model.attachments.Activity;
import com.selnonex.talksuitecore.model.attachments.Attachment;
import com.selnonex.talksuitecore.model.card.Card;
import com.selnonex.talksuitecore.parser.ActivitiesParser;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.MessageJournalService;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuitecore.services.EventServiceIfc;
import com.selnonex.talksuitecore.services.EventsHandlingServiceIfc;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.koin.java.standalone.KoinJavaComponent;

public class BotListener extends WebSocketListener implements MessageJournalService.MessageProcessor {

    /**
     * Delay before the typing indicator is hidden again: 10 * 1000 = 10000 ms, because
     * Timer.schedule takes milliseconds.
     */
    private static final long TEN_SECONDS = 10 * 1000;

    private static final String TAG = "BotListener";

    private final MessageCallback messageCallback;

    /**
     * Timer of the latest typing activity; an earlier one is cancelled when a new one starts, so
     * only the newest can hide the indicator.
     */
    private Timer cancelTypingTimer = null;

    private EventsHandlingServiceIfc eventsHandlingService = KoinJavaComponent.get(EventsHandlingServiceIfc.class);

    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);

    private Lazy<TalkSuiteLiveRepositoryIfc> talkSuiteLiveRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);

    private Lazy<StorableTalkSuiteRepositoryIfc> storableTSRepo = KoinJavaComponent.inject(StorableTalkSuiteRepositoryIfc.class);

    private Lazy<MessageJournalService> journalService = KoinJavaComponent.inject(MessageJournalService.class);

    private Lazy<BotLiveRepositoryIfc> repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);

    private Lazy<EventServiceIfc> eventService = KoinJavaComponent.inject(EventServiceIfc.class);

    /**
     * Set to true in the constructor and cleared only by disallowProcessMessage; onMessage checks
     * it and so does processMessages, so message activities reaching processMessage by either
     * route yield nothing once it is cleared.
     */
    private boolean allowProcessMessage;

    public BotListener(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
        allowProcessMessage = true;
    }

    /**
     * A null start-of-conversation value counts as starting, so a socket that opens before any
     * value has been posted is treated as a new conversation.
     */
    private boolean isStartingConversation() {
        Boolean isStarting = talkSuiteLiveRepo.getValue().getStartOfConversation().getValue();
        return isStarting == null || isStarting;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {

        // Only a new conversation sends the set-up events chain; a resumed one skips it.
        if (isStartingConversation()) {
            eventsHandlingService.sendSetUpEventsChain();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Any incoming frame, even an empty one, marks the conversation as started.
        if (isStartingConversation()) {
            talkSuiteLiveRepo.getValue().getStartOfConversation().postValue(false);
        }

        // Empty frames are dropped, and frames for which the journal's record returns true are not
        // parsed here.
        if (allowProcessMessage && text.length() > 0 && !journalService.getValue().record(text)) {
            processMessage(text, false);
        }
    }

    @Override
    public void processMessage(String text, boolean fromService) {
        // parseSuccessful records whether the parser threw; messages stays null until a helper
        // returns a list.
        boolean parseSuccessful = true;
        ArrayList<Message> messages = null;
        try {
            final ActivitiesParser activitiesParser = new ActivitiesParser(text);

            String watermark = activitiesParser.getWatermark();
            // A null or empty watermark leaves the stored one unchanged.
            if (!TextUtils.isEmpty(watermark)) {
                storableTSRepo.getValue().setCurrentWatermark(watermark);
            }

            for (Activity activity : activitiesParser.getActivities()) {
                // An ignored activity returns from the whole method, so later activities are
                // skipped and messages already gathered from earlier ones never reach the
                // callback.
                if (activity.isActivityIgnored()) {
                    return;
                }
                switch (activity.getType()) {
                    case "message":
                        // Each message or event activity adds its list to those of the earlier
                        // activities in the batch, and the callback receives them all.
                        messages = appendMessages(messages, processMessages(activity, watermark, fromService));
                        break;
                    // Typing activities add no message; they only show the indicator.
                    case "typing":
                        startTypingIndicator();
                        break;
                    case "event":
                        messages = appendMessages(messages, processEvents(activity, fromService));
                        break;
                    // Activities of any other type are skipped.
                    default:
                }
            }
        } catch (JSONException | ParseException e) {
            Logger.debug(TAG, "onMessage : " + e.toString());
            parseSuccessful = false;
        }

        // Unless an ignored activity returned early, the callback runs once per processed frame,
        // with an empty list when parsing failed or no activity produced messages.
        if(parseSuccessful && messages != null) {
            messageCallback.onMessage(messages);
        }
        else {
            messageCallback.onMessage(new ArrayList<>());
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are only logged as hex and never parsed.
        Logger.debug(TAG, "Receiving bytes : " + bytes.hex());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close with the normal-closure code and no reason.
        webSocket.close(WebSocketStatusCodes.NORMAL_CLOSURE, null);
        Logger.debug(TAG, "Closing : " + code + " / " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.debug(TAG, "Error : " + t.getMessage());
    }

    /**
     * Returns an empty list, never null. An activity with a sender id and no reply-to id takes the
     * to-bot branch, which adds messages only when fromService is true, so from the socket it
     * yields nothing. Every other activity is treated as coming from the bot.
     */
    private ArrayList<Message> processMessages(Activity activity, String watermark, boolean fromService) throws JSONException, ParseException {

        ArrayList<Message> messages = new ArrayList<>();

        if(!allowProcessMessage) {
            return messages;
        }

        if (activity.hasSenderId() && !activity.hasReplyToId()) {
            if (fromService) {
                TextEntity message = activity.createToBotMessage(fromService);
                if (message != null) {
                    messages.add(message);
                }
                // Each attachment becomes an ImageEntity carrying the activity's timestamp.
                Attachment[] array = activity.getAttachments();
                if (array != null) {
                    for (Attachment attachment : array) {
                        String url = attachment.getContentUrl();
                        long checksum = ChecksumUtils.calculateChecksum(url);
                        Date date = activity.getTimestamp();
                        if (fromService || !messageRepository.updateImageTimestamp(checksum, date)) {
                            messages.add(new ImageEntity(url, date, fromService));
                        }
                    }
                }
            }
        } else {
            // A bot message hides any typing indicator.
            repository.getValue().getTypingIndicatorVisibility().postValue(false);
            Message message = activity.createFromBotMessage(watermark);
            if (message != null) {
                messages.add(message);
            }

            // createCarousel may return null, in which case no attachments are read.
            Carousel carousel = activity.createCarousel(watermark);
            if (carousel != null) {
                Attachment[] array = activity.getAttachments();
                if (array != null) {
                    // A single quick-reply attachment is added as its own message, and no cards
                    // are added to the carousel in that case.
                    if (array.length == 1 && array[0].isQuickReply()) {
                        messages.add(array[0].createQuickReply(watermark));
                    } else {
                        // Attachments whose createCard returns null are skipped.
                        for (Attachment attachment : array) {
                            Card card = attachment.createCard();
                            if (card != null) {
                                carousel.addCard(card);
                            }
                        }
                    }
                }
                // A carousel with no cards is not added.
                if (carousel.getCards().size() > 0) {
                    messages.add(carousel);
                }
            }
        }
        return messages;
    }

    /**
     * Returns null unless a user event goes to processToBotEvents. User events are handled when
     * fromService is set or when notOurSenderId is true. Bot events are handled only when
     * fromService is false, and they go to processFromBotEvents, which returns no messages. Both
     * handled paths hide the typing indicator.
     */
    private ArrayList<Message> processEvents(Activity activity, boolean fromService) throws JSONException {
        ArrayList<Message> messages = null;
        String name = activity.getName();
        if (activity.isFromUser()) {
            if (fromService || activity.notOurSenderId()) {
                repository.getValue().getTypingIndicatorVisibility().postValue(false);
                messages = eventService.getValue().processToBotEvents(activity, name, fromService);
            }
        } else {
            if (!fromService) {
                repository.getValue().getTypingIndicatorVisibility().postValue(false);
                eventService.getValue().processFromBotEvents(activity, name, fromService);
            }
        }
        return messages;
    }

    /**
     * Merges found into messages and creates the list on first use; a null found leaves messages
     * unchanged, even if it is null. Example: null plus [a] gives a new list [a], and [a] plus [b,
     * c] adds to that same list, giving [a, b, c].
     */
    private static ArrayList<Message> appendMessages(ArrayList<Message> messages, ArrayList<Message> found) {
        if (found == null) {
            return messages;
        }
        ArrayList<Message> result = messages == null ? new ArrayList<>() : messages;
        result.addAll(found);
        return result;
    }

    /**
     * Each typing activity restarts the countdown. If typing activities arrive 4 s apart, the
     * indicator stays visible until 10 s after the last one.
     */
    private void startTypingIndicator() {
        repository.getValue().getTypingIndicatorVisibility().postValue(true);

        //If a "cancel Indicator" was already running, cancel it
        if (cancelTypingTimer != null) {
            cancelTypingTimer.cancel();
        }

        //Set new timer to turn off the typing indicator
        cancelTypingTimer = new Timer();
        // The task runs on the Timer's own background thread, not the caller's.
        cancelTypingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                repository.getValue().getTypingIndicatorVisibility().postValue(false);
            }
        }, TEN_SECONDS);
    }

    /**
     * No method sets the flag back to true, so once this is called the listener stops parsing
     * frames for good.
     */
    public void disallowProcessMessage() {
        allowProcessMessage = false;
    }

    /**
     * Receives each processed batch, which may be empty.
     */
    public interface MessageCallback {
        void onMessage(List<Message> messages);
    }
}
