/*
 * Wraps four injected DAOs behind suspend calls that run on Dispatchers.IO and never throw
 * ordinary exceptions to the caller. Each method turns success into DataResult(true, "success")
 * and any caught Exception into DataResult(false, message). Read methods return a Pair of that
 * result and the data, falling back to null or an empty list on failure. The only shared state is
 * the DAOs themselves, so calls need no particular order.
 */
package com.bradaza.meetingpost.repository.main

import android.util.Log

import com.bradaza.meetingpost.data.dao.AccountDao
import com.bradaza.meetingpost.data.dao.EventDao
import com.bradaza.meetingpost.data.dao.RoomDao
import com.bradaza.meetingpost.data.dao.TimeZoneDao
import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.data.entities.EventEntity
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.entities.TimeZoneEntity
import com.bradaza.meetingpost.data.result.DataResult

import java.time.ZonedDateTime

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class MainLocalRepoImpl @Inject constructor(
    private val roomDao: RoomDao,
    private val eventDao: EventDao,
    private val accountDao: AccountDao,
    private val timeZoneDao: TimeZoneDao,
) : MainLocalRepo {

    companion object {
        /**
         * Used only as the log tag in clearAllRoomAndEvent.
         */
        private const val TAG = "MainLocalRepoImpl"
    }

    /**
     * Replaces the stored rooms rather than merging: every existing row goes first, then the given
     * list is inserted. An empty list therefore leaves the room table empty.
     */
    override suspend fun saveRooms(roomEntityList: List<RoomEntity>): DataResult =
        try {
            // withContext returns the block's last expression, so the DataResult built inside
            // becomes the method's result.
            withContext(Dispatchers.IO) {
                roomDao.apply {
                    // The delete must come before the insert, or the freshly inserted rooms would
                    // be wiped.
                    deleteAllRooms()
                    insertRooms(roomEntityList)
                }
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            // The message comes from Kotlin's toString on a nullable value, so an exception with
            // no message yields the literal text "null" rather than an empty string.
            DataResult(false, e.message.toString())
        }

    /**
     * Unlike saveRooms, this inserts without clearing first. Existing events stay in the table
     * alongside the new ones.
     */
    override suspend fun saveEvents(eventEntityList: List<EventEntity>): DataResult =
        try {
            withContext(Dispatchers.IO) {
                eventDao.insertEvents(eventEntityList)
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            DataResult(false, e.message.toString())
        }

    override suspend fun deleteEvent(eventEntity: EventEntity): DataResult =
        try {
            withContext(Dispatchers.IO) {
                eventDao.deleteEvent(eventEntity)
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            DataResult(false, e.message.toString())
        }

    /**
     * A success result can still carry a null room, so callers must check both halves of the Pair.
     */
    override suspend fun getRoomsByEmail(resourceEmail: String): Pair<DataResult, RoomEntity?> =
        try {
            withContext(Dispatchers.IO) {
                val room = roomDao.getRoom(resourceEmail)
                // The result is wrapped in a Pair so the catch branch can return the same shape
                // with a null payload.
                Pair(DataResult(true, "success"), room)
            }
        } catch (e: Exception) {
            Pair(DataResult(false, e.message.toString()), null)
        }

    /**
     * The filtering for "selected" rooms happens in the DAO query. On failure the caller gets an
     * empty list, which looks the same as having no selected rooms unless the DataResult is
     * checked.
     */
    override suspend fun getAllSelectedRooms(): Pair<DataResult, List<RoomEntity>> =
        try {
            withContext(Dispatchers.IO) {
                val roomList = roomDao.getAllSelectedRooms()
                Pair(DataResult(true, "success"), roomList)
            }
        } catch (e: Exception) {
            Pair(DataResult(false, e.message.toString()), listOf())
        }

    /**
     * Returns a single account, possibly null, with the same success and failure handling as the
     * room lookup.
     */
    override suspend fun getAccountData(): Pair<DataResult, AccountEntity?> =
        try {
            withContext(Dispatchers.IO) {
                val account = accountDao.getAccount()
                Pair(DataResult(true, "success"), account)
            }
        } catch (e: Exception) {
            Pair(DataResult(false, e.message.toString()), null)
        }

    /**
     * Deletes accounts, then rooms, then events. If a later delete throws, the earlier ones have
     * already taken effect and the failure is still reported.
     */
    override suspend fun clearUserData(): DataResult =
        try {
            withContext(Dispatchers.IO) {
                accountDao.apply {
                    deleteAllAccounts()
                }
                roomDao.deleteAllRooms()
                eventDao.deleteAllEvents()
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            DataResult(false, e.message.toString())
        }

    /**
     * Runs the same three deletes, in the same order, as clearUserData.
     */
    override suspend fun clearAllTable(): DataResult =
        try {
            withContext(Dispatchers.IO) {
                accountDao.apply {
                    deleteAllAccounts()
                }
                roomDao.deleteAllRooms()
                eventDao.deleteAllEvents()
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            DataResult(false, e.message.toString())
        }

    /**
     * Appends time zones without clearing existing rows first.
     */
    override suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult =
        try {
            withContext(Dispatchers.IO) {
                timeZoneDao.insertTimeZones(timeZoneEntities)
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            DataResult(false, e.message.toString())
        }

    override suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>> =
        try {
            withContext(Dispatchers.IO) {
                val list = timeZoneDao.getAllTimeZone()
                Pair(DataResult(true, "success"), list)
            }
        } catch (e: Exception) {
            Pair(DataResult(false, e.message.toString()), listOf())
        }

    /**
     * The date-range filtering is done by the DAO query. This method only forwards the email and
     * both bounds unchanged.
     */
    override suspend fun getEventsOfSelectedDate(
        resourceEmail: String,
        selectedStart: ZonedDateTime,
        selectedEnd: ZonedDateTime
    ): Pair<DataResult, List<EventEntity>> =
        try {
            withContext(Dispatchers.IO) {
                // Both bounds keep their time zones as passed in, and no conversion is done here.
                val eventList = eventDao.getEventWithRoomAndDate(resourceEmail, selectedStart, selectedEnd)
                Pair(DataResult(true, "success"), eventList)
            }
        } catch (e: Exception) {
            Pair(DataResult(false, e.message.toString()), listOf())
        }

    override suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>> =
        try {
            withContext(Dispatchers.IO) {
                val events = eventDao.getEventsWithRoom(resourceEmail)
                Pair(DataResult(true, "success"), events)
            }
        } catch (e: Exception) {
            Pair(DataResult(false, e.message.toString()), listOf())
        }

    /**
     * Empties the room and event tables but leaves accounts and time zones untouched.
     */
    override suspend fun clearAllRoomAndEvent(): DataResult =
        try {
            withContext(Dispatchers.IO) {
                val roomList = roomDao.getAllRooms()
                // Reads the full list only to decide whether to delete and log. An empty table
                // skips both the delete and the log line.
                if (roomList.size > 0) {
                    roomDao.deleteAllRooms()
                    Log.d(TAG, "clear all rooms success")
                }
                val eventList = eventDao.getAllEvents()
                if (eventList.size > 0) {
                    eventDao.deleteAllEvents()
                    Log.d(TAG, "clear all events success")
                }
                // Success is reported even when both tables were already empty and nothing was
                // deleted.
                DataResult(true, "success")
            }
        } catch (e: Exception) {
            // Logs the failure without the exception details, which are passed back only in the
            // DataResult message.
            Log.d(TAG, "clear all rooms and events fail")
            DataResult(false, e.message.toString())
        }

}
