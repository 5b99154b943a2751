/*
 * Chat message carrying one Image, created from bytes for a user-sent picture or from a URL for a
 * received activity, where echo picks the user-echo or bot view type.
 */
package com.selnonex.talksuitecore.model;

import java.util.Date;
import java.util.Objects;

public class ImageEntity extends Message {

    private final Image image;

    public ImageEntity(byte[] imageData) {
        super(Message.VIEWTYPE_IMAGE_USER);
        this.image = new Image(imageData);
    }

    public ImageEntity(String url, Date time, boolean echo) {
        super(echo ? Message.VIEWTYPE_IMAGE_USER_ECHO : Message.VIEWTYPE_IMAGE_BOT, time, "");
        this.image = new Image(url);
    }

    public ImageEntity(ImageEntity imageEntity) {
        super(imageEntity);
        // Shares the Image instance; since Image does not override equals or hashCode, equality
        // here is by Image identity, which the copy keeps.
        this.image = imageEntity.image;
    }

    public byte[] getData() {
        return image.getData();
    }

    public String getUrl() {
        return image.getUrl();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), image);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof ImageEntity)) return false;

        ImageEntity m = (ImageEntity)o;

        if (!super.equals(m)) return false;
        if (!Objects.equals(image, m.image)) return false;

        return true;
    }
}
