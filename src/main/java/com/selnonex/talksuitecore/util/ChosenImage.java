/*
 * Immutable holder for one chosen image. The constructor sets its name, raw bytes, okhttp
 * MediaType and an InputStream once, and the getters return them.
 */
package com.selnonex.talksuitecore.util;

import java.io.InputStream;

import okhttp3.MediaType;

public class ChosenImage {

    private final String imageName;
    private final byte[] imageData;
    private final MediaType mediaType;
    private final InputStream mediaStream;

    /**
     * Each argument is kept as given, so the byte array and stream stay shared with the caller,
     * and null arguments are stored as null.
     */
    public ChosenImage (String imageName, byte[] imageData, MediaType mediaType, InputStream mediaStream) {
        this.imageName = imageName;
        this.mediaType = mediaType;
        this.imageData = imageData;
        this.mediaStream = mediaStream;
    }

    public String getImageName() {
        return imageName;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public InputStream getMediaStream() {
        return mediaStream;
    }
}
