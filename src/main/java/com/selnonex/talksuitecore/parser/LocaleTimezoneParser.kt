/*
 * Turns a JSON object string into a LocaleTimezone by reading its locale and timeZone string
 * fields.
 */
package com.selnonex.talksuitecore.parser

import com.selnonex.pfcore.model.LocaleTimezone

import org.json.JSONObject

class LocaleTimezoneParser {
    companion object {
        fun parseLocaleTimezone(jsonValue: String): LocaleTimezone {
            val json = JSONObject(jsonValue)
            // getString throws JSONException if the key is absent.
            val locale = json.getString("locale")
            val timeZone = json.getString("timeZone")

            return LocaleTimezone(locale, timeZone)
        }
    }
}
