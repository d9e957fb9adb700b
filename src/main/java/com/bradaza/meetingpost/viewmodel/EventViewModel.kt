/*
 * Holds the add/edit event form as LiveData and turns it into event requests and room queries. The
 * screen calls initEventData first, supplies time zones through setupTimeZoneData, and records
 * user choices through the update and set methods. getAvailableRooms fetches candidate rooms for
 * the chosen time span, and filterMeetingRoom narrows them by capacity and facilities. updateEvent
 * converts the chosen local times into zoned strings and sends an add or edit request through
 * putEvent. Put and delete results land in one of three status LiveData chosen by fragment type,
 * and resetAllData returns the form to its defaults between uses.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.domain.model.feature.event.EventArgs
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.feature.event.canEditRoom
import com.bradaza.meetingpost.domain.model.feature.event.isAddEvent
import com.bradaza.meetingpost.domain.model.feature.event.isGoCayinAccount
import com.bradaza.meetingpost.domain.model.feature.room.FacilityOption
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.result.EventResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.Constants.ActionType
import com.bradaza.meetingpost.utils.Constants.FragmentType
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * mainRepo and several backing MutableLiveData fields are internal rather than private, so other
 * code in the same module can read or write them directly. The matching public LiveData getters
 * are the read-only view for observers.
 */
@HiltViewModel
class EventViewModel @Inject constructor(internal val mainRepo: MainRepo) : ViewModel() {

    /**
     * Data for UI display and interaction
     * LiveData instances represent the state of the UI.
     */
    private val _eventArgs = MutableLiveData(EventArgs())
    /**
     * Starts as a default EventArgs, so readers such as getAvailableRooms and updateEvent see a
     * value even before updateEventArgs is called.
     */
    val eventArgs: LiveData<EventArgs> get() = _eventArgs

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _eventName = MutableLiveData<String>()
    val eventName: LiveData<String> get() = _eventName

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> get() = _description

    private val _roomUser = MutableLiveData<String>()
    val roomUser: LiveData<String> get() = _roomUser

    internal val _eventCreator = MutableLiveData<String>()
    val eventCreator: LiveData<String> get() = _eventCreator

    private val _earlierOptions = MutableLiveData<List<String>>()
    val earlierOptions: LiveData<List<String>> get() = _earlierOptions

    // selected earlier
    private val _selectedEarlier = MutableLiveData(0)
    /**
     * Holds the index into earlierOptions. generateMinuteOptions puts "i mins" at index i, so this
     * index is also the minute count sent as earlier.
     */
    val selectedEarlier: LiveData<Int> get() = _selectedEarlier

    // selected date
    private val _selectedStartDateTime = MutableLiveData(LocalDateTime.now())
    val selectedStartDateTime: LiveData<LocalDateTime> get() = _selectedStartDateTime

    // selected date
    private val _selectedEndDateTime = MutableLiveData(LocalDateTime.now().plusHours(1))
    val selectedEndDateTime: LiveData<LocalDateTime> get() = _selectedEndDateTime

    // all day
    private val _isAllDay = MutableLiveData<Boolean>(false)
    val isAllDay: LiveData<Boolean> get() = _isAllDay

    /**
     * tempStartTime and tempEndTime hold the clock times saved when all-day is switched on.
     * updateAllDay puts them back when it is switched off.
     */
    private var tempStartTime = LocalTime.now()
    private var tempEndTime = LocalTime.now().plusHours(1)

    // invalid date and time results
    private val _inValidDateTime = MutableLiveData<Pair<Boolean, Int?>>(Pair(false, null))
    /**
     * First is the invalid flag. Second is null when the range is valid, 2 when compareDateTime is
     * positive and 3 when it is zero. These codes are set only by validateDateTime.
     */
    val inValidDateTime: LiveData<Pair<Boolean, Int?>> get() = _inValidDateTime

    // repeat options
    private val _repeatOptions = MutableLiveData<List<String>>()
    val repeatOptions: LiveData<List<String>> get() = _repeatOptions

    private val _selectedRepeat = MutableLiveData<Int?>(0)
    /**
     * Holds the repeat value after the position mapping in setSelectedRepeat, not the spinner
     * position itself.
     */
    val selectedRepeat: LiveData<Int?> get() = _selectedRepeat

    // time zone options
    var timeZoneEntities: List<TimeZoneEntity> = emptyList()

    private val _timeZoneOptions = MutableLiveData<List<String>>()
    val timeZoneOptions: LiveData<List<String>> get() = _timeZoneOptions

    private val _selectedTimeZoneIndex = MutableLiveData<Int?>(100)
    /**
     * 100 is the fallback index used here, in resetAllData, in setupTimeZoneOptions, and as the
     * last-resort entry in getSystemDefaultTimeZoneEntity.
     */
    val selectedTimeZoneIndex: LiveData<Int?> get() = _selectedTimeZoneIndex

    // room options
    internal val _availableRooms = MutableLiveData<List<RoomEntity>>(emptyList())
    /**
     * Rooms returned for the current time span, before any capacity or facility filter.
     * filterMeetingRoom reads from this list.
     */
    val availableRooms: LiveData<List<RoomEntity>> get() = _availableRooms

    internal val _availableRoomStatus = MutableLiveData(Constants.ApiStatus.PREPARE)
    val availableRoomStatus: LiveData<Constants.ApiStatus> get() = _availableRoomStatus

    private val _selectedCapacity = MutableLiveData<Int?>(0)
    val selectedCapacity: LiveData<Int?> get() = _selectedCapacity

    internal val _capacityOptions = MutableLiveData<MutableList<Int>>(mutableListOf())
    val capacityOptions: LiveData<MutableList<Int>> get() = _capacityOptions

    private val _facilityOptions = MutableLiveData(mutableListOf<FacilityOption>())
    val facilityOptions: LiveData<MutableList<FacilityOption>> get() = _facilityOptions

    private val _selectedFacilityIds = MutableLiveData(mutableListOf<Int>())
    /**
     * Positions into facilityOptions, not facility ids from the server. getRoomFacilities clears
     * this list whenever it loads a new options list, so stale positions never point into the new
     * one.
     */
    val selectedFacilityIds: LiveData<MutableList<Int>> get() = _selectedFacilityIds

    private val _filteredRooms = MutableLiveData<List<RoomEntity>>(emptyList())
    /**
     * The subset of availableRooms that passed filterMeetingRoom. updateSelectedRoomEntity indexes
     * into this list, and addEvent sends nothing while it is empty.
     */
    val filteredRooms: LiveData<List<RoomEntity>> get() = _filteredRooms

    internal val _selectedRoomEntity = MutableLiveData<RoomEntity?>(null)
    val selectedRoomEntity: LiveData<RoomEntity?> get() = _selectedRoomEntity

    // default room
    private val _defaultRoomEntity = MutableLiveData<RoomEntity?>(null)
    /**
     * Unlike selectedRoomEntity, this is not cleared when updateSelectedRoomEntity receives a null
     * position. It keeps the last picked room unless filterMeetingRoom drops it.
     */
    val defaultRoomEntity: LiveData<RoomEntity?> get() = _defaultRoomEntity

    // event action status
    private val _meetingEventStatus = MutableLiveData<EventResult>(EventResult())
    /**
     * The meeting, mine and search status LiveData are chosen by getStatus from the fragment type,
     * so each list screen observes only its own put and delete results.
     */
    val meetingEventStatus: LiveData<EventResult> get() = _meetingEventStatus

    private val _mineEventStatus = MutableLiveData<EventResult>(EventResult())
    val mineEventStatus: LiveData<EventResult> get() = _mineEventStatus

    private val _searchEventStatus = MutableLiveData<EventResult>(EventResult())
    val searchEventStatus: LiveData<EventResult> get() = _searchEventStatus

    // delete event selected operation
    private val _selectedOperate = MutableLiveData<Int?>(0)
    /**
     * Operate code for edit requests. setSelectedRepeat adjusts it when the repeat value changes,
     * and editEvent sends it as operate.
     */
    val selectedOperate: LiveData<Int?> get() = _selectedOperate

    // error message
    internal val _errorMessage = MutableLiveData("")
    val errorMessage: LiveData<String> get() = _errorMessage

    // last modified event and its date
    var modifiedEventItem: EventItem? = null
    /**
     * modifiedDate is set by updateEvent to the event start as a date in the system zone.
     */
    var modifiedDate: LocalDate? = null

    /**
     * Set to the room email after addEvent or editEvent hands a request to putEvent.
     */
    var selectedRoomEmail = ""

    /**
     * reset all data and flag
     */
    fun resetAllData() {
        // Reset form data
        _eventName.value = ""
        _description.value = ""
        _roomUser.value = ""
        _eventCreator.value = ""

        // Reset selections
        _selectedEarlier.value = 0
        // Start and end are reset to now and now plus one hour, matching the field initialisers.
        // validateDateTime uses the same pair as its null fallback.
        _selectedStartDateTime.value = LocalDateTime.now()
        _selectedEndDateTime.value = LocalDateTime.now().plusHours(1)
        _isAllDay.value = false
        _inValidDateTime.value = Pair(false, null)
        _selectedRepeat.value = 0
        _selectedTimeZoneIndex.value = 100
        _availableRoomStatus.value = Constants.ApiStatus.PREPARE
        _selectedCapacity.value = 0
        _selectedRoomEntity.value = null
        _defaultRoomEntity.value = null
        _selectedOperate.value = 0
        _errorMessage.value = ""

        // Reset temporary data
        tempStartTime = LocalTime.now()
        tempEndTime = LocalTime.now().plusHours(1)

        // Reset internal state
        selectedRoomEmail = ""
        modifiedEventItem = null
        modifiedDate = null

        // Reset complex data objects
        _earlierOptions.value = emptyList()
        _repeatOptions.value = emptyList()
        _timeZoneOptions.value = emptyList()
        _availableRooms.value = emptyList()
        _capacityOptions.value = mutableListOf()
        _facilityOptions.value = mutableListOf()
        _selectedFacilityIds.value = mutableListOf()
        _filteredRooms.value = emptyList()
    }

    /**
     * Uses setValue, so it must be called on the main thread. Later reads such as
     * getEventTimeZone, setSelectedRepeat and getAvailableRooms see the new args immediately.
     */
    fun updateEventArgs(args: EventArgs) {
        Log.d(TAG, "updateEventArgs(): $args")
        _eventArgs.value = args
    }

    /**
     * The order is title, then an asynchronous creator fetch, then earlier options, then default
     * times. The time defaults come from the add branch only when actionType is ADD; every other
     * action type takes the edit branch.
     */
    fun initEventData(context: Context, args: EventArgs) {
        setupTitle(context, args)

        fetchEventCreator(args.eventItem)

        setupEarlierOptions(context, args.eventItem)

        if (args.actionType == ActionType.ADD) {
            initAddEvent(args)
        } else {
            initEditEvent(args)
        }

    }

    fun initAddEvent(args: EventArgs) {
        // set default time
        setAddDefaultDateTime(args.selectedDate)
    }

    fun initEditEvent(args: EventArgs) {
        // set default time
        setEditDefaultDateTime(args.eventItem)
    }

    private fun setupTitle(context: Context, args: EventArgs) {
        // The title comes from isAddEvent(), while initEventData picks the branch by comparing
        // actionType with ADD.
        val res = if (args.isAddEvent()) R.string.book_event else R.string.edit_event
        _title.value = context.resources.getString(res)
    }

    fun updateEventName(name: String) {
        _eventName.value = name
    }

    fun updateDescription(description: String) {
        _description.value = description
    }

    fun updateRoomUser(roomUser: String) {
        _roomUser.value = roomUser
    }

    /**
     * The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared and may
     * finish after initEventData has returned.
     */
    fun fetchEventCreator(eventItem: EventItem?) {
        viewModelScope.launch {
            runFetchEventCreator(eventItem)
        }
    }

    private fun setupEarlierOptions(context: Context, eventItem: EventItem?) {
        // set earlier options
        _earlierOptions.value = generateMinuteOptions(context)

        // set earlier selected item
        _selectedEarlier.value = eventItem?.eventEntity?.earlier ?: 0
    }

    fun updateSelectedEarlier(position: Int) = run { _selectedEarlier.value = position }

    private fun setAddDefaultDateTime(selectedDate: LocalDate) {
        // Both defaults for the chosen date come from DateTimeConverter.getDefaultDateTime as a
        // start and end pair.
        val dateTimeConverter = DateTimeConverter()
        val (defaultStartDateTime, defaultEndDateTime) = dateTimeConverter.getDefaultDateTime(selectedDate)

        _selectedStartDateTime.value = defaultStartDateTime
        _selectedEndDateTime.value = defaultEndDateTime

    }

    private fun setEditDefaultDateTime(eventItem: EventItem?) {
        // A null event item leaves the current start, end and all-day values unchanged.
        eventItem?.let {
            Log.d("EventViewModel", "event start: ${it.eventEntity.start}, end: ${it.eventEntity.end}")

            // The ISO string is parsed with its zone or offset and then the zone is dropped. The
            // form therefore shows the wall-clock time written in the string, not that instant in
            // the device zone.
            val startDateTime = DateTimeConverter().isoStringToZonedDateTime(it.eventEntity.start).toLocalDateTime()
            val endDateTime = DateTimeConverter().isoStringToZonedDateTime(it.eventEntity.end).toLocalDateTime()

            _selectedStartDateTime.value = startDateTime
            _selectedEndDateTime.value = endDateTime

            _isAllDay.value = it.eventEntity.allDay
        }
    }

    /**
     * Worked example: with start 09:30 and end 10:30, switching on gives 00:00 and 23:59 on the
     * same dates. Switching off again restores 09:30 and 10:30 on whatever dates are selected at
     * that moment, because only the times were saved.
     */
    fun updateAllDay(isAllDay: Boolean) {
        _isAllDay.value = isAllDay
        if (isAllDay) {
            // Save the current time
            tempStartTime = _selectedStartDateTime.value?.toLocalTime()
            tempEndTime = _selectedEndDateTime.value?.toLocalTime()

            // Set the time to the start and end of the day
            _selectedStartDateTime.value = _selectedStartDateTime.value?.toLocalDate()?.atStartOfDay()
            _selectedEndDateTime.value = _selectedEndDateTime.value?.toLocalDate()?.atTime(23, 59)
        } else {
            // Restore the previously saved time
            val startTime = tempStartTime
            val endTime = tempEndTime

            _selectedStartDateTime.value = _selectedStartDateTime.value?.toLocalDate()?.atTime(startTime)
            _selectedEndDateTime.value = _selectedEndDateTime.value?.toLocalDate()?.atTime(endTime)
        }
    }

    fun validateDateTime(startDateTime: LocalDateTime?, endDateTime: LocalDateTime?) {
        val dateTimeConverter = DateTimeConverter()
        // Both ends are truncated to whole minutes, so 10:00:30 and 10:00:59 compare as equal and
        // produce error code 3. Null inputs fall back to now and now plus one hour.
        val from = startDateTime?.truncatedTo(ChronoUnit.MINUTES) ?: LocalDateTime.now()
        val to = endDateTime?.truncatedTo(ChronoUnit.MINUTES) ?: LocalDateTime.now().plusHours(1)

        val comparison = dateTimeConverter.compareDateTime(from, to)
        Log.d("EventViewModel", "comparison: $comparison")

        val invalidDateTime = if (comparison >= 0) true else false
        val errorMsg = if (invalidDateTime) (if (comparison > 0) 2 else 3) else null

        Log.d("EventViewModel", "invalidDateTime: $invalidDateTime, errorMsg: $errorMsg")

        _inValidDateTime.value = Pair(invalidDateTime, errorMsg)
    }

    /**
     * The option texts depend on fromDateTime, so this is meant to be called again when the start
     * changes. The selection is taken from the event item only while the current value is 0, so a
     * repeat the user already chose survives the rebuild.
     */
    fun setupRepeatOptions(context: Context, fromDateTime: LocalDateTime, eventItem: EventItem?) {
        // set repeat options
        _repeatOptions.value = EventUtil().modifyRepeatText(context, fromDateTime)

        if (_selectedRepeat.value == 0) {
            // set repeat selected item
            _selectedRepeat.value = eventItem?.eventEntity?.repeat ?: 0
        }
    }

    /**
     * The spinner order differs from the stored repeat values. Position 1 stores 4, positions 2, 3
     * and 4 store 1, 2 and 3, and position 0 or any other position stores itself.
     */
    fun setSelectedRepeat(position: Int) {
        // map the list position to the repeat value
        val selectedValue = when (position) {
            1 -> 4
            2 -> 1
            3 -> 2
            4 -> 3
            else -> position
        }
        _selectedRepeat.value = selectedValue

        // update event repeat and selected operate
        val currentRepeat = _selectedRepeat.value
        val originalRepeat = _eventArgs.value?.eventItem?.eventEntity?.repeat
        // This runs only when the new value differs from the event's original repeat. A non-zero
        // repeat sets operate to 1 unless operate is already 2 or more, in which case it is kept;
        // a repeat of 0 sets operate to 2. Example: original 0, position 1 gives repeat 4, and
        // operate 0 becomes 1.
        if (currentRepeat != originalRepeat) {
            _selectedOperate.value = if (currentRepeat != 0) (if ((_selectedOperate.value ?: 0) < 2) 1 else _selectedOperate.value) else 2
        }

    }

    fun setupTimeZoneData(data: List<TimeZoneEntity>) {
        timeZoneEntities = data

        setupTimeZoneOptions(timeZoneEntities)
    }

    /**
     * Each option reads "timezone area". The selected index comes from the event's timezone when
     * that is numeric, otherwise 100.
     */
    private fun setupTimeZoneOptions(data: List<TimeZoneEntity>) {
        // set time zone options
        _timeZoneOptions.value = data.map { "${it.timezone} ${it.area}" }

        // set time zone selected item
        _selectedTimeZoneIndex.value = getEventTimeZone() ?: 100
    }

    /**
     * Parses the event's timezone string as an integer. If there is no event or the string is not
     * numeric, the result is null. The number is then used directly as an index into
     * timeZoneOptions.
     */
    fun getEventTimeZone(): Int? {
        return _eventArgs.value?.eventItem?.eventEntity?.timezone.let {
            it?.toIntOrNull()
        }
    }

    fun updateSelectedTimeZone(index: Int) = run { _selectedTimeZoneIndex.value = index }

    /**
     * position indexes filteredRooms, not availableRooms. A null position clears the selection but
     * leaves defaultRoomEntity as it was.
     */
    fun updateSelectedRoomEntity(position: Int?) {
        Log.d(TAG, "updateSelectedRoomEntity()")
        // 取得新的房間實體
        val newRoomEntity = if (position != null) _filteredRooms.value?.get(position) else null

        // 如果新的房間實體不為 null，則更新 _defaultRoomEntity
        newRoomEntity?.let { _defaultRoomEntity.value = it }

        // 更新 _selectedRoomEntity
        _selectedRoomEntity.value = newRoomEntity

        // 日誌輸出
        Log.d(TAG, "_selectedRoomEntity: ${_selectedRoomEntity.value}")
    }

    fun updateSelectedOperate(index: Int) = run { _selectedOperate.value = index }

    fun updateSelectedCapacity(capacity: Int) = run { _selectedCapacity.value = capacity }

    /**
     * Matches on entity id and returns the first match, formatted the same way as timeZoneOptions.
     */
    fun getTimeZoneStringById(timeZoneEntities: List<TimeZoneEntity>, timezone: Int): String {
        return timeZoneEntities.filter { it.id == timezone }.map {
            "${it.timezone} ${it.area}"
        }[0]
    }

    /**
     * The offset id of the current instant is prefixed with GMT. For example, +08:00 gives
     * "GMT+08:00", while a zero offset has the id "Z" and gives "GMTZ". If several entities match,
     * the last one wins; if none match, index 100 is used.
     */
    fun getSystemDefaultTimeZoneEntity(timeZoneEntities: List<TimeZoneEntity>): TimeZoneEntity {
        // Get the system default time zone offset
        val timeZoneOffset = "GMT" + ZoneId.systemDefault().rules.getOffset(Instant.now()).id
        // Find and return the matching TimeZoneEntity
        val ret = timeZoneEntities.lastOrNull { it.timezone == timeZoneOffset }

        return ret ?: timeZoneEntities[100]
    }

    /**
     * Uses postValue, so it can run off the main thread. A failed result and a null room both go
     * through the catch block, which posts the message to errorMessage.
     */
    suspend fun getRoomByEmail(resourceEmail: String) {
        try {
            Log.d(TAG, "resourceEmail: $resourceEmail")
            val (result, roomEntity) = mainRepo.getRoomsByEmail(resourceEmail)

            if (result == Constants.RequestResult.SUCCESS && roomEntity != null) {
                Log.d(TAG, "roomEntity: $roomEntity")
                _selectedRoomEntity.postValue(roomEntity)
                _defaultRoomEntity.postValue(roomEntity)
            } else {
                throw Exception("get room error")
            }
        } catch (e: Exception) {
            Log.d(TAG, "getRoomByEmail error: ${e.message}")
            _errorMessage.postValue(e.message)
        }
    }

    fun getRoomNames(roomEntities: List<RoomEntity>): List<String> {
        return roomEntities.map { it.name }
    }

    /**
     * Compares resource emails and returns the first room with the event's email, or null if none
     * matches.
     */
    fun findRoomByEventItem(eventItem: EventItem, allRooms: List<RoomEntity>): RoomEntity? {
        val defaultRoom = allRooms.filter { eventItem.eventEntity.resourceEmail == it.resourceEmail}.getOrNull(0)
        Log.d(TAG, "defaultRoom: $defaultRoom")

        return defaultRoom
    }

    /**
     * All-day events use the system-default time zone entity, and other events use the selected
     * index. The !! reads rely on start, end and isAllDay never being null; they start non-null
     * and resetAllData keeps them non-null.
     */
    fun updateEvent() {
        // get event timezone
        val timeZoneEntity = when (_isAllDay.value == true) {
            true -> getSystemDefaultTimeZoneEntity(timeZoneEntities)
            false -> timeZoneEntities[_selectedTimeZoneIndex.value ?: 100]
        }
        val timezoneId = timeZoneEntity.id
        val timezoneString = timeZoneEntity.timezone
        Log.d(TAG, "timezoneId: $timezoneId, timezoneString: $timezoneString")

        // local to zoned date time
        val startZonedDateTime = DateTimeConverter().localDateTimeToZonedDateTime(_selectedStartDateTime.value!!, timezoneString)
        Log.d(TAG, "startZonedDateTime: $startZonedDateTime")
        val endZonedDateTime = DateTimeConverter().localDateTimeToZonedDateTime(selectedEndDateTime.value!!, timezoneString)
        Log.d(TAG, "endZonedDateTime: $endZonedDateTime")

        // convert date and time format
        val (startFormat, endFormat) = handlePutDateTime(startZonedDateTime, endZonedDateTime, _isAllDay.value!!)
        Log.d(TAG, "startFormat: $startFormat, endFormat:$endFormat")

        val eventArgs = _eventArgs.value ?: EventArgs()

        if (eventArgs.actionType == ActionType.EDIT) {
            // Edit Event
            val resourceEmail = _selectedRoomEntity.value?.resourceEmail ?: eventArgs.eventItem?.eventEntity?.resourceEmail!!
            editEvent(eventArgs, startFormat, endFormat, timezoneId, resourceEmail)
        } else {
            // Add Event
            val resourceEmail = _selectedRoomEntity.value?.resourceEmail ?: ""
            addEvent(eventArgs, startFormat, endFormat, timezoneId, resourceEmail)
        }

        // modifiedDate is computed after the request has been started, from the start converted to
        // the system zone, so it can fall on a different date than the form shows when the zones
        // differ.
        modifiedDate = DateTimeConverter().zonedDateTimeToSystem(startZonedDateTime).toLocalDate()

    }

    private fun addEvent(
        eventArgs: EventArgs,
        startFormat: String,
        endFormat: String,
        timezoneId: Int,
        resourceEmail: String
    ) {
        Log.d(TAG, "addEvent()")

        // Nothing is sent, and selectedRoomEmail is left unchanged, while filteredRooms is empty.
        // Add requests always use operate 2 and an empty eventId.
        if (_filteredRooms.value.orEmpty().isNotEmpty()) {
            // Add Event
            Log.d(TAG, "resourceEmail: $resourceEmail")
            val request = PutEventReq(
                datetime = startFormat,
                operate = 2,
                json = PutEventReq.EventJson(
                    teamId = GlobalVariables.loginAccount?.teamId.toString(),
                    resourceEmail = resourceEmail,
                    eventId = "", // event id 空
                    start = startFormat,
                    end = endFormat,
                    repeat = _selectedRepeat.value ?: 0,
                    earlier = _selectedEarlier.value ?: 0,
                    summary = _eventName.value ?: "",
                    description = _description.value ?: "",
                    organizer = _roomUser.value ?: "",
                    timezone = timezoneId
                )
            )
            Log.d(TAG, "add request: $request")
            putEvent(eventArgs.fragmentType, ActionType.ADD, null, request, _isAllDay.value == true)
            selectedRoomEmail = resourceEmail
        }
    }

    private fun editEvent(
        eventArgs: EventArgs,
        startFormat: String,
        endFormat: String,
        timezoneId: Int,
        resourceEmail: String
    ) {
        Log.d(TAG, "editEvent()")
        // Edit Event
        val eventItem = eventArgs.eventItem
        eventItem?.eventEntity?.let {
            Log.d(TAG, "resourceEmail: $resourceEmail")
            val request = PutEventReq(
                datetime = if (it.allDay) {
                    DateTimeConverter().isoStringToBasicDateString(it.start)
                } else {
                    it.start
                },
                operate = _selectedOperate.value ?: 0,
                json = PutEventReq.EventJson(
                    teamId = GlobalVariables.loginAccount?.teamId.toString(),
                    resourceEmail = resourceEmail,
                    eventId = it.eventId,
                    start = startFormat,
                    end = endFormat,
                    repeat = _selectedRepeat.value ?: it.repeat,
                    earlier = _selectedEarlier.value ?: it.earlier,
                    summary = _eventName.value ?: it.summary,
                    description = _description.value ?: it.description,
                    organizer = _roomUser.value ?: it.organizer,
                    timezone = timezoneId
                )
            )
            Log.d(TAG, "edit request: $request")
            // The fragment type is read from _eventArgs here, falling back to MEETING, rather than
            // from the eventArgs parameter that addEvent uses.
            putEvent(_eventArgs.value?.fragmentType ?: FragmentType.MEETING, ActionType.EDIT, eventItem, request, _isAllDay.value ?: it.allDay)
            selectedRoomEmail = resourceEmail
        }
    }

    fun putEvent(
        fragmentType: FragmentType,
        actionType: ActionType,
        eventItem: EventItem? = null,
        request: PutEventReq,
        allDay: Boolean
    ) {
        // The status LiveData is resolved before launching, so the coroutine reports to the screen
        // that was current at call time.
        val status = getStatus(fragmentType)
        Log.d(TAG, "status: ${status.value}")

        Log.d(TAG, "request: $request")
        viewModelScope.launch {
            runPutEvent(
                status = status,
                actionType = actionType,
                eventItem = eventItem,
                putEventReq = request,
                allDay = allDay
            )
        }
    }

    /**
     * Any fragment type other than MINE, MEETING or SEARCH reports to the meeting status.
     */
    private fun getStatus(fragmentType: FragmentType): MutableLiveData<EventResult> {
        return when (fragmentType) {
            FragmentType.MINE -> _mineEventStatus
            FragmentType.MEETING -> _meetingEventStatus
            FragmentType.SEARCH -> _searchEventStatus
            else -> _meetingEventStatus
        }
    }

    /**
     * operate is passed through unchanged. The result goes to the status LiveData for the given
     * fragment type.
     */
    fun deleteEvent(fragmentType: FragmentType, eventItem: EventItem, operate: Int) {
        val status = getStatus(fragmentType)

        viewModelScope.launch {
            runDeleteEvent(
                status = status,
                eventItem = eventItem,
                operate = operate
            )
        }
    }

    /**
     * Does nothing unless the event args allow editing the room. The time zone is chosen with the
     * same rule as in updateEvent, so the query and the saved event use the same zone.
     */
    fun getAvailableRooms(context: Context) {
        Log.d(TAG, "getAvailableRooms()")

        // Get available rooms if event can edit or add
        if (_eventArgs.value != null && _eventArgs.value!!.canEditRoom()) {
            // Get timezone
            val timeZoneEntity = when (_isAllDay.value == true) {
                true -> getSystemDefaultTimeZoneEntity(timeZoneEntities)
                false -> timeZoneEntities[_selectedTimeZoneIndex.value ?: 100]
            }
            Log.d(TAG, "selectedTimeZone: $timeZoneEntity")

            val timeZoneString = timeZoneEntity.timezone
            Log.d(TAG, "timeZoneString: $timeZoneString")

            // local to zoned date time
            val startZonedDateTime = DateTimeConverter().localDateTimeToZonedDateTime(_selectedStartDateTime.value ?: LocalDateTime.now(), timeZoneString)
            val endZonedDateTime = DateTimeConverter().localDateTimeToZonedDateTime(_selectedEndDateTime.value ?: LocalDateTime.now().plusHours(1), timeZoneString)

            // For all-day events, one account type queries by plain dates with the end date plus
            // one day. Otherwise the end becomes 00:01 on the following day; for example, an event
            // ending on day D at 23:59 is queried up to D+1 00:01.
            val (formattedFrom, formattedTo) = if (_isAllDay.value!!) {
                if (_eventArgs.value?.isGoCayinAccount() == true) {
                    // Format the date and time
                    val allDayEndZonedDateTime = DateTimeConverter().localDateTimeToZonedDateTime(_selectedEndDateTime.value?.plusDays(1) ?: LocalDateTime.now().plusDays(1), timeZoneString)
                    Pair(
                        DateTimeConverter().zonedDateTimeToDateString(startZonedDateTime),
                        DateTimeConverter().zonedDateTimeToDateString(allDayEndZonedDateTime)
                    )
                } else {
                    // Format the date and time
                    val allDayEndZonedDateTime = DateTimeConverter().localDateTimeToZonedDateTime(
                        _selectedEndDateTime.value?.toLocalDate()?.plusDays(1)?.atTime(0, 1) ?: LocalDate.now().plusDays(1).atTime(0, 1), timeZoneString)
                    Pair(
                        DateTimeConverter().zonedDateTimeToGetEventString(startZonedDateTime),
                        DateTimeConverter().zonedDateTimeToGetEventString(allDayEndZonedDateTime)
                    )
                }
            } else {
                Pair(
                    DateTimeConverter().zonedDateTimeToGetEventString(startZonedDateTime),
                    DateTimeConverter().zonedDateTimeToGetEventString(endZonedDateTime)
                )
            }

            // roomType is always "local" here.
            val roomType = "local"
            Log.d(TAG, "from: $formattedFrom, to: $formattedTo")
            fetchAvailableRooms(context, roomType, formattedFrom, formattedTo)
        }

    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled if the ViewModel is cleared.
     */
    fun fetchAvailableRooms(context: Context, roomType: String, from: String, to: String) {
        viewModelScope.launch {
            runFetchAvailableRooms(roomType, from, to, context)
        }
    }

    /**
     * Errors are only logged here, unlike getRoomByEmail, so the UI keeps its previous facility
     * options on failure.
     */
    fun getRoomFacilities(roomType: String) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "getRoomFacilities()")
                val (result, facilitiesData) = mainRepo.getRoomFacilities(roomType)

                Log.d(TAG, "facilitiesData: $facilitiesData")

                if (result.isSuccess) {
                    // 建模轉換
                    val options = facilitiesData.mapIndexed { index, feature ->
                        FacilityOption(
                            index = index,
                            type = feature.type,
                            name = feature.name
                        )
                    }.toMutableList()

                    Log.d(TAG, "options: $options")
                    // 空集合
                    updateSelectedFacilityIds(mutableListOf())
                    _facilityOptions.postValue(options)
                } else {
                    throw Exception(result.msg)
                }
            } catch (e: Exception) {
                Log.d(TAG, "getRoomFacilities error: ${e.message}")
            }
        }
    }

    /**
     * For all-day events, the end date is moved one day later and both ends are formatted as
     * dates. For example, an event ending on day D gives the end date D+1. Otherwise both ends are
     * formatted as full date-times.
     */
    fun handlePutDateTime(
        startZonedDateTime: ZonedDateTime,
        endZonedDateTime: ZonedDateTime,
        allDay: Boolean
    ): Pair<String, String> {
        return if (allDay) {
            val endDate = endZonedDateTime.plusDays(1)
            // zoned date time to date string
            val startFormat = DateTimeConverter().zonedDateTimeToDateString(startZonedDateTime)
            val endFormat = DateTimeConverter().zonedDateTimeToDateString(endDate)
            Pair(startFormat, endFormat)
        } else {
            // zoned date time to date time string
            val startFormat = DateTimeConverter().zonedDateTimeToString(startZonedDateTime)
            val endFormat = DateTimeConverter().zonedDateTimeToString(endZonedDateTime)
            Pair(startFormat, endFormat)
        }
    }

    /**
     * Returns 100 entries: index 0 is the no-beforehand label and indices 1 to 99 read "i mins",
     * so each index equals its minute count.
     */
    fun generateMinuteOptions(context: Context): List<String> {
        val minutes = mutableListOf<String>()

        minutes.add("${context.resources.getString(R.string.no_beforehand)}")

        for (i in 1 until 100) {
            minutes.add("$i ${context.resources.getString(R.string.mins)}")
        }

        return minutes
    }

    /**
     * The no-capacity label is prepended, so spinner position p matches capacityOptions[p - 1]. An
     * unset capacity list yields only the label.
     */
    fun generateCapacityOptions(context: Context): List<String> {
        return listOf<String>(context.resources.getString(R.string.no_capacity)) + (capacityOptions.value?.map { "$it" } ?: emptyList<String>())
    }

    /**
     * options are positions into facilityOptions. For example, [0, 2] with names A, B and C
     * returns "A, C".
     */
    fun updateFacilityText(options: MutableList<Int>): String {
        Log.d(TAG, "selectedOptions: $options")
        val optionsCopy = mutableListOf<FacilityOption>()
        val allOptions = _facilityOptions.value ?: emptyList()

        for (option in options) {
            optionsCopy.add(allOptions[option])
        }

        return optionsCopy.joinToString(", ") { it.name }
    }

    private fun facilityFormat(room: RoomEntity): MutableList<String> {
        // A null or empty features string gives an empty list. Otherwise it is split on commas and
        // trimmed, so "Wifi, TV" becomes ["Wifi", "TV"].
        return if (room.features.isNullOrEmpty()) mutableListOf() else room.features.split(",").map { it.trim() }.toMutableList()
    }

    /**
     * Always starts from the unfiltered availableRooms, so filters never stack across calls. For
     * example, a capacity of 6 over rooms of 4, 8 and null capacity keeps only the room of 8.
     */
    fun filterMeetingRoom() {
        val capacity = _selectedCapacity.value ?: 0
        val selectedFacilityIds = _selectedFacilityIds.value ?: mutableListOf()

        var filteredList = _availableRooms.value.orEmpty()

        Log.d(TAG, "capacity: $capacity, selectedFacilityIds:$selectedFacilityIds")
        Log.d(TAG, "origin filteredList: ${filteredList.map { it.name }}")

        // capacity check
        if (capacity > 0) {
            filteredList = filteredList.filter { it.capacity != null && it.capacity!! >= capacity }
            Log.d(TAG, "capacity filteredList: ${filteredList.map { it.name }}")
        }

        // facility check
        val selectedFacilities = selectedFacilityIds.mapNotNull { _facilityOptions.value?.get(it) }
        Log.d(TAG, "selectedFacilities: $selectedFacilities")
        if (selectedFacilities.isNotEmpty()) {
            filteredList = filteredList.filter { room ->
                if (room.features.isNullOrEmpty()) return@filter false

                val facilities = facilityFormat(room)
                // A room passes only if it lists every selected facility name and every selected
                // facility has the same type as the room.
                val isAllSelected = selectedFacilities.all { facility -> facilities.contains(facility.name) && facility.type == room.type }
                Log.d(TAG, "room: ${room.name}, isAllSelected: $isAllSelected")
                return@filter isAllSelected
            }
            Log.d(TAG, "facility filteredRooms: ${filteredList.map { it.name }}")
        }

        Log.d(TAG, "final filteredList: ${filteredList.map { it.name }}")

        // Check and update current selected room
        val currentSelectedRoom = _selectedRoomEntity.value
        // Selected and default rooms are matched by name, not by identity. Either one becomes null
        // when no filtered room shares its name, and both are updated before filteredRooms is
        // published.
        _selectedRoomEntity.value = if (currentSelectedRoom != null && filteredList.any { it.name == currentSelectedRoom.name }) {
            currentSelectedRoom
        } else {
            null
        }

        val currentDefaultRoom = _defaultRoomEntity.value
        _defaultRoomEntity.value = if (currentDefaultRoom != null && filteredList.any { it.name == currentDefaultRoom.name }) {
            currentDefaultRoom
        } else {
            null
        }

        _filteredRooms.value = filteredList
    }

    fun updateStartDate(date: LocalDate) {
        // with(date) replaces only the date part, so a start of 09:30 on day D moved to day E
        // stays at 09:30. A null value stays null.
        _selectedStartDateTime.value = _selectedStartDateTime.value?.with(date)
    }

    fun updateStartTime(time: LocalTime) {
        _selectedStartDateTime.value = _selectedStartDateTime.value?.with(time)
    }

    fun updateEndDate(date: LocalDate) {
        _selectedEndDateTime.value = _selectedEndDateTime.value?.with(date)
    }

    /**
     * Replaces only the clock time and keeps the end date. This does not run validateDateTime.
     */
    fun updateEndTime(time: LocalTime) {
        _selectedEndDateTime.value = _selectedEndDateTime.value?.with(time)
    }

    fun updateSelectedFacilityIds(ids: MutableList<Int>) {
        _selectedFacilityIds.value = ids
    }

    /**
     * These three updaters use postValue, so they can be called from background threads. A read of
     * value right after the call may still return the old result until the main thread delivers
     * it.
     */
    fun updateMeetingEventStatus(status: EventResult) {
        _meetingEventStatus.postValue(status)
    }

    fun updateMineEventStatus(status: EventResult) {
        _mineEventStatus.postValue(status)
    }

    fun updateSearchEventStatus(status: EventResult) {
        _searchEventStatus.postValue(status)
    }

    fun setErrorMessage(message: String) {
        _errorMessage.postValue(message)
    }

    /**
     * Posts a fresh EventResult to all three status LiveData, which are not reset by resetAllData.
     */
    fun clearStatus() {
        _meetingEventStatus.postValue(EventResult())
        _mineEventStatus.postValue(EventResult())
        _searchEventStatus.postValue(EventResult())
    }

    companion object {
        private const val TAG = "EventViewModel"
    }

}
