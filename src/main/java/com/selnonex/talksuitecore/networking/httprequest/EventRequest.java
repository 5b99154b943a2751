/*
 * Posts a named bot event to the current conversation's Direct Line activities endpoint and
 * reports progress through an EventStatusCallback. execute reads the conversation id and token
 * from the conversation service and registers the message with the repository to get a sequence
 * number. It then merges routing fields into the caller's JSON value and hands a POST to the
 * shared HTTP client. The callback gets onCreate and onChange with STATUS_SENDING synchronously,
 * then onFailed or onSent from the OkHttp Callback given to makeRequest. With no conversation
 * nothing is sent and no callback fires.
 */
package com.selnonex.talksuitecore.networking.httprequest;

import com.selnonex.peoplefirst.networking.HttpClientFactory;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.service.IdentityServiceIfc;
import com.selnonex.talksuitecore.model.Conversation;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.networking.responsehandler.EventStatusCallback;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.services.ConversationServiceIfc;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

/**
 * A class representing a new event send to the bot.
 */
public final class EventRequest implements EventRequestIfc {
    private final static String TAG = "EventRequest";
    /**
     * KoinJavaComponent.get resolves these dependencies as soon as the instance is built, so the
     * Koin graph must already be started.
     */
    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
    private final ConversationServiceIfc conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);
    private IdentityServiceIfc identityService = KoinJavaComponent.get(IdentityServiceIfc.class);

    @Override
    public void execute(final String eventName, JSONObject eventValue, Message initialMessage, final EventStatusCallback callback) {
        Conversation conversation = conversationService.getConversation();
        if (conversation != null) {
            String conversationId = conversation.getId();
            String token = conversation.getToken();
            // The URL is the fixed conversations path, then the id, then "/activities"; for
            // example, id abc ends in …/conversations/abc/activities.
            String url = String.format("%1s%2s%3s", "https://directline.botframework.com/v3/directline/conversations/", conversationId, "/activities");
            final Message message = initialMessage;
            // The returned number goes into the payload as sequenceNumberId; chained event
            // handlers call execute with a null initialMessage.
            int sequenceNumberId = messageRepository.referenceMessage(message);
            if (callback != null) {
                callback.onCreate(eventName, message);
            }
            try {
                // A null value becomes an empty object, so an event with no data still carries the
                // type, name, sender, sequence and from fields.
                if (eventValue == null) {
                    eventValue = new JSONObject();
                }
                try {
                    // put replaces same-named keys in the caller's object in place, e.g. a value
                    // holding "type":"message" goes out as "type":"event".
                    eventValue.put("type", "event");
                    eventValue.put("name", eventName);
                    eventValue.put("senderId", messageRepository.getSenderId());
                    eventValue.put("sequenceNumberId", sequenceNumberId);
                    eventValue.put("from", new JSONObject().put("id", identityService.getCurrentUser()));

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // The Content-Length header below is taken from this array's length.
                byte[] postData = eventValue.toString().getBytes();

                // Because %1s only sets a minimum width of one, this yields "application/json;
                // charset=utf8".
                MediaType mediaType = MediaType.parse(String.format("%1s; %2s", "application/json", "charset=utf8"));
                RequestBody body = RequestBody.create(mediaType, postData);

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", String.format("%1s %2s", "Bearer", token))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Content-Length", Integer.toString(postData.length))
                        .post(body)
                        .build();

                // The sending status is reported only after the request has been built.
                if (callback != null) {
                    callback.onChange(eventName, message, Message.STATUS_SENDING);
                }

                new HttpClientFactory().getHttpClient().makeRequest(request, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.debug(TAG, e.toString());
                        if (callback != null) {
                            callback.onFailed(eventName, e, message);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp calls onResponse for any HTTP status, so error codes are passed
                        // to onFailed here.
                        String responseMessage = response.body().string();
                        // A non-2xx code, e.g. 403, reaches onFailed as an IOException "HTTP 403",
                        // and the method returns before onSent.
                        if (!response.isSuccessful()) {
                            Logger.debug(TAG, "Event failed: " + eventName + " " + response.code());
                            if (callback != null) {
                                callback.onFailed(eventName, new IOException("HTTP " + response.code()), message);
                            }
                            return;
                        }
                        Logger.debug(TAG, "Sent event: " + eventName);
                        if (callback != null) {
                            // The raw response body is passed on; EventResponseHandler applies it
                            // to the message through Message.updateMessageFromResponse.
                            callback.onSent(eventName, responseMessage, message, Message.STATUS_DELIVERED);
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException thrown while building the request, such as a URL the
                // builder rejects, is only logged, so the callback's last notice is onCreate.
                Logger.debug(TAG, e.toString());
            }
        }
    }
}
