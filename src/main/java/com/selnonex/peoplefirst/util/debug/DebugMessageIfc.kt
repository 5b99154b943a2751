/*
 * Contract for handling a debug message string, given an Android Context to act with.
 */
package com.selnonex.peoplefirst.util.debug

import android.content.Context

interface DebugMessageIfc {
    fun handle(message: String, context: Context)
}
