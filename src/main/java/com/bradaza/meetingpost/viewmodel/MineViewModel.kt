/*
 * Holds the state of a screen that lists events per room over a three-month window starting at a
 * selected date, and exposes it as LiveData. getEventsOfThreeMonths asks the repository to fetch
 * that window for the given rooms, guarded by two flags. getMineAllData launches two concurrent
 * loads that query each room, expand repeating events, sort them by start time, run a conflict
 * check and post the results; their errors go into one shared list. Every write uses postValue, so
 * the new value reaches observers later on the main thread, and reading .value right after posting
 * can still return the old one.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.feature.room.RoomItem
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import com.bradaza.meetingpost.utils.event.RepeatEventUtil
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class MineViewModel @Inject constructor(private val mainRepo: MainRepo): ViewModel() {

    companion object {
        private const val TAG = "MineViewModel"
    }

    /**
     * Set to true by getEventsOfThreeMonths and never cleared there, so later calls return at once
     * until setFirstStart resets it.
     */
    private var isFirstStart = false

    /**
     * True while getEventsOfThreeMonths runs, including its one-second delays; getMineAllData does
     * nothing while it is set.
     */
    private var isLoading = false

    /**
     * Events from all selected rooms in one list; getEventItems replaces it as a whole.
     */
    private val _eventItems = MutableLiveData<MutableList<EventItem>>(mutableListOf())
    val eventItems: LiveData<MutableList<EventItem>>
        get() = _eventItems

    /**
     * One entry per room: setDefaultRoomItem seeds them with empty event lists, and getRoomItems
     * replaces them with loaded ones.
     */
    private val _roomItems = MutableLiveData<MutableList<RoomItem>>(mutableListOf())
    val roomItems: LiveData<MutableList<RoomItem>>
        get() = _roomItems

    private val _getEventsOfThreeMonthsStatus = MutableLiveData<Constants.ApiStatus>()
    val getEventsOfThreeMonthsStatus: LiveData<Constants.ApiStatus>
        get() = _getEventsOfThreeMonthsStatus

    private val _getMineAllDataStatus = MutableLiveData<Constants.RequestResult>()
    val getMineAllDataStatus: LiveData<Constants.RequestResult>
        get() = _getMineAllDataStatus

    private val _errorMessage = MutableLiveData("")
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _nowView = MutableLiveData(0)
    val nowView: LiveData<Int>
        get() = _nowView

    /**
     * Starts at today, so the !! reads in the loaders cannot fail unless null is posted; after
     * setSelectedDate, a load started at once may still read the previous date.
     */
    private val _selectedDate = MutableLiveData(LocalDate.now())
    val selectedDate: LiveData<LocalDate>
        get() = _selectedDate

    init {
        Log.d(TAG, "ViewModel created")
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "ViewModel destroyed")
    }

    /**
     * Runs once per setFirstStart reset and skips while a run is in progress; statuses go LOADING,
     * then DONE or ERROR.
     */
    fun getEventsOfThreeMonths(context: Context, roomEntities: List<RoomEntity>) {
        Log.d(TAG, "getEventWithRoom()")
        viewModelScope.launch {
            // 如果已經執行過該參數代入false，後面執行這一段直接return close
            if (isFirstStart || isLoading) return@launch
            isFirstStart = true // 這裡若還沒執行完就又觸發，會因為已經為true，直接return close
            isLoading = true
            try {
                _getEventsOfThreeMonthsStatus.postValue(Constants.ApiStatus.LOADING)

                val result = mainRepo.getEventsOfThreeMonths(roomEntities, _selectedDate.value!!)

                // A failed result becomes an exception so success and failure share one exit path
                // through the catch block.
                if(!result.isSuccess) throw Exception(result.msg)

                // DONE is posted and isLoading cleared only one second after the repository
                // returns, so getMineAllData stays blocked for that second too.
                delay(1000)
                isLoading = false
                _getEventsOfThreeMonthsStatus.postValue(Constants.ApiStatus.DONE)
            } catch (e: Exception) {
                Log.d(TAG, "getEventsOfThreeMonths error: ${e.message}")
                // While GlobalVariables.isFirstFetchData is true, a fixed text replaces the
                // message built by ErrorHandling.
                val errorMessage = if (GlobalVariables.isFirstFetchData) {
                    "First fetch data error"
                } else {
                    ErrorHandling(context).setErrorMessage(
                        ErrorHandling.ErrorCode.ERROR_UPDATE,
                        e.message.toString()
                    )
                }
                _errorMessage.postValue(errorMessage)
                delay(1000)
                isLoading = false
                _getEventsOfThreeMonthsStatus.postValue(Constants.ApiStatus.ERROR)
            }
        }
    }

    /**
     * Seeds rooms only when the list is null or empty; two quick calls can both see it empty,
     * because postValue has not applied yet, and both post.
     */
    fun setDefaultRoomItem(selectedRooms: List<RoomEntity>) {
        val tempRoomItems = mutableListOf<RoomItem>()
        if(_roomItems.value.isNullOrEmpty()) {
            selectedRooms.forEach {
                tempRoomItems.add(RoomItem(it, mutableListOf()))
            }
            _roomItems.postValue(tempRoomItems)
        } else {
            Log.d(TAG, "roomItems has data : ${_roomItems.value.toString()}")
        }
    }

    fun getMineAllData(context: Context, selectedRooms: List<RoomEntity>) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "getMineAllData()")
                // When a three-month fetch is running, the call ends without posting any status or
                // error.
                if (!isLoading) {
                    // Each call waits for its own two loads and collects their errors.
                    val loadErrors = mutableListOf<String>()
                    // Both jobs are launched directly in viewModelScope and run side by side; the
                    // joins below wait for both before errors are checked.
                    val eventItemsJob = getEventItems(_selectedDate.value!!, selectedRooms, loadErrors)
                    val roomItemsJob = getRoomItems(_selectedDate.value!!, selectedRooms, loadErrors)
                    eventItemsJob.join()
                    roomItemsJob.join()
                    // Only the first collected message is rethrown; if both loads fail, the one
                    // that failed first decides the error text.
                    loadErrors.firstOrNull()?.let { throw Exception(it) }

                    // This is posted once both loads have finished without error.
                    _getMineAllDataStatus.postValue(Constants.RequestResult.SUCCESS)
                }
            } catch (e: Exception) {
                Log.d(TAG, "getMineAllData error: ${e.message}")
                val errorMessage = ErrorHandling(context).setErrorMessage(
                    ErrorHandling.ErrorCode.ERROR_UPDATE,
                    e.message.toString()
                )
                _errorMessage.postValue(errorMessage)
                _getMineAllDataStatus.postValue(Constants.RequestResult.FAIL)
            }
        }
    }


    /**
     * Fetches every room's events over the window, keeps those addEventLogic accepts, sorts them
     * and runs the conflict check before posting; errors go to loadErrors instead of being thrown.
     */
    private fun getEventItems(selectedDate: LocalDate, selectedRooms: List<RoomEntity>, loadErrors: MutableList<String>): Job {
        return viewModelScope.launch {
            try {
                Log.d(TAG, "getEventItems()")
                val tempUnHandleEvents = mutableListOf<EventEntity>()
                selectedRooms.forEach {
                    val startDateTime = selectedDate.atStartOfDay()
                    // The window ends three months on at 23:59:59, since LocalTime.MAX is
                    // truncated to whole seconds; plusMonths clamps the day, so the 31st plus
                    // three months lands on the 30th in a 30-day month.
                    val endDateTime = LocalDateTime.of(selectedDate.plusMonths(3), LocalTime.MAX).truncatedTo(ChronoUnit.SECONDS)
                    val start = DateTimeConverter().localDateTimeToUTCZoneDateTime(startDateTime)
                    val end = DateTimeConverter().localDateTimeToUTCZoneDateTime(endDateTime)
                    val result = mainRepo.getEventsOfSelectedDate(it.resourceEmail, start, end)
                    val events = result.second
                    // One failing room aborts the whole load: events already gathered from earlier
                    // rooms are dropped and eventItems keeps its old value.
                    if (!result.first.isSuccess) throw Exception(result.first.msg)
                    tempUnHandleEvents.addAll(events)
                }

                val tempEventItems = mutableListOf<EventItem>()
                tempUnHandleEvents.forEach { eventEntity ->
                    val handledEvent = addEventLogic(eventEntity, selectedDate)
                    if (handledEvent != null) {
                        tempEventItems.add(handledEvent)
                    }
                }

                // Sorting by startTimeUTC puts events in time order before checkConflictEvent
                // receives them.
                if (tempEventItems.size > 1) {
                    tempEventItems.sortBy { it.eventEntity.startTimeUTC }
                }

                val checkConflictEventList = EventUtil().checkConflictEvent(tempEventItems).toMutableList()

                _eventItems.postValue(checkConflictEventList)
                // This log can show the previous list, since postValue has not applied yet.
                Log.d(TAG, "eventItems: ${_eventItems.value.toString()}")
            } catch (e: Exception) {
                Log.d(TAG, "getEventItems error: ${e.message}")
                loadErrors.add(e.message.toString())
            }
        }
    }

    /**
     * Repeats the same per-room query and processing as getEventItems but keeps each room's events
     * apart, so every room is fetched twice per getMineAllData.
     */
    private fun getRoomItems(selectedDate: LocalDate, selectedRooms: List<RoomEntity>, loadErrors: MutableList<String>): Job {
        return viewModelScope.launch {
            try {
                Log.d(TAG, "getRoomItems()")
                val tempRoomItems = mutableListOf<RoomItem>()
                selectedRooms.forEach { roomEntity ->
                    val startDateTime = selectedDate.atStartOfDay()
                    val endDateTime = LocalDateTime.of(selectedDate.plusMonths(3), LocalTime.MAX).truncatedTo(ChronoUnit.SECONDS)
                    val start = DateTimeConverter().localDateTimeToUTCZoneDateTime(startDateTime)
                    val end = DateTimeConverter().localDateTimeToUTCZoneDateTime(endDateTime)
                    val result = mainRepo.getEventsOfSelectedDate(roomEntity.resourceEmail, start, end)

                    val response = result.first
                    val responseEventEntities = result.second
                    if (response.isSuccess) {
                        val tempEventItems = mutableListOf<EventItem>()
                        responseEventEntities.forEach { eventEntity ->
                            val event = addEventLogic(eventEntity, selectedDate)
                            if (event != null) {
                                tempEventItems.add(event)
                            }
                        }
                        if(tempEventItems.size > 1) {
                            tempEventItems.sortBy { eventItem -> eventItem.eventEntity.startTimeUTC }
                        }

                        val checkConflictEventList = EventUtil().checkConflictEvent(tempEventItems).toMutableList()
                        tempRoomItems.add(RoomItem(roomEntity, checkConflictEventList.toMutableList()))
                    } else {
                        // As in getEventItems, the first failing room stops the loop and no room
                        // list is posted.
                        throw Exception(response.msg)
                    }
                }

                _roomItems.postValue(tempRoomItems)
                Log.d(TAG, "roomItems: ${_roomItems.value.toString()}")
            }catch (e: Exception) {
                Log.d(TAG, "getRoomItems error: ${e.message}")
                loadErrors.add(e.message.toString())
            }
        }
    }

    /**
     * Non-repeating events (repeat == 0) pass through unchanged; repeating ones go through
     * RepeatEventUtil for the selected date, and a null result drops the event from both lists.
     */
    private fun addEventLogic(eventEntity: EventEntity, selectedDate: LocalDate): EventItem? {
        if (eventEntity.repeat == 0) {
            return EventItem(eventEntity)
        }

        val event = RepeatEventUtil().handleRepeatEvent(eventEntity, selectedDate)

        return if (event == null) {
            null
        } else {
            EventItem(event)
        }
    }

    /**
     * Lets the next getEventsOfThreeMonths call run again.
     */
    fun setFirstStart() {
        this.isFirstStart = false
    }

    /**
     * These setters let the screen reset statuses, messages, view and date; each posts
     * asynchronously like the loaders.
     */
    fun setAllDataStatus(status: Constants.RequestResult) {
        _getMineAllDataStatus.postValue(status)
    }

    fun setMineErrorMessage(message: String) {
        _errorMessage.postValue(message)
    }

    fun setEventsOfThreeMonthsStatus(status: Constants.ApiStatus) {
        _getEventsOfThreeMonthsStatus.postValue(status)
    }

    fun setNowView(mineView: Int) {
        _nowView.postValue(mineView)
    }

    fun setSelectedDate(selectedDate: LocalDate) {
        _selectedDate.postValue(selectedDate)
    }

}
