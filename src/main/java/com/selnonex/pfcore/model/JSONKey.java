/*
 * Holds the string keys used to read and write the fields of JSON objects, so that each field name
 * is spelled in one place. The keys cover authentication settings, app constants, device data,
 * conversation messages and their attachments, and scheduling or clock-in records. The values are
 * case-sensitive and mostly camelCase, so editing a value changes which field every lookup through
 * that constant will find.
 */
package com.selnonex.pfcore.model;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated; callers use only its static fields.
 */
public final class JSONKey {

    private JSONKey() {}

    /**
     * AUTHS, AUTH and CURRENT_AUTH differ only in their text, so pick the constant whose exact
     * value matches the field being read.
     */
    public static final String AUTHS = "auths";
    public static final String AUTH = "auth";
    /**
     * AUTH_NAME and NAME below both hold "name", so either constant matches the same field;
     * changing one of them does not change the other.
     */
    public static final String AUTH_NAME = "name";
    public static final String CURRENT_AUTH = "currentAuth";
    public static final String AUTH_FRIENDLY_NAME = "userFriendlyName";
    public static final String TYPE_AUTHENTICATION = "authenticationType";
    public static final String OPEN_ID_CONNECT = "openIdConnect";
    public static final String AZURE_AD = "azureAD";
    public static final String AZURE_AD_B2C = "azureADB2C";
    public static final String WELL_KNOWN_ENDPOINT = "wellKnownEndpoint";
    public static final String DISCOVERY_URL = "discoveryURL";
    public static final String TOKEN_ENDPOINT = "tokenEndpoint";
    public static final String CLIENT_ID = "clientId";
    public static final String RESOURCE_ID = "resourceId";
    public static final String ADDITIONAL_SCOPES = "additionalScopes";
    /**
     * AUTHORISATION_PARAMS and ADDITIONAL_PARAMETERS both hold "authorisationParameters", so both
     * names reach one field; editing only one of them would send reads and writes through that
     * name to a different key.
     */
    public static final String AUTHORISATION_PARAMS = "authorisationParameters";
    public static final String ADDITIONAL_PARAMETERS = "authorisationParameters";
    public static final String CONSTANTS = "constants";
    public static final String BASE_URL = "baseUrl";
    public static final String ENVIRONMENT_CODE = "environmentCode";
    public static final String TENANT_CODE = "tenantCode";
    public static final String FEATURES_ENDPOINT = "featuresEndpoint";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String ATTRIBUTES = "attributes";
    public static final String CHARACTERISTICS = "characteristics";
    public static final String DIRECT_LINE = "directLine";
    public static final String KEY = "key";
    public static final String TOKEN = "token";
    /**
     * EXPIRES_IN is snake_case, unlike the camelCase keys around it. The value has to match the
     * payload text exactly, so it cannot be renamed to fit the others.
     */
    public static final String EXPIRES_IN = "expires_in";
    public static final String CONVERSATION_ID = "conversationId";
    public static final String CONVERSATION_TOKEN = "conversationToken";
    public static final String STREAM_URL = "streamUrl";
    public static final String ID = "id";
    public static final String TIMESTAMP = "timestamp";
    public static final String CHANNEL_ID = "channelId";
    public static final String FROM = "from";
    public static final String NAME = "name";
    public static final String CONVERSATION = "conversation";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";
    public static final String BOT_ID = "botId";
    public static final String REPLY_TO_ID = "replyToId";
    public static final String TEXT = "text";
    public static final String CONTENT = "content";
    public static final String ENTITIES = "entities";
    public static final String CALL = "call";
    public static final String POST_BACK = "postBack";
    /**
     * The key text is "referenceGrammarId", without the "d" that the constant's name has; lookups
     * use the value, not the name.
     */
    public static final String REFERENCED_GRAMMAR_ID = "referenceGrammarId";
    public static final String SCORE = "score";
    public static final String CONTENT_TYPE = "contentType";
    public static final String CONTENT_URL = "contentUrl";
    public static final String WATERMARK = "watermark";
    public static final String VALUE = "value";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String CAPTION = "caption";
    public static final String ATTACHMENTS = "attachments";
    public static final String TOTAL = "total";
    public static final String TAX = "tax";
    public static final String VAT = "vat";
    public static final String ITEMS = "items";
    public static final String MEMBERS_ADDED = "membersAdded";
    public static final String MEMBERS_REMOVED = "membersRemoved";
    public static final String FACTS = "facts";
    public static final String IMAGE = "image";
    public static final String IMAGES = "images";
    public static final String BUTTONS = "buttons";
    public static final String TAP = "tap";
    public static final String URL = "url";
    public static final String EVENT = "event";
    public static final String AUD = "aud";
    public static final String SUB = "sub";
    public static final String ACTIVITIES = "activities";
    public static final String START = "start";
    public static final String END = "end";
    public static final String BODY = "body";
    /**
     * The value is "clockIns" with a capital I, which the constant name lacks; JSON keys are
     * case-sensitive, so the value's casing is what must match.
     */
    public static final String CLOCKINS = "clockIns";
    public static final String IMAGEURL = "imageUrl";
    public static final String EMAIL = "email";
    public static final String PERSON = "person";
    public static final String TIMEZONE = "timeZone";
    public static final String START_TIMEZONE = "startTimeZone";
    public static final String END_TIMEZONE = "endTimeZone";
    public static final String START_AUTOMATIC = "startAutomatic";
    public static final String END_AUTOMATIC = "endAutomatic";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    /**
     * START_COORDINATES and END_COORDINATES hold the shortened texts "startCoords" and
     * "endCoords", so a search for the longer word will not find these fields in the JSON.
     */
    public static final String START_COORDINATES = "startCoords";
    public static final String END_COORDINATES = "endCoords";
    public static final String PRICE = "price";
    public static final String QUANTITY = "quantity";
    /**
     * The value uses the spelling "colour", so a field spelled "color" would not match it.
     */
    public static final String COLOUR = "colour";
    public static final String EMAILCONTENT = "emailContent";
    public static final String DUEDATE = "dueDate";
    public static final String REMINDERS = "reminders";
    public static final String START_LABEL = "startLabel";
    public static final String END_LABEL = "endLabel";
    public static final String DATE = "date";
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String QUESTIONS = "questions";
    public static final String SUBJECT = "subject";
    public static final String DATE_PERIOD = "datePeriod";
    public static final String WEB_APP = "webApp";
    public static final String FLOW_DATA_BACK = "flowDataBack";
    public static final String IM_BACK = "imBack";
    public static final String OPEN_URL = "openUrl";
}
