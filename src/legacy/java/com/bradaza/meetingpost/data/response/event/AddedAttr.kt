/*
 * Holds mutable all-day and multi-day flags, with start and end both as strings and as
 * ZonedDateTime values.
 */
package com.bradaza.meetingpost.data.response.event

import java.time.ZonedDateTime

data class AddedAttr(
        var allDay: Boolean,
        var start: String,
        var end: String,
        var multiDay: Boolean,
        var startDateUTC: ZonedDateTime,
        var endDateUTC: ZonedDateTime,
        var startTimeUTC: ZonedDateTime,
        var endTimeUTC: ZonedDateTime
)
