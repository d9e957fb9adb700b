/*
 * Room, event, permission and license calls are routed to either CMS or GOCAYIN remote endpoints
 * by the logged-in account type, and room and event responses are mapped into entities that are
 * saved through the local repository. Each overridden method catches any Exception and returns a
 * failed DataResult or RequestResult.FAIL with null or empty data instead of throwing. Event
 * fetches from the paging, month and search methods go through getEventsSafe, which holds apiMutex
 * for one getEvents call at a time. getEventsOfThreeMonths pages each room's calendar window by
 * window, saving every page, until enough events are found or the data runs out. The remaining
 * methods read, write or clear local data and unwrap the local repository's result.
 */
package com.bradaza.meetingpost.data.repository.main

import android.util.Log
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity
import com.bradaza.meetingpost.domain.model.source.remote.request.DeleteEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.GetEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.remote.response.event.GetEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetFeatureRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DatabaseConverter
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Built by injection from a local and a remote repository. The only state it holds is apiMutex,
 * but getRoom also writes the global room limit.
 */
class MainRepoImpl @Inject constructor(
    private val mainLocalRepo: MainLocalRepo,
    private val mainRemoteRepo: MainRemoteRepo
): MainRepo {

    /**
     * Held for the whole of one getEvents call made through getEventsSafe, so
     * getEventsOfThreeMonths, getEventsOfMonth and searchEvents never overlap their event
     * requests. A Mutex is not reentrant, so nothing called while it is held may call
     * getEventsSafe again.
     */
    private val apiMutex = Mutex()

    override suspend fun getAccountPerm(): Pair<DataResult, AccountPermRes?> {
        return try {
            Log.d(TAG, "getAccountPerm()")
            // An accountType of 0 selects the CMS endpoint. Any other value, including a null
            // loginAccount, selects GOCAYIN. Every remote call in this class that has two variants
            // uses the same rule.
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.getCMSAccountPerm()
                else -> mainRemoteRepo.getGOCAYINAccountPerm()
            }
            // A code of 0 means success. Any other code turns the server's msg into the exception
            // message, so the catch block reports it as a failure.
            if (res.code != 0) {
                throw Exception(res.msg)
            }
            Pair(DataResult(true, res.msg), res)
        } catch (e: Exception) {
            Log.d(TAG, "getAccountPerm error: ${e.message}")
            // A null exception message becomes the text "null", because toString is called on a
            // nullable String.
            Pair(DataResult(false, e.message.toString()), null)
        }
    }

    override suspend fun getRoom(roomType: String): Pair<DataResult, List<RoomEntity>> {
        return try {
            Log.d(TAG, "getRoom()")
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.getCMSRoom(roomType)
                else -> mainRemoteRepo.getGOCAYINRoom(roomType)
            }
            if (res.code != 0) {
                throw Exception(res.msg)
            }

            // The global room limit changes only when the response carries one. A null limit keeps
            // the previous value.
            res.limit?.let { GlobalVariables.roomLimit = it }

            val roomEntities = convertResToRoomEntities(res)
            // Rooms are persisted before they are returned. If the save fails, the fetched rooms
            // are dropped and an empty list comes back with the local error message. On success,
            // the message is the local one, not the server's.
            val localResult = mainLocalRepo.saveRooms(roomEntities)
            if (!localResult.isSuccess) {
                throw Exception(localResult.msg)
            }
            Pair(DataResult(true, localResult.msg), roomEntities)
        } catch (e: Exception) {
            Log.d(TAG, "getRoom error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    /**
     * Unlike getRoom, available rooms are only converted and returned, never saved locally.
     */
    override suspend fun getAvailableRooms(roomType: String, from: String, to: String): Pair<DataResult, List<RoomEntity>> {
        return try {
            Log.d(TAG, "getAvailableRooms()")
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.getCMSAvailableRoom(roomType, from, to)
                else -> mainRemoteRepo.getGOCAYINAvailableRoom(roomType, from, to)
            }
            if (res.code != 0) {
                throw Exception(res.msg)
            }
            Log.d(TAG, "get available room:${res.data.map { it.name }}")
            val roomEntities = convertResToRoomEntities(res)
            Pair(DataResult(true, res.msg), roomEntities)
        } catch (e: Exception) {
            Log.d(TAG, "getAvailableRooms error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun getRoomFacilities(roomType: String): Pair<DataResult, List<GetFeatureRes.Data>> {
        return try {
            Log.d(TAG, "getRoomFacilities()")
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.getCMSFacilities(roomType)
                else -> mainRemoteRepo.getGOCAYINFacilities(roomType)
            }
            if (res.code != 0) {
                throw Exception(res.msg)
            }
            Pair(DataResult(true, res.msg), res.data)
        } catch (e: Exception) {
            Log.d(TAG, "getRoomFacilities error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    /**
     * withLock is inline, so the return inside it leaves this function directly, and the lock is
     * still released in withLock's finally path, even when getEvents fails.
     */
    suspend fun getEventsSafe(request: GetEventReq, saveData: Boolean): Pair<DataResult, GetEventRes?> {
        // Serializes event API calls
        apiMutex.withLock {
            return getEvents(request, saveData)
        }
    }

    /**
     * Calling this directly does not take apiMutex. Only getEventsSafe serializes. The response is
     * converted to entities on every call, even when nothing is saved, so a conversion error also
     * yields a failed result.
     */
    override suspend fun getEvents(request: GetEventReq, saveData: Boolean): Pair<DataResult, GetEventRes?> {
        return try {
            Log.d(TAG, "getEvents()")
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.getCMSEvent(request)
                else -> mainRemoteRepo.getGOCAYINEvent(request)
            }
            if (res.code != 0) {
                throw Exception(res.msg)
            }

            Log.d(TAG, "get event response:${res}")
            val eventEntityList = convertResToEventEntities(res)
            Log.d(TAG, "eventEntityList: ${eventEntityList}")
            // searchEvents passes false, so search results are not written to local storage. The
            // paging and month loaders pass true.
            if (saveData) {
                val localResult = mainLocalRepo.saveEvents(eventEntityList)
                if (!localResult.isSuccess) {
                    throw Exception(localResult.msg)
                }
            }
            // The raw response is returned rather than the converted entities, so callers that
            // need entities convert it again.
            Pair(DataResult(true, res.msg), res)
        } catch (e: Exception) {
            Log.d(TAG, "getEvents error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), null)
        }
    }

    /**
     * Handles each room separately. The first window runs from the start of localDate to 23:59:59
     * on the same day three months later. Example: the 15th gives the 15th at 00:00 through the
     * 15th three months on at 23:59:59. Later windows run from the previous end to one month after
     * it. An empty room list returns success with no requests made.
     */
    override suspend fun getEventsOfThreeMonths(roomEntities: List<RoomEntity>, localDate: LocalDate): DataResult {
        return try {
            Log.d(TAG, "getEventsOfThreeMonths()")
            Log.d(TAG, "roomEntities: ${roomEntities}")

            // Counts requests across all rooms, but is used only in the log line below.
            var callApiCount = 0
            roomEntities.forEach { roomEntity ->
                Log.d(TAG, "roomEntity name: ${roomEntity.name}")

                val localDateTime = localDate.atStartOfDay()
                var start = getInitDateTimeSting(localDateTime)
                var end = getInitDateTimeSting(localDateTime, 3)

                // These three stop flags are reset for every room, so one room's result does not
                // cut short another's paging.
                var eventCount = 0
                var beyondLatestDate = false
                var noData = false
                // Paging for a room stops at the first of three cases: at least 5 events have
                // accumulated across its windows, the window end has passed the server's
                // latestDate, or a window comes back empty.
                while (eventCount < 5 && !beyondLatestDate && !noData) {
                    Log.d(TAG, "call api 次數: ${callApiCount++}")

                    Log.d(TAG, "get event start: ${start}")
                    Log.d(TAG, "get event end: ${end}")

                    val getEventReq = GetEventReq(
                        roomType = "all",
                        resourceEmail = roomEntity.resourceEmail,
                        from = start,
                        to = end,
                        keyword = null
                    )
                    // Adds a 120 ms pause before every event request, including the first one for
                    // each room.
                    delay(120L)
                    val pair = getEventsSafe(getEventReq, true)
                    val(result, data) = pair
                    // Saving happens inside getEventsSafe because saveData is true. Every page
                    // fetched here is already stored before the stop checks below run.
                    if (result.isSuccess) {
                        if (data != null) {
                            // An empty page ends this room's paging. The continue goes straight
                            // back to the while condition, which is now false.
                            if (data.data.isEmpty()) {
                                noData = true
                                Log.d(TAG, "No Data")
                                continue
                            }
                            // Parses and compares this window's end with latestDate from the
                            // response. It throws if either string does not match its pattern,
                            // which ends the whole method with a failure.
                            beyondLatestDate = checkBeyondLatestDate(end, data.latestDate)
                            Log.d(TAG, "beyondLatestDate: ${beyondLatestDate}")

                            // lastIndex + 1 equals the page size. The count accumulates across
                            // this room's windows.
                            eventCount += (data.data.lastIndex + 1)

                            // The window advances only while fewer than 5 events are counted.
                            // Example: 2 events, then 4, gives a count of 6 after the second
                            // window, and the loop ends.
                            if (eventCount < 5) {
                                Log.d(TAG, "count < 5")
                                // The new window starts exactly where the last one ended. Its end
                                // is one calendar month later, via getEndDateTimeSting.
                                start = end
                                end = getEndDateTimeSting(end)
                            }
                        }

                    } else {
                        // A failed fetch aborts all remaining rooms. Pages saved earlier in the
                        // run stay in local storage even though the method reports failure.
                        throw Exception(result.msg)
                    }
                }
            }
            DataResult(true, "success")
        } catch (e: Exception) {
            Log.d(TAG, "getEventsOfThreeMonths error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    /**
     * Fetches and saves one calendar month of events for a room in a single request. The window
     * runs from day 1 at 00:00:00 to the last day at 23:59:59; for a 30-day month, that ends on
     * day 30.
     */
    override suspend fun getEventsOfMonth(resourceEmail: String, yearMonth: YearMonth): Pair<DataResult, List<EventEntity>> {
        return try {
            Log.d(TAG, "getEventsOfMonth()")

            val pair = getMonthDateTimeString(yearMonth)
            val(fromString, toString) = pair

            val getEventReq = GetEventReq(
                roomType = "all",
                resourceEmail = resourceEmail,
                from = fromString,
                to = toString, // 本月最後一天
                keyword = null
            )

            delay(120L)
            // getEvents hands back the raw response, so the entities returned here are converted a
            // second time from that response, after the saved copy.
            val(result, data) = getEventsSafe(getEventReq, true)
            val eventEntities =
            if (result.isSuccess) {
                if (data != null) {
                    convertResToEventEntities(data)
                } else {
                    throw Exception(result.msg)
                }
            } else {
                throw Exception(result.msg)
            }

            Pair(DataResult(true, result.msg), eventEntities)
        } catch (e: Exception) {
            Log.d(TAG, "getEventsOfMonth error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    /**
     * Only the remote call is made here. No local event is added or changed, and eventItem and
     * allDay are not read.
     */
    override suspend fun putEvent(eventItem: EventItem?, request: PutEventReq, allDay: Boolean): DataResult {
        return try {
            Log.d(TAG, "putEvent()")

            Log.d(TAG, "put event request: ${request}")
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.putCMSEvent(request)
                else -> mainRemoteRepo.putGOCAYINEvent(request)
            }
            if (res.code != 0) {
                throw Exception(res.msg)
            }
            DataResult(true, res.msg)
        } catch (e: Exception) {
            Log.d(TAG, "putEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun deleteEvent(eventItem: EventItem, operate: Int): DataResult {
        return try {
            Log.d(TAG, "deleteEvent()")
            // The request is built from the stored entity. datetime is the entity's start, which
            // conversion took from checkAddedAttr, and operate is passed through unchanged.
            val request = DeleteEventReq(
                resourceEmail = eventItem.eventEntity.resourceEmail,
                eventId = eventItem.eventEntity.eventId,
                datetime = eventItem.eventEntity.start,
                operate = operate
            )
            Log.d(TAG, "delete event request: ${request}")
            val res = when (GlobalVariables.loginAccount?.accountType) {
                0 -> mainRemoteRepo.deleteCMSEvent(request)
                else -> mainRemoteRepo.deleteGOCAYINEvent(request)
            }
            if (res.code != 0) {
                throw Exception(res.msg)
            }
            // The local copy is deleted only after the server accepts the delete. If the local
            // delete then fails, the remote event is already gone but the result still reports
            // failure.
            val localResult = mainLocalRepo.deleteEvent(eventItem.eventEntity)
            if (!localResult.isSuccess) {
                throw Exception(localResult.msg)
            }
            DataResult(true, localResult.msg)
        } catch (e: Exception) {
            Log.d(TAG, "deleteEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    /**
     * Search results are not saved. The DataResult from getEvents is returned unchanged. A failed
     * search has a null response, so it yields an empty list with that failure.
     */
    override suspend fun searchEvents(request: GetEventReq): Pair<DataResult, List<EventEntity>> {
        return try {
            Log.d(TAG, "searchEvents()")
            delay(120L)
            val pair = getEventsSafe(request, saveData = false)
            val(result, res) = pair
            Log.d(TAG, "result: ${result}")
            Log.d(TAG, "response: ${res}")
            var eventEntities = emptyList<EventEntity>()
            res?.let {
                eventEntities = convertResToEventEntities(it)
            }
            Log.d(TAG, "searchEvents eventEntities: ${eventEntities}")
            Pair(result, eventEntities)
        } catch (e: Exception) {
            Log.d(TAG, "searchEvents error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun getLicense(): DataResult {
        return try {
            Log.d(TAG, "getLicense()")

            // Prefixes the stored access token with "Bearer " to form the value sent to the
            // license call.
            val accessToken = "Bearer ${GlobalVariables.loginAccount?.accessToken}"

            val result = mainRemoteRepo.getLicense(accessToken)
            if (!result.isSuccess) {
                throw Exception(result.msg)
            }

            DataResult(true, result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "getLicense error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    /**
     * Reports only SUCCESS or FAIL. The local failure message is logged and then discarded.
     */
    override suspend fun getRoomsByEmail(resourceEmail: String): Pair<Constants.RequestResult, RoomEntity?> {
        return try {
            Log.d(TAG, "getRoomsByEmail()")
            val pair = mainLocalRepo.getRoomsByEmail(resourceEmail)
            val(result, roomEntity) = pair
            if (result.isSuccess) {
                Pair(Constants.RequestResult.SUCCESS, roomEntity)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "fail: ${e.message}")
            Pair(Constants.RequestResult.FAIL, null)
        }
    }

    override suspend fun getAllSelectedRooms(): Pair<Constants.RequestResult, List<RoomEntity>> {
        return try {
            Log.d(TAG, "getAllSelectedRooms()")
            val pair = mainLocalRepo.getAllSelectedRooms()
            val(result, roomEntities) = pair
            if (result.isSuccess) {
                Pair(Constants.RequestResult.SUCCESS, roomEntities)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getAllSelectedRooms error: ${e.message}")
            Pair(Constants.RequestResult.FAIL, emptyList())
        }
    }

    override suspend fun getAccountData(): Pair<DataResult, AccountEntity?> {
        return try {
            Log.d(TAG, "getAccountData()")
            val pair = mainLocalRepo.getAccountData()
            val (result, accountEntity) = pair
            if (result.isSuccess) {
                Pair(DataResult(true, result.msg), accountEntity)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getAccountData error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), null)
        }
    }

    /**
     * On success the message is the fixed text "success". On failure it is the local error
     * message.
     */
    override suspend fun clearUserData(): Pair<Constants.RequestResult, String> {
        return try {
            Log.d(TAG, "clearUserData()")
            val localResult = mainLocalRepo.clearUserData()
            if (localResult.isSuccess) {
                Pair(Constants.RequestResult.SUCCESS, "success")
            } else {
                throw Exception(localResult.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "clearUserData error: ${e.message}")
            Pair(Constants.RequestResult.FAIL, e.message.toString())
        }
    }

    /**
     * Called without checking the account type, unlike the remote calls above.
     */
    override suspend fun gocayinLogout(): DataResult {
        return try {
            Log.d(TAG, "gocayinLogout()")
            val result = mainRemoteRepo.gocayinLogout()
            if (result.isSuccess) {
                DataResult(true, result.msg)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "gocayinLogout error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun clearAllTable(): DataResult {
        return try {
            Log.d(TAG, "clearAllTable()")
            val result = mainLocalRepo.clearAllTable()
            if (result.isSuccess) {
                DataResult(true, result.msg)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "clearAllTable error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun addTimeZoneData(timeZoneEntities: List<TimeZoneEntity>): DataResult {
        return try {
            Log.d(TAG, "addTimeZoneData()")
            val result = mainLocalRepo.addTimeZoneData(timeZoneEntities)
            if (result.isSuccess) {
                DataResult(true, result.msg)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "addTimeZoneData error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun getTimeZoneData(): Pair<DataResult, List<TimeZoneEntity>> {
        return try {
            Log.d(TAG, "getTimeZoneData()")
            val pair = mainLocalRepo.getTimeZoneData()
            val(result, timeZones) = pair
            if (result.isSuccess) {
                Pair(DataResult(true, result.msg), timeZones)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getTimeZoneData error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun getEventsOfSelectedDate(resourceEmail: String, selectedStart: ZonedDateTime, selectedEnd: ZonedDateTime): Pair<DataResult, List<EventEntity>> {
        return try {
            Log.d(TAG, "getEventsOfSelectedDate()")
            val pair = mainLocalRepo.getEventsOfSelectedDate(resourceEmail, selectedStart, selectedEnd)
            val(result, eventEntities) = pair
            if (result.isSuccess) {
                Pair(DataResult(true, result.msg), eventEntities)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getEventsOfSelectedDate error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun deleteEventsOfSelectedDate(resourceEmail: String, selectedStart: ZonedDateTime, selectedEnd: ZonedDateTime): DataResult {
        return try {
            Log.d(TAG, "deleteEventsOfSelectedDate()")
            val result = mainLocalRepo.deleteEventsOfSelectedDate(resourceEmail, selectedStart, selectedEnd)
            if (result.isSuccess) {
                DataResult(true, result.msg)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "deleteEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    override suspend fun getEventsWithRoom(resourceEmail: String): Pair<DataResult, List<EventEntity>> {
        return try {
            Log.d(TAG, "getEventsWithRoom() -> resourceEmail: ${resourceEmail}")
            val pair = mainLocalRepo.getEventsWithRoom(resourceEmail)
            val(result, eventEntities) = pair
            if (result.isSuccess) {
                Pair(DataResult(true, result.msg), eventEntities)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getEventsWithRoom error: ${e.message}")
            Pair(DataResult(false, e.message.toString()), emptyList())
        }
    }

    override suspend fun clearAllRoomAndEvent(): DataResult {
        return try {
            Log.d(TAG, "clearAllRoomAndEvent()")
            val result = mainLocalRepo.clearAllRoomAndEvent()
            if (result.isSuccess) {
                DataResult(true, result.msg)
            } else {
                throw Exception(result.msg)
            }
        } catch (e: Exception) {
            Log.d(TAG, "clearAllRoomAndEvent error: ${e.message}")
            DataResult(false, e.message.toString())
        }
    }

    /**
     * Copies each response item field by field into one RoomEntity, keeping the response order. An
     * empty data list gives an empty list.
     */
    private fun convertResToRoomEntities(
        response: GetRoomRes
    ) =
        response.data.map { res ->
            RoomEntity(
                id = res.id,
                type = res.type,
                resourceEmail = res.resourceEmail,
                name = res.name,
                buildingId = res.buildingId,
                floor = res.floor,
                capacity = res.capacity,
                templateName = res.templateName,
                logo = res.logo,
                isShare = res.isShare,
                isPlayNoEvent = res.isPlayNoEvent,
                playNoEventSetting = res.playNoEventSetting,
                facility = res.facility,
                features = res.features,
                button = res.button,
                showExp = res.showExp,
                playbackId = res.playbackId,
                refreshId = res.refreshId,
                domain = res.domain,
                createdAt = res.createdAt,
                updatedAt = res.updatedAt,
                deleteItems = res.deleteItems,
                deletedAt = res.deletedAt,
                isQuick = res.isQuick
            )
        }

    // convert EventRes to EventEntities
    private fun convertResToEventEntities(response: GetEventRes): List<EventEntity> {
        Log.d(TAG, "convertResToEventEntities()")

        // Each item's start and end are passed through EventUtil.checkAddedAttr, whose result
        // supplies start, end, the all-day and multi-day flags, and the UTC date and time fields.
        // originalStart and originalEnd get the same values as start and end. The response-level
        // latestDate is copied into every entity, and each entity starts with disable set to
        // false.
        return response.data.map { res ->
            val addedAttr = EventUtil().checkAddedAttr(res.start, res.end)
            Log.d(TAG, "addedAttr: ${addedAttr}")

            EventEntity(
                id = res.id,
                latestDate = response.latestDate,
                type = res.type,
                eventId = res.eventId,
                eventCreated = res.eventCreated,
                eventUpdated = res.eventUpdated,
                resourceEmail = res.resourceEmail,
                summary = res.summary,
                description = res.description,
                location = res.location,
                creator = res.creator,
                organizer = res.organizer,
                start = addedAttr.start,
                end = addedAttr.end,
                originalStart = addedAttr.start,
                originalEnd = addedAttr.end,
                repeat = res.repeat,
                rrule = res.rrule,
                exDate = EventUtil().checkExDate(res.exDate),
                until = res.until,
                shDate = res.shDate,
                relativeEventId = res.relativeEventId,
                earlier = res.earlier,
                timezone = res.timezone,
                createdAt = res.createdAt,
                updatedAt = res.updatedAt,
                allDay = addedAttr.allDay,
                multiDay = addedAttr.multiDay,
                startDateUTC = addedAttr.startDateUTC,
                endDateUTC = addedAttr.endDateUTC,
                shDateList = DatabaseConverter().stringToShDateList(res.shDate),
                startTimeUTC = addedAttr.startTimeUTC,
                endTimeUTC = addedAttr.endTimeUTC,
                disable = false
            )
        }
    }

    /**
     * With addMonth 0, the given date-time is formatted unchanged. Otherwise the date moves
     * forward that many months and the time becomes 23:59:59. plusMonths clamps to the month's
     * last day, so the 31st plus three months can land on the 30th.
     */
    private fun getInitDateTimeSting(localDateTime: LocalDateTime, addMonth: Long = 0): String {
        val toDateTime =
            if (addMonth == 0L) {
                localDateTime.plusMonths(addMonth)
            } else {
                LocalDateTime.of(
                    localDateTime.plusMonths(addMonth).toLocalDate(),
                    LocalTime.MAX
                ).truncatedTo(ChronoUnit.SECONDS)    // 126-12-31 23:59:59.999999999 to 126-12-31 23:59:59
            }

        return DateTimeConverter().localDateTimeToGetEventString(toDateTime)
    }

    /**
     * Parses the previous window end, adds one calendar month and formats it again. Clamping
     * applies here too, so windows starting at month end can drift from the 31st to the 30th and
     * keep that day afterwards.
     */
    private fun getEndDateTimeSting(start: String): String {
        val startDateTime = DateTimeConverter().stringToZonedDateTime(start)

        val toDateTime = startDateTime.plusMonths(1)

        return DateTimeConverter().zonedDateTimeToGetEventString(toDateTime)
    }

    /**
     * The end time is built with zero nanoseconds, so both strings cover whole seconds from the
     * first instant of day 1 to the last second of the month.
     */
    private fun getMonthDateTimeString(yearMonth: YearMonth): Pair<String, String> {
        val startTime = yearMonth.atDay(1).atStartOfDay()
        val endTime = yearMonth.atEndOfMonth().atTime(23, 59, 59)
        val fromString = DateTimeConverter().localDateTimeToGetEventString(startTime)
        val toString = DateTimeConverter().localDateTimeToGetEventString(endTime)
        Log.d(TAG, "fromString: ${fromString}, toString: ${toString}")

        return Pair(fromString, toString)
    }

    /**
     * end uses the compact pattern (digits through minutes, then an offset). latestDate uses the
     * dashed pattern with seconds. Parsing into LocalDateTime drops both offsets, so only the
     * wall-clock fields are compared. Equal times return false, because isAfter is strict.
     */
    private fun checkBeyondLatestDate(end: String, latestDate: String): Boolean {
        val customFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmXXX")
        val otherCustomFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val endTime = LocalDateTime.parse(end, customFormatter)
        val latestDateTime = LocalDateTime.parse(latestDate, otherCustomFormatter)

        return endTime.isAfter(latestDateTime)
    }

    companion object {
        /**
         * Log tag shared by every log line in this class.
         */
        private const val TAG = "MainRepoImpl"
    }
}
