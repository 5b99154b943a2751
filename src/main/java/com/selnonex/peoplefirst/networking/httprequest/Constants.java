/*
 * Gathers string constants for JSON keys, header names and values, and Direct Line URL pieces. The
 * URL prefix ends in a slash and the suffixes begin with "/" or "?", so a full URL is the prefix
 * followed by a conversation id and a suffix. The private constructor stops anyone making an
 * instance.
 */
package com.selnonex.peoplefirst.networking.httprequest;

public final class Constants {
    /**
     * Has no trailing space, so one must go before the token in an Authorization value.
     */
    public static final String BEARER = "Bearer";
    public static final String TEXT = "text";
    public static final String VALUE = "value";
    public static final String AUTHORISATION = "Authorization";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String DIRECTLINE_CONVERSATIONS_URL_PREFIX = "https://directline.botframework.com/v3/directline/conversations/";
    public static final String UPLOAD_SUFFIX = "/upload?userId=";
    public static final String ACTIVITIES_SUFFIX = "/activities";
    public static final String WATERMARK = "?watermark=";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    /**
     * Ends at "filename=", so a file name still has to be added.
     */
    public static final String DISPOSITION = "name=\"file\"; filename=";
    public static final String TYPE = "type";
    public static final String EVENT = "event";
    public static final String MESSAGE = "message";
    public static final String FROM = "from";
    public static final String CHANNEL_DATA = "channelData";
    public static final String SENDER_ID = "senderId";
    public static final String APPLICATION_JSON = "application/json";
    /**
     * Written as a media-type parameter, to be joined to APPLICATION_JSON with a separator.
     */
    public static final String CHARSET_UTF8 = "charset=utf8";
    public static final String SEQUENCE_NUMBER_ID = "sequenceNumberId";
    public static final String IGNORE_ACTIVITY = "ignoreActivity";

    private Constants() { }
}
