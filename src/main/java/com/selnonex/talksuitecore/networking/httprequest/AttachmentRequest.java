/*
 * Uploads chosen images to the bot conversation and reports each image's status through a
 * MessageStatusCallback. For a single image, it stores a local ImageEntity under a CRC32 of its
 * bytes and announces it with onCreate. It then posts the stream to the conversation's upload
 * endpoint and reports sending, failed or delivered copies through onChange. For several images,
 * each one is stored and announced the same way, and the whole batch goes to
 * MultipleAttachmentService. If there is no current conversation, the single-image path stops
 * after onCreate.
 */
package com.selnonex.talksuitecore.networking.httprequest;

import com.selnonex.peoplefirst.networking.HttpClientFactory;
import com.selnonex.peoplefirst.util.RequestBodyUtil;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc;
import com.selnonex.talksuitecore.model.AttachmentService;
import com.selnonex.talksuitecore.model.Conversation;
import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.MultipleAttachmentService;
import com.selnonex.talksuitecore.networking.responsehandler.MessageStatusCallback;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.services.ConversationServiceIfc;
import com.selnonex.talksuitecore.util.ChosenImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.koin.java.standalone.KoinJavaComponent;

public final class AttachmentRequest implements AttachmentService {

    private static final String TAG = "AttachmentRequest";

    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);

    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);

    private ConversationServiceIfc conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);

    private Lazy<MultipleAttachmentService> multipleAttachmentService = KoinJavaComponent.inject(MultipleAttachmentService.class);

    private Lazy<StorableIdentityRepositoryIfc> identityRepository = KoinJavaComponent.inject(StorableIdentityRepositoryIfc.class);

    @Override
    public void execute(String imageName,
                        MediaType mediaType,
                        InputStream mediaStream,
                        byte[] imageData,
                        final MessageStatusCallback callback) {

        // The CRC32 of the raw bytes is the key for the image reference, so identical bytes give
        // the same key.
        Checksum crc = new CRC32();
        crc.update(imageData, 0, imageData.length);
        final Message message = new ImageEntity(imageData);
        messageRepository.addImageReference(crc.getValue(), message);
        // onCreate runs before any network work, so the caller sees the image even when there is
        // no conversation or the upload fails.
        callback.onCreate(message);

        Conversation conversation = conversationService.getConversation();

        // With no conversation, nothing is sent and no status change follows onCreate.
        if (conversation != null) {
            String id = conversation.getId();
            String token = conversation.getToken();

            // Each %1s has a minimum width of 1, so non-empty values are joined unchanged: base,
            // conversation id, /upload?userId= and the current user id.
            String url = String.format("%1s%2s%3s%4s", "https://directline.botframework.com/v3/directline/conversations/", id, "/upload?userId=", identityRepository.getValue().readCurrentUser());
            try {
                RequestBody body = RequestBodyUtil.create(mediaType, mediaStream);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", String.format("%1s %2s", "Bearer", token))
                        .addHeader("Content-Type", mediaType.toString())
                        .addHeader("Content-Length", Long.toString(body.contentLength()))
                        .addHeader("Content-Disposition", String.format("%1s\"%2s\"", "name=\"file\"; filename=", imageName))
                        .post(body)
                        .build();
                // Status changes are set on a new ImageEntity built from the original, never on
                // the stored message itself.
                Message updated = new ImageEntity((ImageEntity) message);
                updated.setStatus(Message.STATUS_SENDING);
                // STATUS_SENDING is reported before the request is handed to the client.
                callback.onChange(updated);

                new HttpClientFactory().getHttpClient().makeRequest(request, new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        Logger.debug(TAG, e.toString());
                        Message updated = new ImageEntity((ImageEntity) message);
                        updated.setStatus(Message.STATUS_FAILED);
                        callback.onChange(updated);
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        // The HTTP status code is not checked; the body is passed to
                        // updateMessageFromResponse with STATUS_DELIVERED.
                        String result = response.body().string();
                        ImageEntity imageMessage = new ImageEntity((ImageEntity) message);
                        Message.updateMessageFromResponse(imageMessage, result, Message.STATUS_DELIVERED);
                        callback.onChange(imageMessage);
                    }
                });
            } catch (IllegalArgumentException | IOException e) {
                Logger.debug(TAG, e.toString());
                Message failed = new ImageEntity((ImageEntity) message);
                failed.setStatus(Message.STATUS_FAILED);
                callback.onChange(failed);
                return;
            }
            // Analytics are sent once the request is handed to the client, before its outcome is
            // known.
            analyticsService.sendAnalytics(AnalyticValue.IMAGE_SENT());
        }
    }

    @Override
    public void execute(ArrayList<ChosenImage> chosenAttachments, MessageStatusCallback callback) {
        ArrayList<MultipleAttachmentService.Attachment> attachments = new ArrayList<>();
        ArrayList<Message> messages = new ArrayList<>();

        for (ChosenImage file : chosenAttachments) {
            Checksum crc = new CRC32();

            byte[] attachmentData = file.getImageData();
            crc.update(attachmentData, 0, attachmentData.length);
            ImageEntity image = new ImageEntity(attachmentData);
            messageRepository.addImageReference(crc.getValue(), image);

            callback.onCreate(image);

            messages.add(image);
            attachments.add(new MultipleAttachmentService.Attachment(file.getImageName(),
                    file.getMediaType(),
                    file.getMediaStream()));
        }
        multipleAttachmentService.getValue().execute(messages, attachments, callback);
    }
}
