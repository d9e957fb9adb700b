/*
 * Holds one event row stored by Room in table_event, keyed by the integer id rather than the
 * string eventId. Most times are kept as strings, while the UTC start and end fields are
 * ZonedDateTime values.
 */
package com.bradaza.meetingpost.domain.model.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bradaza.meetingpost.domain.model.source.remote.response.event.ShDate
import java.time.ZonedDateTime

/**
 * Room cannot store ZonedDateTime or List<ShDate> columns by itself, so the database using this
 * entity must register type converters for them.
 */
@Entity(tableName = "table_event")
data class EventEntity(
    @PrimaryKey val id: Int,
    val latestDate: String?,
    val type: Int,

    val eventId: String,
    val eventCreated: String,
    var eventUpdated: String?,
    val resourceEmail: String,
    var summary: String,
    var description: String?,
    val location: String?,
    val creator: String,
    var organizer: String?,
    var originalStart: String,
    var originalEnd: String,

    var start: String,
    var end: String,

    var repeat: Int,
    val rrule: String?,
    val exDate: String?,
    val until: String?,
    val shDate: String?,
    val relativeEventId: String?,
    var earlier: Int,
    var timezone: String?,
    val createdAt: String,
    val updatedAt: String?,
    var allDay: Boolean,
    var multiDay: Boolean,
    var startDateUTC: ZonedDateTime,
    var endDateUTC: ZonedDateTime,
    val shDateList: List<ShDate>,
    var startTimeUTC: ZonedDateTime,
    var endTimeUTC: ZonedDateTime,
    var disable: Boolean
)
