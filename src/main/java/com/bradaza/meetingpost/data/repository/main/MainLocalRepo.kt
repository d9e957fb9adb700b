/*
 * Declares the suspend operations on locally stored events, rooms, time zones and account data.
 * Every call reports a DataResult status, and each read pairs that status with its data: a list,
 * or a nullable single entity.
 */
package com.bradaza.meetingpost.data.repository.main

import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import java.time.ZonedDateTime

interface MainLocalRepo {
    //Event
    suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>>
    suspend fun saveEvents(eventEntityList: List<EventEntity>): DataResult
    /**
     * The range is given as two zoned instants, so the caller chooses both the boundaries and the
     * time zone.
     */
    suspend fun getEventsOfSelectedDate(resourceEmail: String, selectedStart: ZonedDateTime, selectedEnd: ZonedDateTime): Pair<DataResult, List<EventEntity>>
    suspend fun deleteEventsOfSelectedDate(resourceEmail: String, selectedStart: ZonedDateTime, selectedEnd: ZonedDateTime): DataResult
    suspend fun deleteEvent(eventEntity: EventEntity): DataResult
    //Room
    suspend fun saveRooms(roomEntityList: List<RoomEntity>): DataResult
    suspend fun getAllSelectedRooms(): Pair<DataResult, List<RoomEntity>>
    /**
     * The room is nullable, so callers must handle a status that comes with no entity.
     */
    suspend fun getRoomsByEmail(resourceEmail: String): Pair<DataResult, RoomEntity?>
    //TimeZone
    suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult
    suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>>
    //Account
    suspend fun getAccountData(): Pair<DataResult, AccountEntity?>
    //Other
    suspend fun clearUserData(): DataResult
    /**
     * Clearing comes in three levels: user data, rooms together with events, and every table.
     */
    suspend fun clearAllRoomAndEvent(): DataResult
    suspend fun clearAllTable(): DataResult
}
