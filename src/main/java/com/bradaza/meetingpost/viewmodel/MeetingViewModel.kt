/*
 * Holds the state for a meeting-room screen: the selected date and month, the room list with the
 * chosen room, the day's event items, and load statuses and error text exposed as LiveData. Day
 * mode pulls the whole month around the selected date from MainRepo. It keeps non-repeating events
 * that fall on that date, expands repeating ones through RepeatEventUtil, sorts them by start and
 * passes them through a conflict check. Month mode deletes the month's stored events, then fetches
 * them again, guarded by isFirstStart so only one fetch starts until setFirstStart clears the
 * guard. Both status streams merge into combinedStatus.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import com.bradaza.meetingpost.utils.event.RepeatEventUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class MeetingViewModel @Inject constructor(
    private val mainRepo: MainRepo
) : ViewModel() {

    companion object {
        private const val TAG = "MeetingViewModel"
    }

    /**
     * Guard for getEventsOfMonth. It is set to true when a fetch starts, and only setFirstStart
     * sets it back to false, so a failed fetch also blocks later calls until that reset.
     */
    private var isFirstStart = false

    private val _selectedDate = MutableLiveData<LocalDate>(LocalDate.now())
    val selectedDate: LiveData<LocalDate> get() = _selectedDate
    private val _selectedYearMonth = MutableLiveData<YearMonth>(YearMonth.now())
    val selectedYearMonth: LiveData<YearMonth> get() = _selectedYearMonth

    private val _allRooms = MutableLiveData<List<RoomEntity>>(listOf())
    val allRooms: LiveData<List<RoomEntity>> get() = _allRooms

    private val _roomNames = MutableLiveData<List<String>>(listOf())
    val roomNames: LiveData<List<String>> get() = _roomNames

    private val _selectedRoomName = MutableLiveData<String?>()
    val selectedRoomName: LiveData<String?> get() = _selectedRoomName

    private val _selectedRoom = MutableLiveData<RoomEntity?>(null)
    val selectedRoom: LiveData<RoomEntity?> get() = _selectedRoom

    private val _eventItems = MutableLiveData<MutableList<EventItem>>(mutableListOf())
    val eventItems: LiveData<MutableList<EventItem>> get() = _eventItems

    private val _getEventStatus = MutableLiveData(Constants.ApiStatus.PREPARE)
    val getEventStatus: LiveData<Constants.ApiStatus> get() = _getEventStatus
    /**
     * Has no initial value, so it stays null until the first post, and updateCombinedStatus treats
     * null as matching none of the named states.
     */
    private val _getEventsOfMonthStatus = MutableLiveData<Constants.ApiStatus>()
    val getEventsOfMonthStatus: LiveData<Constants.ApiStatus> get() = _getEventsOfMonthStatus
    private val _errorMessage = MutableLiveData("")
    val errorMessage: LiveData<String> get() = _errorMessage
    private val _combinedStatus = MediatorLiveData<Constants.ApiStatus>()
    val combinedStatus: LiveData<Constants.ApiStatus> get() = _combinedStatus
    /**
     * Month of the most recently started month fetch, compared after the delay so that a reply for
     * an older month posts no DONE.
     */
    private var latestYearMonth: YearMonth? = null

    init {
        Log.d(TAG, "ViewModel created")

        // 監聽兩個 `LiveData`，合併成 `combinedStatus`
        _combinedStatus.addSource(_getEventStatus) { updateCombinedStatus() }
        // Month status feeds the merge only when it is not DONE. If the day status is DONE and the
        // month goes LOADING, combined becomes LOADING; when the month then turns DONE, combined
        // stays LOADING until the day status posts again.
        _combinedStatus.addSource(_getEventsOfMonthStatus) {
            if (getEventsOfMonthStatus.value != Constants.ApiStatus.DONE) updateCombinedStatus()
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "ViewModel destroyed")
    }

    /**
     * Priority is LOADING over ERROR over DONE over PREPARE. For example, day ERROR with month
     * LOADING gives LOADING, and day DONE with month still null gives PREPARE, because null is
     * neither DONE nor PREPARE.
     */
    private fun updateCombinedStatus() {
        // 如果有一個是 `LOADING`，整體 `LOADING`
        if (getEventStatus.value == Constants.ApiStatus.LOADING || getEventsOfMonthStatus.value == Constants.ApiStatus.LOADING) {
            _combinedStatus.value = Constants.ApiStatus.LOADING
        }
        // 如果有一個是 `ERROR`，整體 `ERROR`
        else if (getEventStatus.value == Constants.ApiStatus.ERROR || getEventsOfMonthStatus.value == Constants.ApiStatus.ERROR) {
            _combinedStatus.value = Constants.ApiStatus.ERROR
        }
        // 日事件為 `DONE` 且月事件為 `DONE` 或 `PREPARE` → 設為 `DONE`
        else if (getEventStatus.value == Constants.ApiStatus.DONE && (getEventsOfMonthStatus.value == Constants.ApiStatus.DONE || getEventsOfMonthStatus.value == Constants.ApiStatus.PREPARE)) {
            _combinedStatus.value = Constants.ApiStatus.DONE
        } else {
            _combinedStatus.value = Constants.ApiStatus.PREPARE
        }

    }

    /*  更新選擇的日期 */
    fun updateSelectedDate(date: LocalDate) {
        _selectedDate.value = date
    }

    /* 更新 SelectedYearMonth */
    fun updateSelectedYearMonth(yearMonth: YearMonth) {
        _selectedYearMonth.value = yearMonth
    }

    /*  更新選單字串 List */
    fun updateAllRooms(rooms: List<RoomEntity>) {
        _allRooms.value = rooms
        Log.d(TAG, "allRooms: ${_allRooms.value}")
        // Names are mapped in the same order as rooms, so a position in roomNames points to the
        // same room in allRooms.
        updateRoomNames(rooms.map { it.name })
    }

    /*  更新選單字串 List */
    private fun updateRoomNames(names: List<String>) {
        _roomNames.value = names
        Log.d(TAG, "roomNames: ${_roomNames.value}")
    }

    /*  更新 Spinner 選到的 Room Name*/
    fun updateSelectedRoomName(name: String) {
        // An unknown name falls back to index 0, the first room. With an empty room list, rooms[0]
        // throws IndexOutOfBoundsException inside this let block.
        _allRooms.value?.let { rooms ->
            val index = rooms.indexOfFirst { it.name == name }.takeIf { it >= 0 } ?: 0
            _selectedRoomName.value = rooms[index].name
            Log.d(TAG, "selectedRoomName: ${_selectedRoomName.value}")
            updateSelectedRoom(rooms[index])
        }
    }

    /*  更新 Spinner 選到的 Room Entity*/
    private fun updateSelectedRoom(room: RoomEntity) {
        _selectedRoom.value = room
        Log.d(TAG, "selectedRoom: ${_selectedRoom.value}")
    }

    /*
    * 獲取選擇的月份會議的事件 (月模式)
    *
    * Parameters:
    *     context (Context): 應用程式的上下文，用於獲取資源及字串訊息
    *     resourceEmail (String): 資源的郵箱地址，用于標識特定會議室或資源
    *     yearMonth (YearMonth): 指定要查詢的年份與月份，即需要獲取事件的特定月份
    *
    * */
    fun getEventsOfMonth(
        context: Context,
        resourceEmail: String,
        yearMonth: YearMonth
    ) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared,
        // including the one-second delays below.
        viewModelScope.launch {
            try {
                if (!isFirstStart) {
                    isFirstStart = true
                    Log.d(TAG, "getEventsOfMonth()")
                    _getEventsOfMonthStatus.postValue(Constants.ApiStatus.LOADING)
                    // Stored events for the month are removed before the fetch. The returned
                    // DataResult is not checked, so the fetch goes ahead whatever the delete
                    // returns.
                    deleteEventsOfSelectedMonth(resourceEmail, yearMonth)
                    latestYearMonth = yearMonth

                    //獲取僅有一個月份事件組合
                    val result = mainRepo.getEventsOfMonth(resourceEmail, yearMonth)
                        .also { Log.d(TAG, "getEventsOfMonth: ${it.first.isSuccess}, msg: ${it.first.msg}") }
                        .first
                    // Only the first element of the repository pair is used here; the events
                    // themselves are not read in this method.
                    if (result.isSuccess) {
                        // Waits one second, then posts DONE only if no newer month fetch has
                        // replaced latestYearMonth. Example: a March call is running,
                        // setFirstStart is called, and an April call sets latestYearMonth to
                        // April; March's check fails and its reply is dropped.
                        delay(1000)
                        if (yearMonth == latestYearMonth) {
                            _getEventsOfMonthStatus.postValue(Constants.ApiStatus.DONE)
                        } else {
                            Log.d(TAG, "舊回覆 ($yearMonth)，丟棄")
                        }
                    } else {
                        // A failed result is turned into an exception so that it takes the same
                        // catch path as thrown errors.
                        throw Exception(result.msg)
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "getEventsOfMonth error: ${e.message}")
                // While GlobalVariables.isFirstFetchData is true, a fixed text is posted instead
                // of the message built by ErrorHandling.
                _errorMessage.postValue(
                    if (GlobalVariables.isFirstFetchData) "First fetch data error" else ErrorHandling(
                        context
                    ).setErrorMessage(ErrorHandling.ErrorCode.ERROR_UPDATE, e.message.toString())
                )
                // The ERROR status is posted one second after the error message, so observers of
                // errorMessage see the text before the status changes.
                delay(1000)
                _getEventsOfMonthStatus.postValue(Constants.ApiStatus.ERROR)
            }
        }
    }

    /*
    * 根據郵箱找會議室名字
    *
    * Parameters:
    *     resourceEmail (String): 會議室資源的郵箱
    *
    * Describe:
    *     前提 _allRooms 需有資料，會回傳會議室名，失敗為空字串
    *
    * */
    fun findRoomOptionByEmail(resourceEmail: String): String {
        // Returns an empty string when no room has this resourceEmail, including when the room
        // list is empty.
        return _allRooms.value?.find {
            it.resourceEmail == resourceEmail
        }?.name.orEmpty()
    }

    /*
    * 以郵箱與選擇的日期查找事件 (日模式)
    *
    * Parameters:
    *     context (Context): 用於產生錯誤訊息
    *     email (String): 會議室資源的郵箱，為空時清除事件清單
    *     selectedDate (LocalDate): 選擇的日期
    *
    * */
    fun getEventsOfSelectedDate(
        context: Context,
        email: String,
        selectedDate: LocalDate
    ) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "getEventsOfSelectedDate()")
                // An empty email only clears the list; getEventStatus is left as it was.
                if (email.isEmpty()) {
                    clearEventItems()
                } else {
                    _getEventStatus.postValue(Constants.ApiStatus.LOADING)
                    // 獲取選擇月份的開始與結束日期時間
                    val startLocalDateTime = selectedDate.withDayOfMonth(1).atStartOfDay()
                    val endLocalDateTime = selectedDate.let { date ->
                        LocalDateTime.of(date.withDayOfMonth(date.lengthOfMonth()), LocalTime.MAX)
                    }.truncatedTo(ChronoUnit.SECONDS)
                    Log.d(TAG, "startLocalDateTime: $startLocalDateTime")
                    Log.d(TAG, "endLocalDateTime: $endLocalDateTime")

                    // LocalDateTime 轉 UTC ZoneDateTime
                    val startZonedDateTime =
                        DateTimeConverter().localDateTimeToUTCZoneDateTime(startLocalDateTime)
                    val endZonedDateTime =
                        DateTimeConverter().localDateTimeToUTCZoneDateTime(endLocalDateTime)
                    Log.d(TAG, "startZonedDateTime: $startZonedDateTime")
                    Log.d(TAG, "endZonedDateTime: $endZonedDateTime")

                    //獲取事件
                    val (result, eventEntities) = mainRepo
                        .getEventsOfSelectedDate(
                            email,
                            startZonedDateTime,
                            endZonedDateTime
                        ).also { Log.d(TAG, "result: ${it.first}, eventEntities: ${it.second}") }

                    // On success, the day's list is rebuilt from the month's entities. On failure,
                    // the exception below reaches the catch block, which posts an error message
                    // and ERROR.
                    if (result.isSuccess) {
                        val repeatEventList = mutableListOf<EventEntity>()
                        val meetingEventItems = mutableListOf<EventItem>()
                        // Checking whether the event should show on selected date.
                        for (eventEntity in eventEntities) {
                            // Any non-zero repeat value sends the entity to the repeat list. Only
                            // entities with repeat 0 are tested against the selected date
                            // directly.
                            if (eventEntity.repeat != 0) repeatEventList.add(eventEntity)
                            //轉 entity to item
                            val eventItem =  EventItem(eventEntity = eventEntity)
                            //非重複事件且在所選日期
                            if (eventEntity.repeat == 0 && EventUtil().checkEventOnSelectedDate(
                                    eventEntityStart = eventEntity.start,
                                    eventEntityEnd = eventEntity.end,
                                    selectedDate = selectedDate
                                )
                            ) {
                                Log.d(TAG, "add no repeat event of selected date: $eventItem")
                                meetingEventItems.add(eventItem)
                            }
                        }
                        repeatEventList.forEach { Log.d(TAG, "repeatEventList: ${it.id}") }

                        //重複事件
                        RepeatEventUtil().handleMeetingRepeatEvent(
                            repeatEventList = repeatEventList,
                            selectedDate = selectedDate
                        ).also { if (it.isNotEmpty()) meetingEventItems.addAll(it) }

                        // Sorts ascending by startTimeUTC, which puts expanded repeat occurrences
                        // among the single events; a list of zero or one item is left as it is.
                        if (meetingEventItems.size > 1) meetingEventItems.sortBy { new -> new.eventEntity.startTimeUTC }
                        //找衝突並設定
                        val newResult = EventUtil().checkConflictEvent(meetingEventItems).toMutableList()
                        _eventItems.postValue(newResult)
                        // postValue applies the value later on the main thread, so this log may
                        // still show the previous list.
                        Log.d(TAG, "_eventItems: ${_eventItems.value}")
                        _getEventStatus.postValue(Constants.ApiStatus.DONE)
                    } else {
                        throw Exception(result.msg)
                    }
                }
            } catch (e: Exception) {
                // Any failure, including one from the repository or the utilities, ends in an
                // ERROR day status after the message is posted.
                Log.d(TAG, "getEventsOfSelectedDate error: ${e.message}")
                _errorMessage.postValue(
                    ErrorHandling(context).setErrorMessage(
                        ErrorHandling.ErrorCode.ERROR_UPDATE, e.message.toString()
                    )
                )
                _getEventStatus.postValue(Constants.ApiStatus.ERROR)
            }
        }
    }

    /*
    * 刪除所選月事件 (月)
    *
    * Parameters:
    *     email (String): 郵箱，標識會議資源
    *     selectedYearMonth (YearMonth): 選擇的年份與月份，定義刪除範圍
    *
    * Describe:
    *     根據郵箱與選定的日期範圍刪除當月的事件，返回刪除結果。
    */
    private suspend fun deleteEventsOfSelectedMonth(
        email: String,
        selectedYearMonth: YearMonth
    ): DataResult {
        Log.d(TAG, "deleteEventsOfSelectedMonth()")
        // 設置月份開始與結束時分秒
        val startLocalDateTime = selectedYearMonth.atDay(1).atStartOfDay()
        val endLocalDateTime =
            selectedYearMonth.atEndOfMonth().atTime(LocalTime.MAX)
                .truncatedTo(ChronoUnit.SECONDS)
        Log.d(TAG, "startLocalDateTime: $startLocalDateTime")
        Log.d(TAG, "endLocalDateTime: $endLocalDateTime")

        val startZonedDateTime =
            DateTimeConverter().localDateTimeToUTCZoneDateTime(startLocalDateTime)
        val endZonedDateTime =
            DateTimeConverter().localDateTimeToUTCZoneDateTime(endLocalDateTime)
        Log.d(TAG, "startZonedDateTime: $startZonedDateTime")
        Log.d(TAG, "endZonedDateTime: $endZonedDateTime")

        // The month range is passed as selectedStart and selectedEnd, so one repository call
        // covers the whole month.
        return mainRepo.deleteEventsOfSelectedDate(
            resourceEmail = email,
            selectedStart = startZonedDateTime,
            selectedEnd = endZonedDateTime
        )
    }

    /**
     * Whole days from today to the due date, with no time of day. A due date of tomorrow gives 1,
     * today gives 0 and yesterday gives -1.
     */
    fun countExpiryDays(dueAt: String): Int {
        val dueDate = DateTimeConverter().stringToLocalDateTime(dueAt).toLocalDate()
        val today = LocalDate.now()
        return ChronoUnit.DAYS.between(today, dueDate).toInt()
    }

    /**
     * The name must match exactly; any other value leaves the license text empty. For daysBetween
     * 5 the result is license, desc1, " 5 ", desc2; for 0 or less it is license followed by desc3.
     */
    fun getExpiryHint(context: Context, name: String, daysBetween: Int): String {
        val license = when (name) {
            "trial professional team" -> context.getString(R.string.license_trial_professional_team)
            "trial professional" -> context.getString(R.string.license_trial_professional)
            "professional team" -> context.getString(R.string.license_professional_team)
            "professional" -> context.getString(R.string.license_professional)
            else -> ""
        }
        val desc1 = if (daysBetween > 0) context.getString(R.string.expiresDes1) else ""
        val desc2 = if (daysBetween > 0) context.getString(R.string.expiresDes2) else ""
        val desc3 = if (daysBetween <= 0) context.getString(R.string.expiresDes3) else ""

        return if (daysBetween > 0) license + desc1 + " " + daysBetween + " " + desc2 else license + desc3
    }

    /*
    * 清除事件清單
    *
    * Parameters:
    *     NaN
    *
    * Describe:
    *     將事件清單（_eventItems）重置為空的 MutableList。
    */
    fun clearEventItems() {
        // Posts a fresh empty list rather than clearing the current one, so earlier observers keep
        // their own list instance.
        _eventItems.postValue(mutableListOf())
        Log.d(TAG, "meetingEventItems: ${_eventItems.value}")
    }

    fun setFirstStart() {
        // Lets the next getEventsOfMonth call run its fetch again.
        isFirstStart = false
    }

    fun setEventsOfMonthStatus(status: Constants.ApiStatus) {
        // A DONE set here does not recompute combinedStatus, because of the filter on the month
        // source in init.
        _getEventsOfMonthStatus.postValue(status)
    }

    fun setMeetingErrorMessage(message: String) {
        _errorMessage.postValue(message)
    }
}
