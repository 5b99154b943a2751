/*
 * Copies a JSONObject's top-level entries into a new map, with every value stored as a string.
 */
package com.selnonex.talksuitecore.util

import java.util.HashMap
import org.json.JSONObject

object MapUtils {

    @JvmStatic
    fun toMapString(value: JSONObject?): Map<String, String>{

        val map: HashMap<String, String> = HashMap()

        // A null input returns an empty map.
        value?.keys()?.forEach {

            map[it] = value.optString(it)
        }

        return map
    }
}
