/*
 * Contract for turning map colour strings into colour values and text colour resources.
 */
package com.selnonex.talksuiteui.services

import android.content.Context

interface MapColourServiceIfc {

    fun getMapResourceColour(context: Context, colour: String): Int

    fun getContrastResourceTextColour(mapColour: String): Int
}
