/*
 * Wraps one attachment JSON object and turns it into either a card model or a quick-reply message.
 * The constructor reads contentType and, when a content object exists, caches its title, subtitle,
 * text, images and buttons. The typed builders that createCard picks by content type read the rest
 * of the content on demand. Callers check isQuickReply and then use createQuickReply; otherwise
 * they use createCard, which returns null for an unknown type, absent content or missing required
 * JSON. Repeated items go through getArrayItems, which builds each element by reflection and drops
 * any element that fails.
 */
package com.selnonex.talksuitecore.model.attachments;

import android.text.TextUtils;

import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.Image;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.card.ActionCard;
import com.selnonex.talksuitecore.model.card.Card;
import com.selnonex.talksuitecore.model.card.ClockInApprovalCard;
import com.selnonex.talksuitecore.model.card.ClockInCard;
import com.selnonex.talksuitecore.model.card.DatePeriodCard;
import com.selnonex.talksuitecore.model.card.EmailCard;
import com.selnonex.talksuitecore.model.card.HeroCard;
import com.selnonex.talksuitecore.model.card.PersonCard;
import com.selnonex.talksuitecore.model.card.ReceiptCard;
import com.selnonex.talksuitecore.model.card.ThumbnailCard;

import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Attachment {

    private static final String TAG = "Attachment";

    private static final String HERO_CARD_CONTENT_TYPE = "application/vnd.microsoft.card.hero";

    private static final String THUMBNAIL_TYPE = "application/vnd.microsoft.card.thumbnail";
    /**
     * Each pair of constants that differ only in their vendor segment, such as PERSON_CARD_TYPE
     * and PERSON_CARD_TYPE_PF, shares one case in createCard, so both spellings yield the same
     * card.
     */
    private static final String PERSON_CARD_TYPE = "application/vnd.talksuite.card.person";
    private static final String PERSON_CARD_TYPE_PF = "application/vnd.peoplefirst.card.person";
    private static final String CLOCKIN_CARD_TYPE = "application/vnd.talksuite.card.timeandattendance.clockIn";
    private static final String CLOCKIN_CARD_TYPE_PF = "application/vnd.peoplefirst.card.timeandattendance.clockIn";
    private static final String CLOCKIN_CARD_APPROVAL_TYPE = "application/vnd.talksuite.card.timeandattendance.clockInApproval";
    private static final String CLOCKIN_CARD_APPROVAL_TYPE_PF = "application/vnd.peoplefirst.card.timeandattendance.clockInApproval";
    private static final String RECEIPT_CARD_TYPE = "application/vnd.microsoft.card.receipt";
    private static final String EMAIL_CARD_TYPE_PF = "application/vnd.talksuite.card.message.email";
    private static final String EMAIL_CARD_TYPE = "application/vnd.peoplefirst.card.message.email";
    private static final String DATE_PERIOD_CARD_TYPE = "application/vnd.talksuite.card.dateperiod";

    /**
     * Used only by createQuickReply.
     */
    private final MessageBuilder messageBuilder;
    /**
     * The raw JSON is kept because getContent re-reads "content" on every call instead of caching
     * it.
     */
    private final JSONObject attachment;
    private final String attachmentType;
    private final String title;
    private final String subtitle;
    private final String text;
    private final List<Button> buttons;
    private final List<Image> images;

    /**
     * Package-private; throws JSONException when "contentType" is absent. The isNull checks treat
     * an absent key and a JSON null alike, so both give an empty string.
     */
    Attachment(JSONObject json, MessageBuilder messageBuilder) throws JSONException {
        this.attachment = json;
        this.messageBuilder = messageBuilder;
        this.attachmentType = json.getString("contentType");
        JSONObject contentJson = getContent();
        if(contentJson != null) {
            this.title = contentJson.isNull("title") ? "" : contentJson.optString("title");
            this.subtitle = contentJson.isNull("subtitle") ? "" : contentJson.optString("subtitle");
            this.text = contentJson.isNull("text") ? "" : contentJson.optString("text");
            this.images = createImages(contentJson);
            this.buttons = createButtons(contentJson);
        }
        else {
            // Without a content object the text fields stay null rather than empty, while the
            // lists are empty so callers can still iterate them.
            this.title = null;
            this.subtitle = null;
            this.text = null;
            this.images = new ArrayList<>();
            this.buttons = new ArrayList<>();
        }
    }

    public String getContentType() {
        return attachmentType;
    }

    public String getContentText() {
        return text;
    }

    public String getContentTitle() {
        return title;
    }

    public String getContentSubtitle() {
        return subtitle;
    }

    /**
     * A non-object element makes optJSONObject return null, and that null is passed to Image as
     * is.
     */
    private List<Image> createImages(JSONObject contentJson) {
        List<Image> imgs = new ArrayList<>();
        JSONArray imagesJson = contentJson.optJSONArray("images");
        if (imagesJson != null) {
            int length = imagesJson.length();
            for (int i = 0; i < length; i++) {
                imgs.add(new Image(imagesJson.optJSONObject(i)));
            }
        }
        return imgs;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Read from the outer attachment object, not from "content"; optString gives "" when the key
     * is absent.
     */
    public String getContentUrl() {
        return attachment.optString("contentUrl");
    }

    /**
     * Buttons whose title is null, from an absent or JSON-null "title", are dropped here. Elements
     * that fail to parse were already skipped by getArrayItems. The raw cast holds because
     * getArrayItems only adds Button instances.
     */
    private List<Button> createButtons(JSONObject contentJson) {
        List<Object> items = getArrayItems(contentJson, "buttons", Button.class);
        List<Button> validButtons = new ArrayList<>(items.size());
        for (Button item : (List<Button>)(List)items) {
            if(item.getTitle() != null) {
                validButtons.add(item);
            }
        }
        return validButtons;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * Parsed again on each call, so every call returns a new list.
     */
    public List<Reminder> getContentReminders() {
        List<Object> items = getArrayItems(getContent(), "reminders", Reminder.class);
        List<Reminder> validReminders = new ArrayList<>(items.size());
        for (Reminder item : (List<Reminder>)(List)items) {
            validReminders.add(item);
        }
        return validReminders;
    }

    private List<ClockIn> getClockIns() {
        List<Object> items = getArrayItems(getContent(), "clockIns", ClockIn.class);
        List<ClockIn> validClockIns = new ArrayList<>(items.size());
        for (ClockIn item : (List<ClockIn>)(List)items) {
            validClockIns.add(item);
        }
        return validClockIns;
    }

    /**
     * Returns null when "person" is missing or is not an object. Name and email default to ""
     * through optString, and the "imageUrl" string is wrapped in an Image.
     */
    private Person getPerson() throws JSONException {
        JSONObject personContent = getContent().optJSONObject("person");
        Person person = null;
        if (personContent != null) {
            personContent = getContent().getJSONObject("person");
            String name = personContent.optString("name");
            String email = personContent.optString("email");
            Image image = new Image(personContent.optString("imageUrl"));
            person = new Person(name, email, image);
        }
        return person;
    }

    /**
     * Returns null without "datePeriod". Start and end are each optional, but a present one must
     * have a "date" in the pattern below, or JSONException or ParseException is thrown; a missing
     * caption is null.
     */
    private DatePeriod getDatePeriod() throws JSONException, ParseException {
        final JSONObject datePeriodJSON = getContent().optJSONObject("datePeriod");
        if(datePeriodJSON == null) {
            return null;
        }
        final JSONObject startJSON = datePeriodJSON.optJSONObject("start");
        final JSONObject endJSON = datePeriodJSON.optJSONObject("end");
        Calendar startDate = null;
        Calendar endDate = null;
        String startCaption = null;
        String endCaption = null;
        if(startJSON != null) {
            startDate = ClockUtils.parseCalendar(startJSON.getString("date"), "yyyy-MM-dd'T'HH:mm:ss'Z'");
            startCaption = startJSON.optString("caption", null);
        }
        if(endJSON != null) {
            endDate = ClockUtils.parseCalendar(endJSON.getString("date"), "yyyy-MM-dd'T'HH:mm:ss'Z'");
            endCaption = endJSON.optString("caption", null);
        }
        return new DatePeriod(startDate, startCaption, endDate, endCaption);
    }

    /**
     * For each element, the public constructor taking a JSONObject is looked up and invoked. Any
     * exception, whether the constructor is missing or it throws on bad data, is logged and that
     * element is skipped. The result can therefore be shorter than the array: for three reminders
     * where the middle one lacks "subject", two are returned.
     */
    private List<Object> getArrayItems(JSONObject parent, String arrayName, Class objectType) {
        List<Object> items = new ArrayList<>();
        JSONArray itemsArray = parent.optJSONArray(arrayName);
        if (itemsArray != null) {
            int length = itemsArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    Constructor con = objectType.getConstructor(JSONObject.class);
                    Object obj = con.newInstance(itemsArray.optJSONObject(i));
                    items.add(obj);
                } catch (Exception ex) {
                    Logger.debug(TAG, objectType.getSimpleName() + " must have a constructor that takes JSONObject");
                }
            }
        }
        return items;
    }

    /**
     * These content getters return "" for absent keys through optString. getContentImage wraps the
     * "image" string, whereas getPerson reads "imageUrl".
     */
    public String getContentName() {
        return getContent().optString("name");
    }

    public String getContentEmail() {
        return getContent().optString("email");
    }

    public Image getContentImage() {
        return new Image(getContent().optString("image"));
    }

    public String getContentEvent() {
        return getContent().optString("event");
    }

    /**
     * Null when "content" is absent or not an object; createCard checks this before calling any
     * typed builder.
     */
    private JSONObject getContent() {
        return attachment.optJSONObject("content");
    }

    /**
     * Each element must be an object with "key" and "value", otherwise JSONException aborts the
     * whole receipt card.
     */
    private List<ReceiptCard.Fact> getReceiptFacts() throws JSONException {
        ArrayList<ReceiptCard.Fact> facts = new ArrayList<>();
        JSONArray factsJSON = getContent().optJSONArray("facts");
        if (factsJSON != null) {
            int length = factsJSON.length();
            for (int i = 0; i < length; i++) {
                JSONObject factJSON = factsJSON.getJSONObject(i);
                String key = factJSON.getString("key");
                String value = factJSON.getString("value");
                facts.add(new ReceiptCard.Fact(key, value));
            }
        }
        return facts;
    }

    /**
     * Each item requires "title" and "price", and quantity is 0 when absent. Every item gets its
     * own Button parsed from the content-level "tap" object, or null when there is none.
     */
    private List<ReceiptCard.Item> getReceiptItems() throws JSONException {
        ArrayList<ReceiptCard.Item> items = new ArrayList<>();
        JSONArray itemsJSON = getContent().optJSONArray("items");
        if (itemsJSON != null) {
            int length = itemsJSON.length();
            for (int i = 0; i < length; i++) {
                JSONObject itemJSON = itemsJSON.getJSONObject(i);
                String title = itemJSON.getString("title");
                String subtitle = itemJSON.optString("subtitle");
                String text = itemJSON.optString("text");
                String price = itemJSON.getString("price");
                int quantity = itemJSON.optInt("quantity");
                items.add(new ReceiptCard.Item(title, subtitle, text, price, quantity, getReceiptButton()));
            }
        }
        return items;
    }

    private Button getReceiptButton() throws JSONException {
        return getContent().optJSONObject("tap") != null ? new Button(getContent().optJSONObject("tap")) : null;
    }

    /**
     * Returns null unless "total" is present; tax and vat fall back to "".
     */
    private ReceiptCard.FinancialInfo getReceiptFinancial() throws JSONException {
        JSONObject contentJson = getContent();
        if(contentJson.has("total")) {
            return new ReceiptCard.FinancialInfo(contentJson.getString("total"), contentJson.optString("tax"), contentJson.optString("vat"));
        }
        else {
            return null;
        }
    }

    /**
     * "emailContent" and its id, subject and body are all required, so a missing one makes
     * createCard return null.
     */
    private EmailContent getEmailContent() throws JSONException {
        JSONObject emailJSON = getContent().getJSONObject("emailContent");
        String id = emailJSON.getString("id");
        String subject = emailJSON.getString("subject");
        String body = emailJSON.getString("body");
        return new EmailContent(id, subject, body);
    }

    /**
     * True only for a hero card with empty title and subtitle, no usable first image and at least
     * one button. Example: a hero attachment with title "", subtitle "", no images and two buttons
     * gives true; giving it title "Hi" gives false. A first image that is not valid counts as no
     * image.
     */
    public boolean isQuickReply() {
        return attachmentType.equals(HERO_CARD_CONTENT_TYPE) &&
               TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle) &&
              (images.size() == 0 || !images.get(0).isValid()) && buttons.size() > 0;
    }

    /**
     * Only meaningful after isQuickReply is true, which ensures the content was present and has at
     * least one button. The buttons are wrapped in a HeroCard and passed on with the content text.
     */
    public Message createQuickReply(String from) {
        return messageBuilder.createQuickReply(new HeroCard(buttons), text, from);
    }

    /**
     * Returns null on an unknown type, absent content, a JSONException from any builder, or an
     * unparsable date period.
     */
    public Card createCard() {
        ActionCard card = null;
        try {
            boolean thumb = false;
            // The first image, if any, becomes the icon of thumbnail, hero and clock-in cards.
            Image icon = images.size() > 0 ? images.get(0) : null;
            switch (attachmentType) {
                // Thumbnail and hero break out of the switch and are built after it; every other
                // case returns inside.
                case THUMBNAIL_TYPE:
                    thumb = true;
                    break;
                case HERO_CARD_CONTENT_TYPE:
                    break;
                case PERSON_CARD_TYPE:
                case PERSON_CARD_TYPE_PF:
                    if (getContent() == null) return card;
                    Person person = new Person(getContentName(), getContentEmail(), getContentImage());
                    return new PersonCard(person, getContentEvent(), buttons, getContentReminders());
                case CLOCKIN_CARD_TYPE:
                case CLOCKIN_CARD_TYPE_PF:
                    if (getContent() == null) return card;
                    return new ClockInCard(title, icon, getClockIns(), buttons);
                case CLOCKIN_CARD_APPROVAL_TYPE:
                case CLOCKIN_CARD_APPROVAL_TYPE_PF:
                    if (getContent() == null) return card;
                    return new ClockInApprovalCard(title, icon, getPerson(), getClockIns(), buttons);

                case RECEIPT_CARD_TYPE:
                    if (getContent() == null) return card;
                    return new ReceiptCard(title, getReceiptFacts(), getReceiptItems(), getReceiptButton(), getReceiptFinancial(), buttons);

                case EMAIL_CARD_TYPE:
                case EMAIL_CARD_TYPE_PF:
                    if (getContent() == null) return card;
                    Person sender = getPerson();
                    return new EmailCard(sender, getEmailContent(), buttons);
                case DATE_PERIOD_CARD_TYPE:
                    if (getContent() == null) return card;
                    // ParseException can only come from getDatePeriod, so it is caught here; the
                    // outer handler catches only JSONException.
                    try {
                        return new DatePeriodCard(getContentTitle(), getContentSubtitle(), getPerson(), getDatePeriod(), buttons);
                    } catch (ParseException ee) {
                        Logger.debug(TAG, "Unable to parse the date period card");
                        return card;
                    }
                default:
                    Logger.error(TAG, "Attachment has invalid content type, " + attachmentType);
                    return card;
            }
            // Reached only for the thumbnail and hero types.
            card = thumb ? new ThumbnailCard(title, subtitle, text, icon, buttons) :
                    new HeroCard(title, subtitle, text, icon, buttons);
        } catch (JSONException ex) {
            Logger.debug(TAG, ex.toString());
        }
        return card;
    }
}
