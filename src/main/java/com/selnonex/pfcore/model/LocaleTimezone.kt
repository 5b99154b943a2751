/*
 * Pairs a locale with a time zone and reads and writes them as one string, the language tag and
 * the zone id joined by an underscore.
 */
package com.selnonex.pfcore.model

import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

data class LocaleTimezone(
    val locale: Locale,
    val timezone: TimeZone
) {
    /**
     * Splits at the first underscore, so "en-US_Europe/Paris" gives tag "en-US" and zone
     * "Europe/Paris".
     */
    constructor(localeTimezone: String) : this(
        Locale.forLanguageTag(localeTimezone.substring(0, localeTimezone.indexOf("_"))),
        SimpleTimeZone.getTimeZone(localeTimezone.substring(localeTimezone.indexOf("_") + 1))
    )

    constructor(locale: String, timezone: String) : this(locale + "_" + timezone)

    override fun toString(): String {
        return locale.toLanguageTag() + "_" + timezone.id
    }
    override fun equals(other: Any?): Boolean {
        // Compares text forms, so any object whose toString matches counts as equal.
        return other != null && this.toString() == other.toString()
    }

    override fun hashCode(): Int {
        var result = locale.hashCode()
        result = 31 * result + timezone.hashCode()
        return result
    }

}
