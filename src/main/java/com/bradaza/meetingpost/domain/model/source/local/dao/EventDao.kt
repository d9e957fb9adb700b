/*
 * Room data access interface for stored events, with lookups by event id or room email and
 * time-window queries. The range queries convert stored columns and ZonedDateTime arguments to
 * Unix seconds with strftime('%s', ...), so comparisons are numeric. A value SQLite cannot parse
 * becomes NULL, and its row never matches.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import java.time.ZonedDateTime

@Dao
interface EventDao {

    @Delete
    fun deleteEvent(eventEntity: EventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(eventEntity: EventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvents(eventEntityList: List<EventEntity>)

    @Query("SELECT * FROM table_event")
    suspend fun getAllEvents(): List<EventEntity>

    /**
     * Without wildcards, LIKE here acts as an ASCII case-insensitive equality.
     */
    @Query("SELECT * FROM table_event WHERE eventId LIKE :eventId")
    fun getEvent(eventId: String): EventEntity

    @Update
    fun updateEvent(eventEntity: EventEntity)

    @Query("SELECT * FROM table_event WHERE resourceEmail LIKE :resourceEmail")
    fun getEventsWithRoom(resourceEmail: String): List<EventEntity>

    /**
     * Keeps events that end at or after now, so one ending exactly now still counts, ordered by
     * start.
     */
    @Query("SELECT * FROM table_event WHERE resourceEmail LIKE :resourceEmail " +
            "AND CAST(strftime('%s', endDateTime) as int) >= CAST(strftime('%s', :nowUTC) as int) " +
            "ORDER BY startDateTime")
    fun getNoExpiredEventsWithRoom(resourceEmail: String, nowUTC: ZonedDateTime): List<EventEntity>

    /**
     * An event overlaps when it ends after the window start and starts before the window end. For
     * example, 10:00–11:00 against an 11:00–12:00 window is excluded.
     */
    @Query("""SELECT * FROM table_event WHERE resourceEmail LIKE :resourceEmail 
            AND CAST(strftime('%s', endDateTime) as int) > CAST(strftime('%s', :startZonedDateTime) as int)
            AND CAST(strftime('%s', startDateTime) as int) < CAST(strftime('%s', :endZonedDateTime) as int)
            """)
    fun getEventWithRoomAndDate(resourceEmail: String, startZonedDateTime: ZonedDateTime, endZonedDateTime: ZonedDateTime): List<EventEntity>

    /**
     * Uses the same overlap predicate as getEventWithRoomAndDate, so it removes exactly the rows
     * that query returns.
     */
    @Query("""DELETE FROM table_event WHERE resourceEmail LIKE :resourceEmail 
            AND CAST(strftime('%s', endDateTime) as int) > CAST(strftime('%s', :startZonedDateTime) as int)
            AND CAST(strftime('%s', startDateTime) as int) < CAST(strftime('%s', :endZonedDateTime) as int)
            """)
    fun deleteEventWithRoomAndDate(resourceEmail: String, startZonedDateTime: ZonedDateTime, endZonedDateTime: ZonedDateTime)

    @Query("DELETE FROM table_event")
    fun deleteAllEvents()

}
