/*
 * Checks the data layer under Robolectric. It runs a round trip of rooms, events and time zones
 * through MainLocalRepoImpl on the app's database, and checks the repeat and all-day rules of
 * RepeatEventUtil and EventUtil. Repeat results are checked one chosen day at a time.
 */
package com.bradaza.meetingpost.data

import androidx.test.core.app.ApplicationProvider
import com.bradaza.meetingpost.data.repository.main.MainLocalRepoImpl
import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.eventEntity
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import com.bradaza.meetingpost.utils.event.RepeatEventUtil
import com.bradaza.meetingpost.utils.timezone.TimeZoneUtil
import java.time.LocalDate
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private fun room(id: Int, email: String) = RoomEntity(
        id, 1, email, "Room $id", null, "3F", 8, null, null, null, null, null, null, "TV",
        null, null, null, null, null, null, null, null, null, null
    )

    @Test
    fun databaseRoundTripThroughLocalRepo() = runBlocking {
        val db = MeetingPostDatabase.getDatabase(ApplicationProvider.getApplicationContext())
        val repo = MainLocalRepoImpl(db.roomDao(), db.eventDao(), db.accountDao(), db.timeZoneDao())
        // The database is a singleton that can carry rows from an earlier test, so the tables are
        // cleared first.
        repo.clearAllTable()

        assertTrue(repo.addTimeZoneData(TimeZoneUtil().setTimeZoneData()).isSuccess)
        val zones = repo.getTimeZoneData().second
        assertEquals(124, zones.size)
        // Ids run from 0 to 123 in list order, so each zone's id equals its index.
        zones.forEachIndexed { i, z -> assertEquals(i, z.id) }

        // rooms are shown (displayStatus 1) unless told otherwise
        repo.saveRooms(listOf(room(1, "r1@local"), room(2, "r2@local")))
        // Both rooms come back as selected, in the order they were saved.
        assertEquals(listOf("r1@local", "r2@local"), repo.getAllSelectedRooms().second.map { it.resourceEmail })
        assertEquals("Room 2", repo.getRoomsByEmail("r2@local").second?.name)

        val day = LocalDate.of(2025, 3, 10)
        val today = eventEntity(1, "r1@local", "2025-03-10T12:00:00+00:00", "2025-03-10T13:00:00+00:00")
        val tomorrow = eventEntity(2, "r1@local", "2025-03-11T12:00:00+00:00", "2025-03-11T13:00:00+00:00")
        val otherRoom = eventEntity(3, "r2@local", "2025-03-10T12:00:00+00:00", "2025-03-10T13:00:00+00:00")
        assertTrue(repo.saveEvents(listOf(today, tomorrow, otherRoom)).isSuccess)
        // The window runs from 00:00 to 23:59 of event 1's day in the system zone, converted to
        // UTC. Event 2 falls on the next day and event 3 belongs to r2, so only id 1 is returned.
        val (start, end) = DateTimeConverter().run {
            setTimeAndToUTC(stringISOToSystemZonedDateTime(today.start), 0, 0) to
                setTimeAndToUTC(stringISOToSystemZonedDateTime(today.start), 23, 59)
        }
        assertEquals(listOf(1), repo.getEventsOfSelectedDate("r1@local", start, end).second.map { it.id })
        // Without a date window, both r1 events are returned.
        assertEquals(2, repo.getEventsWithRoom("r1@local").second.size)
        assertEquals(day, DateTimeConverter().isoStringToLocalDate(today.start))

        assertTrue(repo.clearAllRoomAndEvent().isSuccess)
        assertTrue(repo.getAllSelectedRooms().second.isEmpty())
        assertTrue(repo.getEventsWithRoom("r1@local").second.isEmpty())
    }

    @Test
    fun weeklyRepeatShowsOnItsWeekdayUntilItsEndAndSkipsExcludedDates() {
        // Monday 2025-01-06, weekly, the 13th excluded, ends on the 27th
        val weekly = eventEntity(
            7, "r1@local", "2025-01-06T12:00:00+00:00", "2025-01-06T13:00:00+00:00", repeat = 1,
            exDate = "2025-01-13T12:00:00+00:00", until = "2025-01-27T23:00:00+00:00"
        )
        val util = RepeatEventUtil()
        // The 20th is two weeks after the Monday start, is not excluded, and comes before until,
        // so one occurrence appears on that date with the start's time of day.
        val shown = util.handleMeetingRepeatEvent(listOf(weekly), LocalDate.of(2025, 1, 20))
        assertEquals(1, shown.size)
        val occurrence = DateTimeConverter().stringISOToSystemZonedDateTime(shown[0].eventEntity.start)
        assertEquals(LocalDate.of(2025, 1, 20), occurrence.toLocalDate())
        assertEquals(DateTimeConverter().stringISOToSystemZonedDateTime(weekly.start).toLocalTime(), occurrence.toLocalTime())

        // The 13th is the excluded date, the 21st is a Tuesday, and 3 February is after the until
        // date of 27 January, so each gives nothing.
        assertTrue(util.handleMeetingRepeatEvent(listOf(weekly), LocalDate.of(2025, 1, 13)).isEmpty())
        assertTrue(util.handleMeetingRepeatEvent(listOf(weekly), LocalDate.of(2025, 1, 21)).isEmpty())
        assertTrue(util.handleMeetingRepeatEvent(listOf(weekly), LocalDate.of(2025, 2, 3)).isEmpty())
    }

    @Test
    fun repeatOccurrencesStayTimedInAZoneAtUtc() {
        val zone = TimeZone.getDefault()
        // London is at UTC+0 in January, so the occurrence's start string keeps 12:00 and a +00:00
        // offset; the finally block restores the saved zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        try {
            val weekly = eventEntity(8, "r1@local", "2025-01-06T12:00:00+00:00", "2025-01-06T13:00:00+00:00", repeat = 1)
            val shown = RepeatEventUtil().handleMeetingRepeatEvent(listOf(weekly), LocalDate.of(2025, 1, 13))
            assertEquals("2025-01-13T12:00:00+00:00", shown.single().eventEntity.start)
            assertFalse(shown.single().eventEntity.allDay)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun dateOnlyEventsBecomeAllDayOnTheirFirstDay() {
        // Date-only strings whose end is the next day make one all-day event, and the end reads
        // back as 6 January, the same day as the start.
        val attr = EventUtil().checkAddedAttr("20250106", "20250107")
        assertTrue(attr.allDay)
        assertFalse(attr.multiDay)
        val converter = DateTimeConverter()
        assertEquals(LocalDate.of(2025, 1, 6), converter.stringISOToSystemZonedDateTime(attr.end).toLocalDate())
        assertEquals(LocalDate.of(2025, 1, 6), converter.stringISOToSystemZonedDateTime(attr.start).toLocalDate())

        // An end two days after the start marks the event as multi-day.
        val twoDays = EventUtil().checkAddedAttr("20250106", "20250108")
        assertTrue(twoDays.multiDay)
    }
}
