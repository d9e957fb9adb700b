/*
 * Wraps four local DAOs (rooms, events, accounts, time zones) behind the MainLocalRepo contract.
 * Every call is moved onto Dispatchers.IO, and thrown exceptions become a DataResult instead of
 * escaping. Each method runs one or more DAO calls inside try and returns DataResult(true,
 * "success") with any fetched data. On failure it returns DataResult(false, message) with null or
 * an empty list. Callers therefore check the DataResult flag rather than catching exceptions, and
 * since the class holds no state beyond the injected DAOs, its methods need no particular call
 * order.
 */
package com.bradaza.meetingpost.data.repository.main

import android.util.Log
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marked as a singleton, so one instance with the same DAO set serves every injection point.
 */
@Singleton
class MainLocalRepoImpl @Inject constructor(
    private val roomDao: RoomDao,
    private val eventDao: EventDao,
    private val accountDao: AccountDao,
    private val timeZoneDao: TimeZoneDao
) : MainLocalRepo {

    companion object {
        /**
         * Log tag, used only by clearAllRoomAndEvent.
         */
        private const val TAG = "MainLocalRepoImpl"
    }

    /**
     * Replaces the whole room table with the given list rather than merging into it.
     */
    override suspend fun saveRooms(roomEntityList: List<RoomEntity>): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                // The delete runs first, as a separate call from the insert, so if the insert
                // throws, the table stays empty and the failure result carries the exception
                // message; an empty input list likewise leaves no rooms.
                roomDao.deleteAllRooms()
                roomDao.insertRooms(roomEntityList)
                DataResult(true, "success")
            } catch (e: Exception) {
                // e.message is nullable, and Kotlin's toString on a null gives the text "null", so
                // an exception without a message still yields a non-null string.
                DataResult(false, e.message.toString())
            }
        }
    }

    /**
     * Unlike saveRooms, existing events are not deleted first; how duplicates are handled is left
     * to insertEvents.
     */
    override suspend fun saveEvents(eventEntityList: List<EventEntity>): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                eventDao.insertEvents(eventEntityList)
                DataResult(true, "success")
            } catch (e: Exception) {
                DataResult(false, e.message.toString())
            }
        }
    }

    override suspend fun deleteEvent(eventEntity: EventEntity): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                eventDao.deleteEvent(eventEntity)
                DataResult(true, "success")
            } catch (e: Exception) {
                DataResult(false, e.message.toString())
            }
        }
    }

    /**
     * A successful lookup can still return a null room when nothing matches the email, so callers
     * must check both the flag and the entity.
     */
    override suspend fun getRoomsByEmail(resourceEmail: String): Pair<DataResult, RoomEntity?> {
        return withContext(Dispatchers.IO) {
            try {
                val roomEntity = roomDao.getRoom(resourceEmail)
                Pair(DataResult(true, "success"), roomEntity)
            } catch (e: Exception) {
                Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

    /**
     * On failure the list is empty, which callers cannot tell apart from "no selected rooms"
     * without reading the flag.
     */
    override suspend fun getAllSelectedRooms(): Pair<DataResult, List<RoomEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val roomEntityList = roomDao.getAllSelectedRooms()
                Pair(DataResult(true, "success"), roomEntityList)
            } catch (e: Exception) {
                Pair(DataResult(false, e.message.toString()), listOf())
            }
        }
    }

    /**
     * Returns whatever single account the DAO yields; a null entity with a success flag means no
     * account came back.
     */
    override suspend fun getAccountData(): Pair<DataResult, AccountEntity?> {
        return withContext(Dispatchers.IO) {
            try {
                val accountEntity = accountDao.getAccount()
                Pair(DataResult(true, "success"), accountEntity)
            } catch (e: Exception) {
                Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

    /**
     * Deletes accounts, then rooms, then events; an exception partway stops the sequence and
     * leaves the later tables untouched.
     */
    override suspend fun clearUserData(): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                accountDao.deleteAllAccounts()
                roomDao.deleteAllRooms()
                eventDao.deleteAllEvents()
                DataResult(true, "success")
            } catch (e: Exception) {
                DataResult(false, e.message.toString())
            }
        }
    }

    /**
     * Runs the same three deletions in the same order as clearUserData; neither method touches the
     * time zone table.
     */
    override suspend fun clearAllTable(): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                accountDao.deleteAllAccounts()
                roomDao.deleteAllRooms()
                eventDao.deleteAllEvents()
                DataResult(true, "success")
            } catch (e: Exception) {
                DataResult(false, e.message.toString())
            }
        }
    }

    /**
     * Inserts time zones without clearing the table first, in contrast to saveRooms.
     */
    override suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                timeZoneDao.insertTimeZones(timeZoneEntities)
                DataResult(true, "success")
            } catch (e: Exception) {
                DataResult(false, e.message.toString())
            }
        }
    }

    override suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val timeZoneEntities = timeZoneDao.getAllTimeZone()
                Pair(DataResult(true, "success"), timeZoneEntities)
            } catch (e: Exception) {
                Pair(DataResult(false, e.message.toString()), listOf())
            }
        }
    }

    /**
     * Passes the room email and the start and end bounds straight to the DAO query; whether the
     * bounds are inclusive is decided there.
     */
    override suspend fun getEventsOfSelectedDate(
        resourceEmail: String,
        selectedStart: ZonedDateTime,
        selectedEnd: ZonedDateTime
    ): Pair<DataResult, List<EventEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val eventList = eventDao.getEventWithRoomAndDate(resourceEmail, selectedStart, selectedEnd)
                Pair(DataResult(true, "success"), eventList)
            } catch (e: Exception) {
                Pair(DataResult(false, e.message.toString()), listOf())
            }
        }
    }

    override suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val eventList = eventDao.getEventsWithRoom(resourceEmail)
                Pair(DataResult(true, "success"), eventList)
            } catch (e: Exception) {
                Pair(DataResult(false, e.message.toString()), listOf())
            }
        }
    }

    /**
     * Deletes a room's events in a range using the same three arguments that
     * getEventsOfSelectedDate takes; the matching rule lives in the DAO.
     */
    override suspend fun deleteEventsOfSelectedDate(
        resourceEmail: String,
        selectedStart: ZonedDateTime,
        selectedEnd: ZonedDateTime
    ): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                eventDao.deleteEventWithRoomAndDate(resourceEmail,selectedStart, selectedEnd)
                DataResult(true, "success")
            } catch (e: Exception) {
                DataResult(false, e.message.toString())
            }
        }
    }

    /**
     * Reads each table before deleting it, so the delete and its log line run only when rows
     * exist; an empty table is skipped and still counts as success.
     */
    override suspend fun clearAllRoomAndEvent(): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                if (roomDao.getAllRooms().isNotEmpty()) {
                    roomDao.deleteAllRooms()
                    Log.d(TAG, "clear all rooms success")
                }
                if (eventDao.getAllEvents().isNotEmpty()) {
                    eventDao.deleteAllEvents()
                    Log.d(TAG, "clear all events success")
                }
                DataResult(true, "success")
            } catch (e: Exception) {
                // The log line does not say which step failed; the exception message travels only
                // in the returned result.
                Log.d(TAG, "clear all rooms and events fail")
                DataResult(false, e.message.toString())
            }
        }
    }
}
