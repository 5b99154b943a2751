/*
 * Models a card action, parsed from JSON or built directly, holding a type mapped from the "type"
 * string, a title and a value. An unrecognised type string becomes Type.unknown instead of
 * failing, while an absent "type" key throws JSONException.
 */
package com.selnonex.talksuitecore.model.attachments;

import org.json.JSONException;
import org.json.JSONObject;

public final class Button {

    public static final String URL_OPEN_STICKERS = "peoplefirst://stickers";

    public enum Type {
        unknown,
        openUrl,
        postBack,
        imBack,
        call,
        flowDataBack
    }

    private Type type;
    private String title;
    private String value;

    /**
     * Title and value are null when absent or JSON null, and Attachment.createButtons relies on
     * this to drop untitled buttons.
     */
    public Button(JSONObject jsonObject) throws JSONException {
        String typeValue = jsonObject.getString("type");
        switch(typeValue) {
            case "postBack":
                type = Type.postBack;
                break;
            case "flowDataBack":
                type = Type.flowDataBack;
                break;
            case "openUrl":
                type = Type.openUrl;
                break;
            case "imBack":
                type = Type.imBack;
                break;
            case "call":
                type = Type.call;
                break;
            default:
                type = Type.unknown;
                break;
        }
        title = optString(jsonObject, "title");
        value = optString(jsonObject, "value");
    }

    /**
     * isNull covers both an absent key and a JSON null, so either gives null rather than
     * optString's usual "".
     */
    public static String optString(JSONObject json, String name)
    {
        if (json.isNull(name))
            return null;
        return json.optString(name, null);
    }

    public Button(Type type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
