/*
 * Mutable holder for three sticker-module flags, filled by StickerPreferencesParser.
 */
package com.selnonex.peoplefirst.model

data class StickerPreferences(
        var holidays: Boolean,
        var timeExpenses: Boolean,
        var flexitime: Boolean
)
