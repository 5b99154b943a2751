/*
 * Turns a date-period card's nullable title, subtitle, person and DatePeriod into values ready for
 * display: visibility flags, localized weekday and long-date strings, and From/To prefixes, each
 * computed when asked. Two private helpers pass each Calendar's time to ClockUtils and return null
 * when a date is missing. predictSizeScore adds fixed weights for whichever parts are present.
 */
package com.selnonex.talksuitecore.model.card

import com.google.common.base.Strings
import com.selnonex.pfcore.util.ClockUtils
import com.selnonex.talksuitecore.model.attachments.Button
import com.selnonex.talksuitecore.model.attachments.DatePeriod
import com.selnonex.talksuitecore.model.attachments.Person
import java.util.Calendar

data class DatePeriodCard(
        var title: String?,
        var subtitle: String?,
        val person: Person?,
        val datePeriod: DatePeriod?,
        var buttonList: List<Button>
) : ActionCard(6, buttonList) {

    fun getTitleVisibility(): Boolean {
        return !Strings.isNullOrEmpty(title)
    }

    fun getPersonVisibility(): Boolean {
        return person != null
    }

    fun getSubtitleVisibility(): Boolean {
        return !Strings.isNullOrEmpty(subtitle)
    }

    /**
     * Falls back to a placeholder Person built from an empty string and two nulls, so callers get
     * a non-null value even when getPersonVisibility is false.
     */
    fun getNonNullPerson(): Person {
        val nonNullPerson: Person = if (getPersonVisibility()) person!! else Person(
                "", null, null)
        return nonNullPerson
    }

    fun getStartDayOfWeek(): String? {
        return getDayOfTheWeek(datePeriod?.startDate)
    }

    fun getEndDayOfWeek(): String? {
        return getDayOfTheWeek(datePeriod?.endDate)
    }

    // Prefixes are only shown when the period has an end date
    fun getStartPrefix(): String? {
        return if (datePeriod?.endDate != null) "From" else null
    }

    fun getEndPrefix(): String? {
        return if (datePeriod?.endDate != null) "To" else null
    }

    fun getStartMonthYear(): String? {
        return getFormatteddDate(datePeriod?.startDate)
    }

    fun getEndMonthYear(): String? {
        return getFormatteddDate(datePeriod?.endDate)
    }

    /**
     * A caption shows only when its date and a non-empty caption both exist, so a caption attached
     * to a missing date stays hidden.
     */
    fun getStartDateCaptionVisibility(): Boolean {
        return datePeriod?.startDate != null && !Strings.isNullOrEmpty(datePeriod.startDateCap)
    }

    fun getEndDateCaptionVisibility(): Boolean {
        return datePeriod?.endDate != null && !Strings.isNullOrEmpty(datePeriod.endDateCap)
    }

    private fun getDayOfTheWeek(cal: Calendar?): String? {
        return if (cal == null) null else ClockUtils.getDayOfTheWeekFullLocalised(cal.time)
    }

    private fun getFormatteddDate(cal: Calendar?): String? {
        return if (cal == null) null else ClockUtils.getSimpleLocalisedLongDate(cal.time)
    }

    /**
     * Title and subtitle score when non-null even if empty, unlike their visibility checks.
     * Example: a title, a subtitle, only a start date and two buttons give 10+10+30+40 = 90.
     */
    override fun predictSizeScore(): Int {
        var score = 0

        if (title != null) score += 10
        if (subtitle != null) score += 10
        if (person != null) score += 50
        if (datePeriod?.startDate != null) score += 30
        if (datePeriod?.endDate != null) score += 30
        if (getButtons() != null) score += getButtons()!!.size * 20

        return score
    }

    companion object {
        private val FROM: String = "From"
        private val TO: String = "To"
    }

}
