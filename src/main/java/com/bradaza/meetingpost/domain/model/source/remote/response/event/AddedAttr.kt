/*
 * Holds an event's all-day and multi-day flags with its start and end, both as strings and as
 * several mutable ZonedDateTime values.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import java.time.ZonedDateTime

data class AddedAttr (
        var allDay: Boolean,
        var start: String,
        var end: String,
        var multiDay: Boolean,
        var startDateUTC: ZonedDateTime,
        var endDateUTC: ZonedDateTime,
        var startTimeUTC: ZonedDateTime,
        var endTimeUTC: ZonedDateTime
)
