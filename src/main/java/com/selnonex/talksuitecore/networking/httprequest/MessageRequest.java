/*
 * Sends a user's text as a Direct Line message activity and tracks its state through a
 * MessageStatusCallback. execute wraps the text in a TextEntity and announces it with onCreate
 * before checking for a conversation. It then registers the entity with the repository for a
 * sequence number, builds the JSON activity and posts it. Each later state is reported as a new
 * TextEntity built from the message: STATUS_SENDING before the call, then one that replaces the
 * referenced repository entry and is marked failed on a transport error or updated from the
 * response body as delivered. The sent-message analytic is recorded right after the request is
 * handed to the client.
 */
package com.selnonex.talksuitecore.networking.httprequest;

import com.selnonex.peoplefirst.networking.HttpClientFactory;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.service.IdentityServiceIfc;
import com.selnonex.talksuitecore.model.Conversation;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.MessageService;
import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuitecore.networking.responsehandler.MessageStatusCallback;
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
 * A class representing a new Message send to the bot.
 */
public final class MessageRequest implements MessageService {
    private final static String TAG = "MessageRequest";
    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);

    private final ConversationServiceIfc conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);
    private IdentityServiceIfc identityService = KoinJavaComponent.get(IdentityServiceIfc.class);

    @Override
    public void execute(String text, final MessageStatusCallback callback, boolean ignoreActivity) {
        final TextEntity message = new TextEntity(text);
        if (callback != null) {
            // onCreate fires before the conversation lookup, so when there is no conversation the
            // message is announced but only a debug log follows.
            callback.onCreate(message);
        }

        Conversation conversation = conversationService.getConversation();
        if (conversation != null) {
            String conversationId = conversation.getId();
            String token = conversation.getToken();
            String url = String.format("%1s%2s%3s", "https://directline.botframework.com/v3/directline/conversations/", conversationId, "/activities");
            // Kept final so both network callbacks can replace the repository entry registered
            // under this number.
            final int sequenceNumberId = messageRepository.referenceMessage(message);
            try {

                JSONObject postObject = new JSONObject();
                try {
                    postObject.put("type", "message");
                    postObject.put("text", message.getText());
                    postObject.put("from", new JSONObject().put("id", identityService.getCurrentUser()));
                    postObject.put("senderId", messageRepository.getSenderId());
                    postObject.put("sequenceNumberId", sequenceNumberId);
                    // Only when ignoreActivity is true does the payload carry channelData
                    // {"ignoreActivity": true}; otherwise channelData is absent.
                    if (ignoreActivity) {
                        postObject.put("channelData", new JSONObject().put("ignoreActivity", true));
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                byte[] postData = postObject.toString().getBytes();

                MediaType mediaType = MediaType.parse(String.format("%1s; %2s", "application/json", "charset=utf8"));
                RequestBody body = RequestBody.create(mediaType, postData);

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", String.format("%1s %2s", "Bearer", token))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Content-Length", Integer.toString(postData.length))
                        .post(body)
                        .build();

                // The sending status is set on a new TextEntity built from the message, so
                // setStatus is not called on the instance passed to onCreate.
                final Message messageUpdate = new TextEntity(message);
                messageUpdate.setStatus(Message.STATUS_SENDING);
                if (callback != null) {
                    callback.onChange(messageUpdate);
                }

                new HttpClientFactory().getHttpClient().makeRequest(request, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        Logger.debug(TAG, ex.toString());
                        Message failedMessage = new TextEntity(message);
                        // The new entity replaces the entry registered under sequenceNumberId, and
                        // only then is it marked failed and reported.
                        messageRepository.replaceReferencedMessage(sequenceNumberId, failedMessage);
                        failedMessage.setStatus(Message.STATUS_FAILED);
                        if (callback != null) {
                            callback.onChange(failedMessage);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string and applied to the new entity with
                        // STATUS_DELIVERED by Message.updateMessageFromResponse.
                        String responseMessage = response.body().string();
                        TextEntity finalMessage = new TextEntity(message);
                        messageRepository.replaceReferencedMessage(sequenceNumberId, finalMessage);
                        Message.updateMessageFromResponse(finalMessage, responseMessage, Message.STATUS_DELIVERED);
                        if (callback != null) {
                            callback.onChange(finalMessage);
                        }
                    }
                });
                // Recorded as soon as makeRequest returns, before the outcome is known; it is
                // skipped when building the request throws, because the catch lies past it.
                analyticsService.sendAnalytics(AnalyticValue.MESSAGE_SENT());
            } catch (IllegalArgumentException e) {
                // If building the request throws, the message is marked failed with status 3.
                Logger.debug(TAG, e.toString());
                // Follows the same steps as onFailure: replace the referenced entry, set the
                // failed status, then notify.
                Message failedMessage = new TextEntity(message);
                messageRepository.replaceReferencedMessage(sequenceNumberId, failedMessage);
                failedMessage.setStatus(Message.STATUS_FAILED);
                if (callback != null) {
                    callback.onChange(failedMessage);
                }
            }
        } else {
            Logger.debug(TAG, "MessageRequest: conversation is null");
        }
    }
}
