/*
 * Reads three boolean sticker-module flags from a JSON object into StickerPreferences.
 */
package com.selnonex.peoplefirst.model

import org.json.JSONObject

object StickerPreferencesParser {

    private const val MODULE_HOLIDAYS = "holidays"
    private const val MODULE_TIME_EXPENSES = "timeExpenses"
    private const val MODULE_FLEXITIME = "flexitime"

    fun parse(json: JSONObject): StickerPreferences {
        // A missing key, or a value that is neither a boolean nor a "true"/"false" string, gives
        // true, so {} enables all three.
        val holidays = json.optBoolean(MODULE_HOLIDAYS, true)
        val timeExpenses = json.optBoolean(MODULE_TIME_EXPENSES, true)
        val flexitime = json.optBoolean(MODULE_FLEXITIME, true)
        return StickerPreferences(holidays, timeExpenses, flexitime)
    }
}
