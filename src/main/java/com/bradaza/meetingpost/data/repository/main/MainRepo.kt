/*
 * Declares the operations the rest of the app uses for rooms, events, time zones and account data.
 * Unlike the remote calls, none of its signatures names a CMS or GOCAYIN variant. getLicense takes
 * no access token here, unlike the remote call. Results come back as a DataResult or a
 * Constants.RequestResult status, usually paired with data, so callers check the status before
 * using the paired value.
 */
package com.bradaza.meetingpost.data.repository.main

import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity
import com.bradaza.meetingpost.domain.model.source.remote.request.GetEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.remote.response.event.GetEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetFeatureRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.utils.Constants
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZonedDateTime

interface MainRepo {
    //GocayinLogout
    suspend fun gocayinLogout(): DataResult
    //Account
    suspend fun getLicense(): DataResult
    /**
     * Unlike the remote permission calls, the response is nullable and paired with a status, so a
     * failed call can return no response at all.
     */
    suspend fun getAccountPerm(): Pair<DataResult, AccountPermRes?>
    //Room
    suspend fun getRoom(roomType: String): Pair<DataResult, List<RoomEntity>>
    suspend fun getAvailableRooms(roomType: String, from: String, to: String): Pair<DataResult, List<RoomEntity>>
    /**
     * These two room reads report a Constants.RequestResult, while the matching local calls return
     * a DataResult.
     */
    suspend fun getAllSelectedRooms(): Pair<Constants.RequestResult, List<RoomEntity>>
    suspend fun getRoomsByEmail(resourceEmail: String): Pair<Constants.RequestResult, RoomEntity?>
    suspend fun getRoomFacilities(roomType: String): Pair<DataResult, List<GetFeatureRes.Data>>
    //Event
    suspend fun getEvents(request : GetEventReq, saveData: Boolean): Pair<DataResult, GetEventRes?>
    suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>>
    /**
     * Takes many rooms and a single date but returns only a status, so no events are handed back
     * through this call.
     */
    suspend fun getEventsOfThreeMonths(roomEntities: List<RoomEntity>, localDate: LocalDate): DataResult
    suspend fun getEventsOfMonth(resourceEmail: String, yearMonth: YearMonth): Pair<DataResult, List<EventEntity>>
    suspend fun getEventsOfSelectedDate(resourceEmail: String, selectedStart: ZonedDateTime, selectedEnd: ZonedDateTime): Pair<DataResult, List<EventEntity>>
    suspend fun putEvent(eventItem: EventItem?, request: PutEventReq, allDay: Boolean): DataResult
    /**
     * operate is a plain Int, and its accepted values are not defined in this interface.
     */
    suspend fun deleteEvent(eventItem: EventItem, operate: Int): DataResult
    suspend fun deleteEventsOfSelectedDate(resourceEmail: String, selectedStart: ZonedDateTime, selectedEnd: ZonedDateTime): DataResult
    suspend fun searchEvents(request:GetEventReq): Pair<DataResult, List<EventEntity>>
    //TimeZone
    suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult
    suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>>
    //Account
    suspend fun getAccountData(): Pair<DataResult, AccountEntity?>
    //Other
    suspend fun clearUserData(): Pair<Constants.RequestResult, String>
    /**
     * clearUserData above returns a RequestResult with a String, while these two return a
     * DataResult, like the local calls.
     */
    suspend fun clearAllRoomAndEvent(): DataResult
    suspend fun clearAllTable(): DataResult
}
