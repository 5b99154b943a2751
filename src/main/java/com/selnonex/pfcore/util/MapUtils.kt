/*
 * Copies a JSONObject's top-level entries into a new string map; a null object yields an empty
 * map.
 */
package com.selnonex.pfcore.util

import org.json.JSONException
import org.json.JSONObject

object MapUtils {
    @JvmStatic
    @Throws(JSONException::class)
    fun toMapString(value: JSONObject?): Map<String, String> {
        val map = HashMap<String, String>()
        val keysItr = value?.keys()
        while (keysItr != null && keysItr.hasNext()) {
            val key = keysItr.next()
            // Non-string values arrive in their string form.
            val s = value!!.optString(key)
            map.put(key, s)
        }
        return map
    }
}
