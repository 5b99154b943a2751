package com.selnonex.talksuitecore.model;

import com.selnonex.talksuitecore.networking.responsehandler.MessageStatusCallback;
import com.selnonex.talksuitecore.util.ChosenImage;

import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * Uploads images, either as a list of chosen images or as a single named stream. The result is
 * reported only through the callback.
 */
public interface AttachmentService {
    /**
     * @param imageList All tied image data order sequentially by filename and content type
     * @param event Native callbacks used to indicate the status of the request
     */
    void execute(ArrayList<ChosenImage> imageList, MessageStatusCallback event);

    /**
     * @param fileName Name that the item will have when it reaches the server
     * @param fileType MediaType parsed from the file in question
     * @param inputStream Raw stream of the content that is desired to be uploaded
     * @param buffer Primitive array of the byte stream read from the file
     */
    void execute(String fileName, MediaType fileType, InputStream inputStream, byte[] buffer,
                 MessageStatusCallback event);
}
