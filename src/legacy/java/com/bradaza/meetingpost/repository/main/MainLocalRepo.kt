/*
 * Declares the suspending local-storage operations behind the main repository, covering the
 * account, time zones, rooms and events. Each call reports its status as a DataResult. Reads pair
 * that status with their data, and the single-entity lookups can return null.
 */
package com.bradaza.meetingpost.repository.main

import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.data.entities.EventEntity
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.entities.TimeZoneEntity
import com.bradaza.meetingpost.data.result.DataResult

import java.time.ZonedDateTime

interface MainLocalRepo {

    suspend fun clearUserData(): DataResult

    suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult

    suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>>

    suspend fun getAccountData(): Pair<DataResult, AccountEntity?>

    suspend fun getAllSelectedRooms(): Pair<DataResult, List<RoomEntity>>

    suspend fun getRoomsByEmail(resourceEmail: String): Pair<DataResult, RoomEntity?>

    suspend fun saveRooms(roomEntityList: List<RoomEntity>): DataResult

    suspend fun clearAllRoomAndEvent(): DataResult

    suspend fun clearAllTable(): DataResult

    suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>>

    suspend fun saveEvents(eventEntityList: List<EventEntity>): DataResult

    /**
     * The room's events are filtered to the window between selectedStart and selectedEnd. How the
     * two bounds are compared is set by the implementation, not by this signature.
     */
    suspend fun getEventsOfSelectedDate(
        resourceEmail: String,
        selectedStart: ZonedDateTime,
        selectedEnd: ZonedDateTime
    ): Pair<DataResult, List<EventEntity>>

    /**
     * deleteEventOnRepo calls this only after the remote delete has succeeded, and it throws when
     * the returned isSuccess is false.
     */
    suspend fun deleteEvent(eventEntity: EventEntity): DataResult

}
