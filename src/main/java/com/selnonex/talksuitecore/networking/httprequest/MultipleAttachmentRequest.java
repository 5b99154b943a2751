/*
 * Uploads several attachments in one multipart POST to the conversation's Direct Line upload
 * endpoint for the current user, then reports a status for each message in the list. The
 * attachments become form parts, and the messages list is used only for status updates, each
 * reported as a new ImageEntity built from the original. A transport failure or a build error
 * marks each message failed, and a response updates each one from the same body as delivered. The
 * image-sent analytic is recorded only after the request has been handed to the client.
 */
package com.selnonex.talksuitecore.networking.httprequest;

import com.selnonex.peoplefirst.networking.HttpClientFactory;
import com.selnonex.peoplefirst.util.RequestBodyUtil;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc;
import com.selnonex.talksuitecore.model.Conversation;
import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.MultipleAttachmentService;
import com.selnonex.talksuitecore.networking.responsehandler.MessageStatusCallback;
import com.selnonex.talksuitecore.services.ConversationServiceIfc;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * Request to send a bot multiple attachments.
 */
public final class MultipleAttachmentRequest implements MultipleAttachmentService {
    private static final String TAG = "MultipleAttachmentRe...";
    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);
    private final ConversationServiceIfc conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);
    /**
     * This Lazy is resolved on its first getValue, while the URL is being built; the other fields
     * are resolved when the instance is built.
     */
    private Lazy<StorableIdentityRepositoryIfc> identityRepository = KoinJavaComponent.inject(StorableIdentityRepositoryIfc.class);

    @Override
    public void execute(final ArrayList<Message> messages, final ArrayList<Attachment> attachments, final MessageStatusCallback callback) {
        Conversation conversation = conversationService.getConversation();
        if (conversation != null) {
            String conversationId = conversation.getId();
            String token = conversation.getToken();
            // The URL joins the fixed conversations path, the conversation id, "/upload?userId="
            // and the user read from the identity repository.
            String url = String.format("%1s%2s%3s%4s", "https://directline.botframework.com/v3/directline/conversations/", conversationId, "/upload?userId=", identityRepository.getValue().readCurrentUser());
            try {
                // FORM sets the multipart/form-data content type for the upload.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Parts are added in list order, and nothing pairs an attachment with a message by
                // index.
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attachment = attachments.get(i);
                    RequestBody requestBody = RequestBodyUtil.create(attachment.getAttachmentType(), attachment.getAttachmentStream());
                    // The attachment name serves as both the form field name and the file name of
                    // the part.
                    builder.addFormDataPart(attachment.getAttachmentName(), attachment.getAttachmentName(), requestBody);
                }

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", String.format("%1s %2s", "Bearer", token))
                        .post(builder.build())
                        .build();

                new HttpClientFactory().getHttpClient().makeRequest(request, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        Logger.debug(TAG, ex.toString());
                        for (Message message : messages) {
                            // The cast requires every element of messages to be an ImageEntity.
                            final Message messageUpdate = new ImageEntity((ImageEntity) message);
                            messageUpdate.setStatus(Message.STATUS_FAILED);
                            callback.onChange(messageUpdate);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // One response body is applied to every message in the list.
                        String responseMessage = response.body().string();
                        for (Message message : messages) {
                            Message messageUpdate = new ImageEntity((ImageEntity) message);
                            Message.updateMessageFromResponse(messageUpdate, responseMessage, Message.STATUS_DELIVERED);
                            callback.onChange(messageUpdate);
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                Logger.debug(TAG, e.toString());
                // If building the request throws, every message is marked with status 3 and
                // nothing counts as sent.
                for (Message message : messages) {
                    final Message messageUpdate = new ImageEntity((ImageEntity) message);
                    messageUpdate.setStatus(Message.STATUS_FAILED);
                    callback.onChange(messageUpdate);
                }
                // Returning here skips the analytic below, so a request that was never built is
                // not counted.
                return;
            }
            // Sent once the request is handed to the client.
            analyticsService.sendAnalytics(AnalyticValue.IMAGE_SENT());
        }
    }
}
