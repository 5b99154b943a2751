/*
 * Wraps one JSON activity, reads its fields, turns it into message objects and pushes its
 * timestamp into the message repository. Getters built on getString, getJSONObject or getJSONArray
 * throw JSONException when a key is missing, while those using optString return a default. The
 * create methods read timestamp, id and reply-to id and build one entity. They return null when a
 * read or parse fails, logging the exception under TAG. The repository and identity service come
 * from Koin and are resolved lazily, on the first getValue() call.
 */
package com.selnonex.talksuitecore.model.attachments;

import com.selnonex.pfcore.util.ChecksumUtils;
import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.service.IdentityServiceIfc;
import com.selnonex.talksuitecore.model.Carousel;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.QuickReplyEntity;
import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuitecore.model.card.HeroCard;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.util.TextFilter;

import java.text.ParseException;
import java.util.Date;

import kotlin.Lazy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public final class Activity implements MessageBuilder {

    private static final String TAG = "Activity";

    /**
     * Expects eight fractional-second digits and a literal Z. getTimestamp, and so every create
     * method, parses against it.
     */
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSS'Z'";

    /**
     * inject returns a Kotlin Lazy, so the lookup waits until notOurSenderId or updateTimestamp
     * first calls getValue().
     */
    private final Lazy<MessageRepositoryIfc> messageRepository = KoinJavaComponent.inject(MessageRepositoryIfc.class);

    private final Lazy<IdentityServiceIfc> identityService = KoinJavaComponent.inject(IdentityServiceIfc.class);

    private final JSONObject activity;

    public Activity(JSONObject jsonObject) {
        activity = jsonObject;
    }

    public Activity(String activityJson) throws JSONException {
        this(new JSONObject(activityJson));
    }

    public String getType() {
        return activity.optString("type");
    }

    public String getId() throws JSONException {
        return activity.getString("id");
    }

    public Date getTimestamp() throws JSONException, ParseException {
        // Throws JSONException when the key is missing, and declares ParseException for text that
        // does not match TIMESTAMP_PATTERN.
        return ClockUtils.parse(activity.getString("timestamp"), TIMESTAMP_PATTERN);
    }

    public String getChannelId() throws JSONException {
        return activity.getString("channelId");
    }

    public String getFromId() throws JSONException {
        return activity.getJSONObject("from").getString("id");
    }

    public String getName() throws JSONException {
        return activity.getString("name");
    }

    public String getFromName() throws JSONException {
        return activity.getJSONObject("from").getString("name");
    }

    public String getConversationId() throws JSONException {
        return activity.getJSONObject("conversation").getString("id");
    }

    public JSONArray getMembersAdded() throws JSONException {
        return activity.getJSONArray("membersAdded");
    }

    public JSONArray getMembersRemoved() throws JSONException {
        return activity.getJSONArray("membersRemoved");
    }

    public String getText() {
        // optString gives an empty string, not null, when text is missing, so callers can call
        // length() on the result.
        return activity.optString("text");
    }

    public JSONArray getEntities() throws JSONException {
        return activity.getJSONArray("entities");
    }

    public boolean hasReplyToId() {
        return activity.has("replyToId");
    }

    public String getReplyToId() throws JSONException {
        return activity.getString("replyToId");
    }

    /**
     * Unlike getReplyToId, this returns null instead of throwing when the key is missing. The
     * create methods use it so that a message without a reply target still builds.
     */
    public String getOptReplyToId() {
        return activity.optString("replyToId", null);
    }

    public Attachment[] getAttachments() throws JSONException {
        // Stays null when the key is absent. A present but empty array yields a zero-length array,
        // so callers must tell the two apart.
        Attachment[] attachments = null;
        if (activity.has("attachments")) {
            JSONArray jsonAttachments = activity.getJSONArray("attachments");
            int count = jsonAttachments.length();
            attachments = new Attachment[count];
            for (int i = 0; i < count; i++) {
                // Each attachment keeps a reference back to this activity. A non-object element
                // makes getJSONObject throw, and the whole array is abandoned.
                attachments[i] = new Attachment(jsonAttachments.getJSONObject(i), this);
            }
        }
        return attachments;
    }

    public String getValue() throws JSONException {
        return activity.getString("value");
    }

    public JSONArray getValueArray() throws JSONException{
        return activity.getJSONArray("value");
    }

    public Message createFromBotMessage(String senderId) {
        TextEntity textEntity = null;
        try {
            // An empty filtered text returns null without reading the timestamp or id.
            String text = TextFilter.apply(getText(), 3);
            if (text.length() > 0) {
                Date timestamp = getTimestamp();
                String id = getId();
                String replyToid = getOptReplyToId();
                textEntity = new TextEntity(text, senderId, timestamp, id, replyToid);
            }
        } catch (JSONException | ParseException e) {
            Logger.debug(TAG, e.toString());
        }
        return textEntity;
    }

    public TextEntity createToBotMessage(boolean keyboardInput) {
        TextEntity textEntity = null;
        try {
            Date timestamp = getTimestamp();
            String id = getId();
            // keyboardInput fills the fromBot slot, so true gives the entity 1 and false gives 2.
            // An empty text is built first and then dropped to null.
            textEntity = new TextEntity(getText(), timestamp, id, keyboardInput);
            if (textEntity.getText().length() == 0) {
                textEntity = null;
            }
        } catch (JSONException | ParseException e) {
            Logger.debug(TAG, e.toString());
        }
        return textEntity;
    }

    public Carousel createCarousel(String senderId) {
        Carousel carousel = null;
        try {
            Date timestamp = getTimestamp();
            String id = getId();
            String replyToId = getOptReplyToId();
            carousel = new Carousel(senderId, timestamp, id, replyToId);
        } catch (JSONException | ParseException e) {
            Logger.debug(TAG, e.toString());
        }
        return carousel;
    }

    @Override
    public Message createQuickReply(HeroCard heroCard, String text, String senderId) {
        QuickReplyEntity quickReplyEntity = null;
        try {
            Date timestamp = getTimestamp();
            String id = getId();
            String replyToId = getOptReplyToId();
            quickReplyEntity = new QuickReplyEntity(heroCard, text, senderId, timestamp, id, replyToId);
        } catch (JSONException | ParseException e) {
            Logger.debug(TAG, e.toString());
        }
        return quickReplyEntity;
    }

    public boolean notOurSenderId() {
        // A missing senderId becomes an empty string through optString and is compared as such.
        String senderId = activity.optString("senderId");
        return !senderId.equals(messageRepository.getValue().getSenderId());
    }

    public void updateTimestamp() {
        try {
            // A sequence number of 0 stands for a missing key, so an explicit 0 also falls through
            // to the attachment branch.
            int sequenceNumber = getSequenceNumber();
            Date timestamp = getTimestamp();
            if (timestamp != null) {
                if (sequenceNumber != 0) {
                    // For example, {"sequenceNumberId":5} sets the message with sequence 5 to this
                    // timestamp.
                    messageRepository.getValue().updateMessageTimestamp(sequenceNumber, timestamp);
                } else {
                    Attachment[] attachments = getAttachments();
                    if (attachments != null) {
                        for (Attachment attachment : attachments) {
                            // Without a sequence number, images are matched by a checksum of each
                            // attachment's content URL, and every attachment gets the same
                            // timestamp.
                            long checksum = ChecksumUtils.calculateChecksum(attachment.getContentUrl());
                            messageRepository.getValue().updateImageTimestamp(checksum, timestamp);
                        }
                    }
                }
            }
        } catch (JSONException | ParseException e) {
            Logger.debug(TAG, e.toString());
        }
    }

    private int getSequenceNumber() throws JSONException {
        int sequenceNumber = 0;
        if (activity.has("sequenceNumberId")) {
            // getInt throws JSONException for a non-numeric value, which updateTimestamp catches
            // and logs.
            sequenceNumber = activity.getInt("sequenceNumberId");
        }
        return sequenceNumber;
    }

    public boolean hasSenderId() {
        return activity.has("senderId");
    }

    public boolean isFromUser() throws JSONException {
        // Throws JSONException, rather than returning false, when from or from.id is missing.
        return getFromId().equals(identityService.getValue().getCurrentUser());
    }

    public boolean isActivityIgnored() throws JSONException {
        boolean result = false;
        if (activity.has("channelData")) {
            // Missing channelData or a missing ignoreActivity yields false.
            result = activity.getJSONObject("channelData").optBoolean("ignoreActivity", false);
        }
        return result;
    }
}
