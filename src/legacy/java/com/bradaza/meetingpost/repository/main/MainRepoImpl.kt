/*
 * Wraps two data sources, a remote repository and a local database repository, behind one MainRepo
 * interface. Most remote calls choose between a CMS endpoint and a GOCAYIN endpoint based on the
 * logged-in account type. Any non-zero response code, and any local failure, is turned into a
 * thrown exception. Each public method catches that exception and returns it as a failed
 * DataResult or RequestResult, so callers receive a result object rather than an exception. Event
 * fetches can also write the converted entities to the database, and getEventsOfThreeMonths builds
 * its paging on top of getEvents.
 */
package com.bradaza.meetingpost.repository.main

import android.util.Log
import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.data.entities.EventEntity
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.entities.TimeZoneEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.request.GetEventReq
import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.data.response.event.GetEventRes
import com.bradaza.meetingpost.data.response.permission.AccountPermRes
import com.bradaza.meetingpost.data.response.room.GetRoomRes
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.DatabaseConverter
import com.bradaza.meetingpost.utils.DateTimeConverter
import com.bradaza.meetingpost.utils.EventUtil
import com.bradaza.meetingpost.utils.GlobalVariables
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * One instance is shared through injection. The class holds no state of its own, but reads
 * GlobalVariables.loginAccount and writes GlobalVariables.roomLimit.
 */
@Singleton
class MainRepoImpl @Inject constructor(
    private val mainLocalRepo: MainLocalRepo,
    private val mainRemoteRepo: MainRemoteRepo
) : MainRepo {

    /**
     * Runs on the caller's dispatcher, because it has no withContext. On success it returns the
     * raw permission response together with the server message; on failure it returns null.
     */
    override suspend fun getAccountPerm(): Pair<DataResult, AccountPermRes?> {
        return try {
            Log.d(TAG, "getAccountPerm()")
            // Only accountType 0 selects the CMS endpoint. Any other value, and a null
            // loginAccount, falls through to the GOCAYIN endpoint. The same rule is repeated in
            // getRoom, getAvailableRooms and getEvents.
            val response = if (GlobalVariables.loginAccount?.accountType == 0) {
                mainRemoteRepo.getCMSAccountPerm()
            } else {
                mainRemoteRepo.getGOCAYINAccountPerm()
            }

            // The server can answer without a transport error and still report failure through
            // code. Any non-zero code is thrown with the server's message, so that the catch below
            // builds the failed result.
            if (response.code != 0) {
                throw Exception(response.msg)
            }

            Pair(DataResult(true, response.msg), response)
        } catch (e: Exception) {
            Log.d(TAG, "getAccountPerm error: ${e.message}")
            // e.message may be null, and toString() then yields the text "null" rather than
            // throwing.
            Pair(DataResult(false, e.message.toString()), null)
        }
    }

    // 取得會議室
    override suspend fun getRoom(roomType: String): DataResult {
        // Fetches the rooms of roomType, records the server's room limit and persists the rooms.
        // The method reports success only if both the remote call and the local save succeed.
        return try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getRoom()")
                val response = if (GlobalVariables.loginAccount?.accountType == 0) {
                    mainRemoteRepo.getCMSRoom(roomType)
                } else {
                    mainRemoteRepo.getGOCAYINRoom(roomType)
                }

                if (response.code != 0) {
                    throw Exception(response.msg)
                }

                // 儲存上限
                if (response.limit != null) {
                    // The stored limit is overwritten only when the server sends one. A response
                    // without a limit leaves the previous global value in place.
                    GlobalVariables.roomLimit = response.limit
                }

                // 儲存至Database
                val roomEntities = convertResToRoomEntities(response)
                // The rooms are saved only after the code check has passed, so a failed remote
                // call never touches the database.
                val result = mainLocalRepo.saveRooms(roomEntities)
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                // The success message comes from the local save, not from the server response.
                DataResult(true, result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getRoom error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    // 取的可用的會議室
    override suspend fun getAvailableRooms(roomType: String, from: String, to: String): Pair<DataResult, List<RoomEntity>> {
        // Same remote lookup and conversion as getRoom, but the rooms come back to the caller and
        // are not written to the database. A failure returns an empty list rather than null.
        return try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getAvailableRooms()")
                val response = if (GlobalVariables.loginAccount?.accountType == 0) {
                    mainRemoteRepo.getCMSAvailableRoom(roomType, from, to)
                } else {
                    mainRemoteRepo.getGOCAYINAvailableRoom(roomType, from, to)
                }

                if (response.code != 0) {
                    throw Exception(response.msg)
                }

                val roomEntities = convertResToRoomEntities(response)

                Pair(DataResult(true, response.msg), roomEntities)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getAvailableRooms error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    // 取得會議室會議
    override suspend fun getEvents(
        request: GetEventReq,
        saveData: Boolean
    ): Pair<DataResult, GetEventRes?> {
        // Returns the raw GetEventRes and not entities, so callers that need entities convert it
        // themselves. When saveData is true, the events are persisted before the method returns.
        return try {
            Log.d(TAG, "getEvents()")
            val response = if (GlobalVariables.loginAccount?.accountType == 0) {
                mainRemoteRepo.getCMSEvent(request)
            } else {
                mainRemoteRepo.getGOCAYINEvent(request)
            }

            if (response.code != 0) {
                throw Exception(response.msg)
            }

            Log.d(TAG, "get event response:$response")
            // The conversion runs whether or not saveData is set. Its result is used only for the
            // save.
            val eventEntities = convertResToEventEntities(response)

            // 是否儲存資料
            if (saveData) {
                // 儲存至Database
                val result = mainLocalRepo.saveEvents(eventEntities)
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                // Both branches return the same pair. saveData changes only whether the local
                // save, and its possible failure, happens first.
                Pair(DataResult(true, response.msg), response)
            } else {
                Pair(DataResult(true, response.msg), response)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getEvents error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), null)
        }
    }

    /**
     * Loads events for every room in turn, and stores each page through getEvents(…, true). Each
     * room starts from a window reaching from one month before now to one month after now. The
     * window then moves forward one month at a time until at least five events have been seen, the
     * window end passes the server's latestDate, or a page comes back empty. The first failed
     * request aborts the whole method, but pages already saved for earlier rooms stay in the
     * database.
     */
    override suspend fun getEventsOfThreeMonths(roomEntities: List<RoomEntity>): DataResult {
        return try {
            Log.d(TAG, "getEventsOfThreeMonths()")
            Log.d(TAG, "roomEntities: $roomEntities")

            // Counts requests across all rooms. It is used only for logging.
            var apiCount = 0
            roomEntities.forEachIndexed { index, roomEntity ->
                Log.d(TAG, "roomEntity name: ${roomEntity.name}")
                // Example: if "now" is 15 March, the first window runs from 15 February to 15
                // April. A later window would run from 15 April to 15 May.
                var start = getInitDateTimeSting(-1)
                var end = getInitDateTimeSting(1)
                var eventCount = 0
                var isBeyondLatestDate = false
                var isNoData = false
                // The three exit conditions are checked per room, and they reset for each room.
                while (eventCount < 5 && !isBeyondLatestDate && !isNoData) {
                    Log.d(TAG, "call api 次數: $apiCount")
                    apiCount++
                    Log.d(TAG, "get event start: $start")
                    Log.d(TAG, "get event end: $end")
                    val request = GetEventReq("all", roomEntity.resourceEmail, start, end, null)
                    // Pause before requesting the rooms at index 1, 11, 21, ...
                    if (index % 10 == 1) {
                        // This wait sits inside the while loop. For rooms at index 1, 11, 21 and
                        // so on, every page request waits 1200 ms, not only the first one.
                        delay(1200)
                    }
                    // getEvents handles its own exceptions and reports them through result.first.
                    // That is why the success flag is checked explicitly here.
                    val result = getEvents(request, true)

                    if (!result.first.isSuccess) {
                        // Throwing exits both loops, so the remaining rooms are not fetched.
                        throw Exception(result.first.msg)
                    }
                    result.second?.let { response ->
                        if (response.data.isEmpty()) {
                            Log.d(TAG, "No Data")
                            // An empty page ends paging for this room even if fewer than five
                            // events were found.
                            isNoData = true
                        } else {
                            // Check if the end date exceeds the latest date
                            isBeyondLatestDate =
                                checkBeyondLatestDate(end, response.latestDate)
                            Log.d(TAG, "beyondLatestDate: $isBeyondLatestDate")

                            // lastIndex + 1 equals the page size. For example, pages of 2 and then
                            // 3 events give a count of 5, which stops the loop without moving the
                            // window again.
                            eventCount += response.data.lastIndex + 1
                            if (eventCount < 5) {
                                Log.d(TAG, "count < 5")
                                // get next month event
                                start = end
                                // The new window starts where the old one ended and runs one month
                                // further. The end is computed from the new start, so the two
                                // windows do not overlap.
                                end = getEndDateTimeSting(start = start)
                            }
                        }
                    }
                }
            }
            // Success here means no request failed. A room can still end with fewer than five
            // events stored.
            DataResult(true, "success")
        } catch (e: Exception) {
            Log.d(TAG, "getEventsOfThreeMonths error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun getEventsOfMonth(
        resourceEmail: String,
        calendar: Calendar
    ): Pair<DataResult, List<EventEntity>> {
        // Requests and persists one calendar month of events for a room. It then returns them as
        // entities, converting the response a second time because getEvents returns only the raw
        // response.
        return try {
            Log.d(TAG, "getEventsOfMonth()")
            val (start, end) = getMonthDateTimeString(calendar)
            val request = GetEventReq("all", resourceEmail, start, end, null)
            // A false result carries the failure message from getEvents, and that message is
            // rethrown so it reaches the catch.
            val (result, res) = getEvents(request, true)
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            res?.let { response ->
                val eventEntities = convertResToEventEntities(response)
                // A successful result with a null response also counts as failure: the elvis
                // branch below throws with the same message.
                Pair(DataResult(true, result.msg), eventEntities)
            } ?: throw Exception(result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "getEventsOfMonth error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun putEvent(
        type: Int,
        eventItem: EventItem?,
        request: PutEventReq,
        allDay: Boolean
    ): DataResult {
        // Passes the request and this repository to putEventWork on the IO dispatcher. The type,
        // eventItem and allDay parameters are not read in this method. Any exception thrown out of
        // putEventWork becomes a failed DataResult.
        return try {
            withContext(Dispatchers.IO) {
                putEventWork(request, this@MainRepoImpl)
            }
        } catch (e: Exception) {
            Log.d(TAG, "putEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun deleteEvent(eventItem: EventItem?, operate: Int): DataResult {
        return try {
            withContext(Dispatchers.IO) {
                // Passes this instance as the repository argument, so deleteEventWork can call
                // back into it. Exceptions escaping it are reported as a failed DataResult.
                deleteEventWork(eventItem, operate, this@MainRepoImpl)
            }
        } catch (e: Exception) {
            Log.d(TAG, "deleteEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun searchEvents(
        request: GetEventReq,
        callback: (result: Pair<DataResult, List<EventEntity>>) -> Unit
    ) {
        // Reports through the callback instead of a return value. It passes false so that search
        // results are never written to the database.
        try {
            Log.d(TAG, "searchEvents()")
            val (result, res) = getEvents(request, false)
            Log.d(TAG, "result: $result")
            Log.d(TAG, "response: $res")
            // A failed getEvents returns a null response. The callback then still receives the
            // failure result, paired with an empty list.
            val eventEntities = if (res == null) emptyList() else convertResToEventEntities(res)
            Log.d(TAG, "searchEvents eventEntities: $eventEntities")
            callback(Pair(result, eventEntities))
        } catch (e: Exception) {
            Log.d(TAG, "searchEvents error: ${e.message}")
            callback(Pair(DataResult(false, e.message.toString()), emptyList()))
        }
    }

    override suspend fun getLicense(): DataResult {
        return try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getLicense()")
                // The account's access token is sent as a Bearer authorization value. The remote
                // call returns a DataResult directly, with no response code to inspect.
                val accessToken = "Bearer ${GlobalVariables.loginAccount?.accessToken}"
                val result = mainRemoteRepo.getLicense(accessToken)
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                DataResult(true, result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getLicense error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun getRoomsByEmail(resourceEmail: String): Pair<Constants.RequestResult, RoomEntity?> {
        return try {
            Log.d(TAG, "getRoomsByEmail()")
            // Reads only from the local database. The message is dropped: callers see just SUCCESS
            // or FAIL, and a null room on failure.
            val (result, date) = mainLocalRepo.getRoomsByEmail(resourceEmail)
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            Pair(Constants.RequestResult.SUCCESS, date)
        } catch (e: Exception) {
            Log.d(TAG, "fail: ${e.message}")
            Pair(Constants.RequestResult.FAIL, null)
        }
    }

    override suspend fun getAllSelectedRooms(): Pair<Constants.RequestResult, List<RoomEntity>> {
        return try {
            Log.d(TAG, "getAllSelectedRooms()")
            // Local-only query. On failure the message is logged and an empty list is returned
            // with FAIL.
            val (result, data) = mainLocalRepo.getAllSelectedRooms()
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            Pair(Constants.RequestResult.SUCCESS, data)
        } catch (e: Exception) {
            Log.d(TAG, "getAllSelectedRooms error: ${e.message}")
            Pair(Constants.RequestResult.FAIL, emptyList())
        }
    }

    override suspend fun getAccountData(): Pair<DataResult, AccountEntity?> {
        return try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getAccountData()")
                // The local read is moved to the IO dispatcher. On failure the entity is null
                // rather than a default account.
                val (result, entity) = mainLocalRepo.getAccountData()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                Pair(DataResult(true, result.msg), entity)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getAccountData error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), null)
        }
    }

    override suspend fun clearUserData(): Pair<Constants.RequestResult, String> {
        return try {
            Log.d(TAG, "clearUserData()")
            // On success the fixed text "success" is returned. On failure the exception message is
            // returned instead, so the String slot carries the message in both cases.
            val result = mainLocalRepo.clearUserData()
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            Pair(Constants.RequestResult.SUCCESS, "success")
        } catch (e: Exception) {
            Log.d(TAG, "clearUserData error: ${e.message}")
            Pair(Constants.RequestResult.FAIL, e.message.toString())
        }
    }

    override suspend fun gocayinLogout(): DataResult {
        return try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "gocayinLogout()")
                // Runs on the IO dispatcher and changes no local state. Local data has to be
                // cleared separately, through clearUserData or clearAllTable.
                val result = mainRemoteRepo.gocayinLogout()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                DataResult(true, result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "gocayinLogout error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun clearAllTable(): DataResult {
        return try {
            Log.d(TAG, "clearAllTable()")
            // Delegates wholesale clearing to the local repository. A local failure message comes
            // back as a failed DataResult.
            val result = mainLocalRepo.clearAllTable()
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            DataResult(true, result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "clearAllTable error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult {
        return try {
            Log.d(TAG, "addTimeZoneData()")
            // The list is handed to the local repository as is. This method does no checks for
            // duplicates or for an empty list.
            val result = mainLocalRepo.addTimeZoneData(timeZoneEntities)
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            DataResult(true, result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "addTimeZoneData error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>> {
        return try {
            Log.d(TAG, "getTimeZoneData()")
            // On failure the list is empty rather than null, so callers can iterate it without a
            // null check.
            val (result, data) = mainLocalRepo.getTimeZoneData()
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            Pair(DataResult(true, result.msg), data)
        } catch (e: Exception) {
            Log.d(TAG, "getTimeZoneData error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun getEventsOfSelectedDate(
        resourceEmail: String,
        selectedStart: ZonedDateTime,
        selectedEnd: ZonedDateTime
    ): Pair<DataResult, List<EventEntity>> {
        return try {
            Log.d(TAG, "getEventsOfSelectedDate()")
            // The date range filtering is done by the local repository. This method adds only the
            // conversion of failures into an empty list.
            val (result, data) = mainLocalRepo.getEventsOfSelectedDate(
                resourceEmail,
                selectedStart,
                selectedEnd
            )
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            Pair(DataResult(true, result.msg), data)
        } catch (e: Exception) {
            Log.d(TAG, "getEventsOfSelectedDate error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>> {
        return try {
            Log.d(TAG, "getEventsWithRoom() -> resourceEmail: $resourceEmail")
            // Reads the stored events for one room. Unlike getEventsOfMonth, it makes no network
            // call.
            val (result, data) = mainLocalRepo.getEventsWithRoom(resourceEmail)
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            Pair(DataResult(true, result.msg), data)
        } catch (e: Exception) {
            Log.d(TAG, "getEventsWithRoom error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun clearAllRoomAndEvent(): DataResult {
        return try {
            Log.d(TAG, "clearAllRoomAndEvent()")
            // On success the local repository's message is passed on. On failure it is rethrown,
            // so the caller always receives a DataResult.
            val result = mainLocalRepo.clearAllRoomAndEvent()
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }
            DataResult(true, result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "clearAllRoomAndEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    private fun convertResToRoomEntities(response: GetRoomRes): List<RoomEntity> {
        // Copies each room field for field, keeping the server's order. Empty response data gives
        // an empty list.
        val roomEntities = mutableListOf<RoomEntity>()
        response.data.forEach { room ->
            val roomEntity = RoomEntity(
                id = room.id,
                type = room.type,
                resourceEmail = room.resourceEmail,
                name = room.name,
                buildingId = room.buildingId,
                floor = room.floor,
                capacity = room.capacity,
                templateName = room.templateName,
                logo = room.logo,
                isShare = room.isShare,
                isPlayNoEvent = room.isPlayNoEvent,
                playNoEventSetting = room.playNoEventSetting,
                facility = room.facility,
                features = room.features,
                button = room.button,
                showExp = room.showExp,
                playbackId = room.playbackId,
                refreshId = room.refreshId,
                domain = room.domain,
                createdAt = room.createdAt,
                updatedAt = room.updatedAt,
                deleteItems = room.deleteItems,
                deletedAt = room.deletedAt,
                isQuick = room.isQuick,
            )
            roomEntities.add(roomEntity)
        }
        return roomEntities.toList()
    }

    private fun convertResToEventEntities(response: GetEventRes): List<EventEntity> {
        // Builds one EventEntity per event, with times normalised by EventUtil. Every entity is
        // stamped with the response-wide latestDate and with isCheckTwoMonth set to false. New
        // converter and util instances are created on every call.
        val eventEntities = mutableListOf<EventEntity>()
        val databaseConverter = DatabaseConverter()
        val eventUtil = EventUtil()
        response.data.forEach { event ->
            val checkAddedAttr = eventUtil.checkAddedAttr(event.start, event.end)
            val eventEntity = EventEntity(
                eventRowId = event.id,
                latestDate = response.latestDate,
                type = event.type,
                eventId = event.eventId,
                eventCreated = event.eventCreated,
                eventUpdated = event.eventUpdated,
                resourceEmail = event.resourceEmail,
                summary = event.summary,
                description = event.description,
                location = event.location,
                creator = event.creator,
                organizer = event.organizer,
                start = checkAddedAttr.start,
                end = checkAddedAttr.end,
                startUTC = checkAddedAttr.start,
                endUTC = checkAddedAttr.end,
                repeat = event.repeat,
                rrule = event.rrule,
                exDate = eventUtil.checkExDate(event.exDate),
                until = event.until,
                shDate = event.shDate,
                relativeEventId = event.relativeEventId,
                earlier = event.earlier,
                timezone = event.timezone,
                createdAt = event.createdAt,
                updatedAt = event.updatedAt,
                allDayFake = checkAddedAttr.allDay,
                multiDay = checkAddedAttr.multiDay,
                startDateUTC = checkAddedAttr.startDateUTC,
                endDateUTC = checkAddedAttr.endDateUTC,
                shDateUTC = databaseConverter.stringToShDateList(event.shDate),
                startTimeUTC = checkAddedAttr.startTimeUTC,
                endTimeUTC = checkAddedAttr.endTimeUTC,
                isCheckTwoMonth = false,
            )
            eventEntities.add(eventEntity)
        }
        return eventEntities
    }

    /**
     * Shifts the converter's current calendar by month months and formats it for an event request.
     * For example, -1 gives the same moment one month earlier, and 1 gives it one month later.
     */
    private fun getInitDateTimeSting(month: Int): String {
        val dateTimeConverter = DateTimeConverter()
        val currentCalendar = dateTimeConverter.currentCalendar
        currentCalendar.add(Calendar.MONTH, month)
        return dateTimeConverter.calendarToGetEventString(currentCalendar)
    }

    private fun getEndDateTimeSting(start: String): String {
        // start must use the same format that zonedDateTimeToGetEventString produces, because the
        // result becomes the next start when paging.
        val startTime = DateTimeConverter().stringToZonedDateTime(start)
        val newStartTime = startTime.plusMonths(1)
        return DateTimeConverter().zonedDateTimeToGetEventString(newStartTime)
    }

    /**
     * Both bounds are built on clones, so the caller's calendar is left unchanged. Example: any
     * time on 10 February 2024 gives 1 February 00:00:00 to 29 February 23:59:59.
     */
    private fun getMonthDateTimeString(calendar: Calendar): Pair<String, String> {
        // From
        val fromCalendar = calendar.clone() as Calendar
        // Setting day, hour, minute and second moves the start to the first moment of the month.
        // Milliseconds keep the input value.
        fromCalendar[Calendar.DAY_OF_MONTH] = 1
        fromCalendar[Calendar.HOUR_OF_DAY] = 0
        fromCalendar[Calendar.MINUTE] = 0
        fromCalendar[Calendar.SECOND] = 0

        // To
        val toCalendar = calendar.clone() as Calendar
        // The actual maximum is read from the month of the input calendar, so a short month ends
        // on its own last day. For example, April gives 30.
        toCalendar[Calendar.DAY_OF_MONTH] =
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        toCalendar[Calendar.HOUR_OF_DAY] = 23
        toCalendar[Calendar.MINUTE] = 59
        toCalendar[Calendar.SECOND] = 59

        // Format from/to string
        val fromString = DateTimeConverter().calendarToGetEventString(fromCalendar)
        val toString = DateTimeConverter().calendarToGetEventString(toCalendar)
        Log.d(TAG, "fromString: $fromString, toString: $toString")
        return Pair(fromString, toString)
    }

    // The end date check whether it exceeds the latest date
    private fun checkBeyondLatestDate(end: String, latestDate: String): Boolean {
        // end uses the compact request format, for example "202404150930+08:00". latestDate uses
        // ISO form, for example "2024-03-20T00:00:00+08:00". Both are read into LocalDateTime, so
        // only the date and clock fields are compared: here 15 April is after 20 March, and the
        // result is true.
        val endLocalDateTime = LocalDateTime.parse(
            end, DateTimeFormatter.ofPattern("yyyyMMddHHmmXXX"))
        val latestDateLocalDateTime = LocalDateTime.parse(
            latestDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        return endLocalDateTime.isAfter(latestDateLocalDateTime)
    }

    companion object {
        /**
         * Log tag shared by every Log.d call in this class.
         */
        private const val TAG = "MainRepoImpl"
    }
}
