/*
 * Turns map colour strings into Android colour ints and picks a text colour resource to contrast
 * with a map colour. Hex strings are parsed directly. Known lowercase names map to app colour
 * resources, and anything else falls back to a default colour.
 */
package com.selnonex.talksuiteui.services

import android.content.Context
import android.graphics.Color
import com.selnonex.talksuiteui.R

class MapColourService : MapColourServiceIfc {

    override fun getMapResourceColour(context: Context, colour: String): Int {
        // Hex colours may use the "0x" prefix, which Color.parseColor does not accept
        if (colour.startsWith(GOOGLE_COLOUR_PREFIX) || colour.startsWith(HASH_COLOUR_PREFIX)) {
            // For example, "0xFF0000" becomes "#FF0000" before parsing; replace swaps every "0x"
            // in the string, and a malformed hex value makes Color.parseColor throw
            // IllegalArgumentException.
            return Color.parseColor(colour.replace(GOOGLE_COLOUR_PREFIX, HASH_COLOUR_PREFIX))
        } else when (colour) {
            "black" -> return context.resources.getColor(R.color.clockin_map_black)
            "brown" -> return context.resources.getColor(R.color.clockin_map_brown)
            "green" -> return context.resources.getColor(R.color.clockin_map_green)
            "purple" -> return context.resources.getColor(R.color.clockin_map_purple)
            "yellow" -> return context.resources.getColor(R.color.clockin_map_yellow)
            "blue" -> return context.resources.getColor(R.color.clockin_map_blue)
            "gray" -> return context.resources.getColor(R.color.clockin_map_gray)
            "orange" -> return context.resources.getColor(R.color.clockin_map_orange)
            "red" -> return context.resources.getColor(R.color.clockin_map_red)
            "white" -> return context.resources.getColor(R.color.clockin_map_white)
        }
        // Reached for any name not matched above; matching is case sensitive, so "Black" or ""
        // lands here.
        return context.resources.getColor(R.color.clockin_map_default)
    }

    /**
     * Returns a colour resource id, not a colour int, so the caller must resolve it; only "white"
     * and "yellow" get the bot text colour.
     */
    override fun getContrastResourceTextColour(mapColour: String) =
            when (mapColour) {
                "white", "yellow" -> R.color.text_color_bot
                else -> R.color.textColorPrimary
            }

    companion object {

        private val GOOGLE_COLOUR_PREFIX = "0x"
        private val HASH_COLOUR_PREFIX = "#"
    }
}
