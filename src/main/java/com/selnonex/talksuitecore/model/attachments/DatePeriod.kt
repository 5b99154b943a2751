/*
 * Holds an optional start and end date, each with an editable caption.
 */
package com.selnonex.talksuitecore.model.attachments

import java.util.Calendar

data class DatePeriod(
        val startDate: Calendar?,
        var startDateCap: String?,
        val endDate: Calendar?,
        var endDateCap: String?
)
