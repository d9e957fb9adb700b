/*
 * Holds the state of a search screen that finds events across rooms: a recent-search history, the
 * chosen date range, search results grouped by room, a status and error message pair, and two
 * closed flags. A search turns the date range into request strings, asks the repository for
 * matching events, keeps only events whose room is among the selected rooms stored locally,
 * expands repeating events inside the range, sorts them by start time, marks conflicts, and groups
 * them per room. The status moves from LOADING to DONE or ERROR, and initSearchStatus resets it to
 * PREPARE. The per-room results are edited in place and then reassigned so observers are notified.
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
import com.bradaza.meetingpost.domain.model.source.remote.request.GetEventReq
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import com.bradaza.meetingpost.utils.event.RepeatEventUtil
import java.time.LocalDate
import java.time.LocalDateTime
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val mainRepo: MainRepo
): ViewModel() {
    companion object {
        private const val TAG = "SearchViewModel"
    }
    init {
        Log.d(TAG, "ViewModel created")
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "ViewModel destroyed")
    }

    //recent search items
    private val _recentSearchItems = MutableLiveData<List<String>>()
    val recentSearchItems: LiveData<List<String>> = _recentSearchItems
    /**
     * Being a set, the history ignores duplicate queries and keeps insertion order. Each change
     * publishes a fresh list copy, so observers never hold this mutable set.
     */
    private var recentSearchList = mutableSetOf<String>()

    //time period
    private val _selectedRange = MutableLiveData<Pair<LocalDate?,LocalDate?>>(Pair(null, null))
    val selectedRange: LiveData<Pair<LocalDate?,LocalDate?>> = _selectedRange

    private val _roomItems = MutableLiveData<MutableList<RoomItem>>()
    val roomItems: LiveData<MutableList<RoomItem>> = _roomItems

    // 操作狀態
    private val _searchEventStatus = MutableLiveData<Constants.ApiStatus>(Constants.ApiStatus.PREPARE)
    val searchEventStatus: LiveData<Constants.ApiStatus> = _searchEventStatus

    private val _meetingSearchClosed = MutableLiveData<Boolean>()
    val meetingSearchClosed: LiveData<Boolean> = _meetingSearchClosed

    private val _mineSearchClosed = MutableLiveData<Boolean>()
    val mineSearchClosed: LiveData<Boolean> = _mineSearchClosed

    private val _errorMessage = MutableLiveData<String>("")
    val errorMessage: LiveData<String> = _errorMessage


    fun updateSelectedRange(range: Pair<LocalDate?, LocalDate?>) {
        _selectedRange.value = range
    }

    // 新增搜尋歷史
    fun addRecentSearchItems(query: String) {
        // Adding a query that is already present leaves its position unchanged, but the list is
        // still republished.
        recentSearchList.add(query)
        _recentSearchItems.value = recentSearchList.toMutableList()
        Log.d(TAG,"add item list: $recentSearchList")
    }

    // Remove 搜尋歷史 item
    fun removeRecentSearchItems(query: String) {
        recentSearchList.remove(query)
        _recentSearchItems.value = recentSearchList.toMutableList()
        Log.d(TAG,"remove item list: $recentSearchList")

    }

    // initial 搜尋歷史
    fun setRecentSearchItems(searchSet: Set<String>) {
        // Merges into the current history instead of replacing it, so call clearRecentSearchItems
        // first when a full reload is wanted.
        for (i in 0 until searchSet.size) {
            val item = searchSet.elementAt(i)
            recentSearchList.add(item)
        }
        _recentSearchItems.value = recentSearchList.toMutableList()
        Log.d(TAG,"set item list: $recentSearchList")
    }

    fun clearRecentSearchItems() {
        // Swaps in a new empty set rather than clearing the old one.
        recentSearchList = mutableSetOf<String>()
        _recentSearchItems.value = recentSearchList.toMutableList()
        Log.d(TAG,"clear item list: $recentSearchList")
    }


    /**
     * The context is only used to build the error text. Results and status are set with postValue,
     * so observers receive them on the main thread after the coroutine posts them.
     */
    fun searchEventWithRoom(context: Context, query:String, resourceEmail:String, selectedRange:Pair<LocalDate?, LocalDate?>, selectedRooms: List<RoomEntity>) {
        viewModelScope.launch {
            try {
                _searchEventStatus.postValue(Constants.ApiStatus.LOADING)

                // Open ends become empty strings. For example, (null, someDate) gives ("", end of
                // someDate at 23:59:59).
                val (startString, endString) = rangeToString(selectedRange)
                val searchEventReq = GetEventReq(
                    roomType = "all",
                    resourceEmail = resourceEmail,
                    from = startString,
                    to = endString,
                    keyword = query
                )
                val (result, eventEntities) = mainRepo.searchEvents(searchEventReq)
                Log.d(TAG, "result: $result")
                Log.d(TAG, "eventEntities: ${eventEntities.map { it.summary }}")
                // The room filter runs before result.isSuccess is checked, although its output is
                // only used on success.
                val filteredEvent = filterRoomNotInDbEvents(eventEntities)
                Log.d(TAG, "filteredEvent: ${filteredEvent.map { it.summary }}")


                if (result.isSuccess) {
                    val unsortedEventItems = addEventLogic(filteredEvent, startString, endString)
                    if (unsortedEventItems.size > 1){
                        // Sorting by startTimeUTC happens before the conflict check, so
                        // checkConflictEvent receives the events in time order.
                        unsortedEventItems.sortBy { it.eventEntity.startTimeUTC }
                    }

                    val eventItems = EventUtil().checkConflictEvent(unsortedEventItems).toMutableList()

                    val roomItems = mutableListOf<RoomItem>()
                    // Rooms without matching events are left out, and an event whose resourceEmail
                    // matches none of the given rooms is dropped. If two rooms share an email, the
                    // event appears under both.
                    selectedRooms.forEachIndexed { index, room ->
                        val roomEvents = eventItems.filter { it.eventEntity.resourceEmail == room.resourceEmail}.toMutableList()
                        if (roomEvents.isNotEmpty()) {
                            roomItems.add(RoomItem(room, roomEvents))
                        }
                    }
                    _roomItems.postValue(roomItems)
                    _searchEventStatus.postValue(Constants.ApiStatus.DONE)

                } else {
                    // Throwing sends repository failures to the same catch block as unexpected
                    // exceptions, so both end in ERROR with a message.
                    throw Exception(result.msg)
                }
            } catch (e: Exception) {
                //設定預設錯誤訊息
                val defaultErrorMsg = ErrorHandling(context).setErrorMessage(ErrorHandling.ErrorCode.ERROR_SEARCH, e.message.toString())
                // The error message is posted before the ERROR status.
                _errorMessage.postValue(defaultErrorMsg)
                _searchEventStatus.postValue(Constants.ApiStatus.ERROR)
            }
        }

    }

    /**
     * Expands the range to whole days: the start begins at 00:00:00 and the end runs to 23:59:59.
     * A null date becomes an empty string, which the request and addEventLogic read as an open
     * end.
     */
    private fun rangeToString(selectedRange: Pair<LocalDate?, LocalDate?>): Pair<String, String> {
        val startDate: LocalDate? = selectedRange.first
        val endDate: LocalDate? = selectedRange.second

        val start: LocalDateTime? = startDate?.atStartOfDay()
        val end: LocalDateTime? = endDate?.atTime(23,59,59)

        val startString: String? = if (start != null) {
            DateTimeConverter().localDateTimeToGetEventString(start)
        } else { null }
        val endString: String? = if (end != null) {
            DateTimeConverter().localDateTimeToGetEventString(end)
        } else { null }

        Log.d(TAG,"startString: $startString, endString: $endString")

        return Pair(startString ?: "",endString ?: "")
    }

    /**
     * Runs on the IO dispatcher. If the repository does not report SUCCESS or throws, the
     * unfiltered list is returned, so the search still shows results instead of failing.
     */
    private suspend fun filterRoomNotInDbEvents(searchedEvents: List<EventEntity>): List<EventEntity> {
        return withContext(Dispatchers.IO) {
            try {

                // 取得所有房間
                val (result, selectedRooms) = mainRepo.getAllSelectedRooms()
                if (result == Constants.RequestResult.SUCCESS) {
                    val filteredEvents = searchedEvents.filter { event ->
                        selectedRooms.any { room ->
                            room.resourceEmail == event.resourceEmail
                        }
                    }
                    filteredEvents
                } else {
                    throw Exception("filterRoomNotInDbEvents error")
                }
            } catch (e: Exception) {
                Log.d(TAG,"filterRoomNotInDbEvents error: ${e.message}")
                searchedEvents
            }
        }
    }

   //新增event資料
    private fun addEventLogic(
        eventEntities: List<EventEntity>,
        startString: String,
        endString: String
    ): MutableList<EventItem> {
        // Parses the request strings back into dates. An empty string gives null, which is passed
        // on as an open end of the range.
        val selectedStart = if (startString.isNotEmpty()) {
            DateTimeConverter().stringToZonedLocalDate(startString)
        } else {
            null
        }

        val selectedEnd = if (endString.isNotEmpty()) {
            DateTimeConverter().stringToZonedLocalDate(endString)
        } else {
            null
        }
        Log.d(TAG, "selectedStart: $selectedStart, selectedEnd: $selectedEnd")
        val eventItems = mutableListOf<EventItem>()
        eventEntities.forEachIndexed { index, eventEntity ->
            //如果是重複event，要轉換資料
            if (eventEntity.repeat != 0) {
                val repeatEvent =
                    RepeatEventUtil().handleSearchRepeatEvent(eventEntity, selectedStart, selectedEnd)
                Log.d(TAG, "repeatEvent: $repeatEvent")
                if (repeatEvent != null) eventItems.add(EventItem(repeatEvent))
            } else {
                eventItems.add(EventItem(eventEntity))
            }
        }
        Log.d(TAG, "eventItems: $eventItems")
        return eventItems
    }

    /**
     * In each room, only the first event with a matching eventId is replaced. A null eventItem
     * changes nothing, but observers are still notified. This reads .value, so it must run on the
     * main thread.
     */
    fun updateEventItem(eventItem: EventItem?, eventId: String) {
        Log.d(TAG, "eventItem: $eventItem")
        _roomItems.value?.forEach{ item ->
            val index = item.eventItems.indexOfFirst { it.eventEntity.eventId == eventId }
            if (index != -1 && eventItem != null) {
                item.eventItems[index] = eventItem
            }
        }
        // The lists were changed in place, which does not notify LiveData. Assigning the same
        // reference again dispatches it to observers.
        _roomItems.value = _roomItems.value
    }

    fun removeEventItem(eventId: String) {

        _roomItems.value?.forEach{ item ->
            val index = item.eventItems.indexOfFirst { it.eventEntity.eventId == eventId }
            if (index != -1) {
                // Removes only the first match in each room. A room left with no events stays in
                // the list.
                item.eventItems.removeAt(index)
            }
        }
        _roomItems.value = _roomItems.value
    }

    fun initSearchStatus() {
        // Both values are posted, so the reset reaches observers asynchronously after any value
        // set earlier with postValue.
        setSearchStatus(Constants.ApiStatus.PREPARE)
        setSearchErrorMessage("")
    }

    fun clearRoomItems(){
        // Assigns with .value, so it must be called on the main thread.
        _roomItems.value = mutableListOf()
    }

    fun clearTimePeriod() {
        // Resets both ends to null, which rangeToString turns into an unbounded search.
        _selectedRange.value = Pair(null, null)
    }

    fun setSearchStatus(status: Constants.ApiStatus) {
        // This uses postValue, so it can be called from any thread. The new status reaches
        // observers on the main thread a little later.
        _searchEventStatus.postValue(status)
    }

    fun setMeetingSearchClosed(status: Boolean) {
        _meetingSearchClosed.postValue(status)
    }

    fun setMineSearchClosed(status: Boolean) {
        _mineSearchClosed.postValue(status)
    }

    fun setSearchErrorMessage(message: String) {
        _errorMessage.postValue(message)
    }



}
