package com.selnonex.talksuitecore.model;

import com.selnonex.talksuitecore.networking.responsehandler.MessageStatusCallback;

import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * Uploads several attachments tied to the given messages and reports the result through the
 * callback.
 */
public interface MultipleAttachmentService {
    /**
     * @param messages Message to tie to attachments
     * @param attachments Attachments to be used to send to server
     * @param event Native callbacks used to indicate the status of the request
     */
    void execute(ArrayList<Message> messages, ArrayList<Attachment> attachments, MessageStatusCallback event);

    /**
     * Holds the stream as given and neither reads nor closes it. The upload that executes it
     * consumes the stream.
     */
    class Attachment {
        private final InputStream attachmentStream;
        private final MediaType attachmentType;
        private final String attachmentName;

        public Attachment(String attachmentName, MediaType attachmentType,
                          InputStream attachmentStream) {
            this.attachmentName = attachmentName;
            this.attachmentType = attachmentType;
            this.attachmentStream = attachmentStream;
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        public MediaType getAttachmentType() {
            return attachmentType;
        }

        public InputStream getAttachmentStream() {
            return attachmentStream;
        }
    }
}
