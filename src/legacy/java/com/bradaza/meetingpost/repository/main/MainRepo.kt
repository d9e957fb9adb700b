/*
 * Declares the repository the app calls, which combines local storage and remote calls behind one
 * set of suspending operations. clearUserData, getAllSelectedRooms and getRoomsByEmail report
 * status as Constants.RequestResult, while the other status-returning calls use DataResult.
 * deleteEventOnRepo takes the same parameters as deleteEvent plus a MainRepoImpl, and it works
 * through that object's remote and local repositories.
 */
package com.bradaza.meetingpost.repository.main

import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.data.entities.EventEntity
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.entities.TimeZoneEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.request.GetEventReq
import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.data.response.event.GetEventRes
import com.bradaza.meetingpost.data.response.permission.AccountPermRes
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.utils.Constants

import java.time.ZonedDateTime
import java.util.Calendar

interface MainRepo {

    suspend fun clearUserData(): Pair<Constants.RequestResult, String?>

    suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult

    suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>>

    suspend fun getAccountData(): Pair<DataResult, AccountEntity?>

    suspend fun getAllSelectedRooms(): Pair<Constants.RequestResult, List<RoomEntity>>

    /**
     * The room is nullable, so callers must check for null even when the status reports success.
     */
    suspend fun getRoomsByEmail(resourceEmail: String): Pair<Constants.RequestResult, RoomEntity?>

    suspend fun getRoom(roomType: String): DataResult

    suspend fun clearAllRoomAndEvent(): DataResult

    suspend fun clearAllTable(): DataResult

    suspend fun getAvailableRooms(roomType: String, from: String, to: String): Pair<DataResult, List<RoomEntity>>

    suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>>

    /**
     * The remote response is returned nullable next to its status, so callers must check both.
     */
    suspend fun getEvents(request: GetEventReq, saveData: Boolean): Pair<DataResult, GetEventRes?>

    suspend fun getEventsOfMonth(
        resourceEmail: String,
        calendar: Calendar
    ): Pair<DataResult, List<EventEntity>>

    suspend fun getEventsOfSelectedDate(
        resourceEmail: String,
        selectedStart: ZonedDateTime,
        selectedEnd: ZonedDateTime
    ): Pair<DataResult, List<EventEntity>>

    suspend fun getEventsOfThreeMonths(roomEntities: List<RoomEntity>): DataResult

    suspend fun putEvent(type: Int, eventItem: EventItem, request: PutEventReq, allDay: Boolean): DataResult

    /**
     * deleteEventOnRepo copies operate unchanged into the DeleteEventReq it sends.
     */
    suspend fun deleteEvent(eventItem: EventItem, operate: Int): DataResult

    /**
     * Unlike the other reads, this returns Unit and passes its status and event list to callback.
     */
    suspend fun searchEvents(request: GetEventReq, callback: (Pair<DataResult,List<EventEntity>>) -> Unit)

    suspend fun getAccountPerm(): Pair<DataResult, AccountPermRes?>

    /**
     * Unlike MainRemoteRepo.getLicense, this takes no access token, so the implementation must get
     * one itself.
     */
    suspend fun getLicense(): DataResult

    suspend fun gocayinLogout(): DataResult
}
