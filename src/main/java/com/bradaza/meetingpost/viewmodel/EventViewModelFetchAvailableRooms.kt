/*
 * Loads the rooms available for a room type and time range and publishes them, along with the
 * known capacity options, on the view model's LiveData. The status moves from LOADING to DONE, or
 * to ERROR with a message built by ErrorHandling. Capacities accumulate across calls and are
 * re-sorted each time. When a room is already selected but is missing from the results, it is
 * placed first so the current choice stays in the list.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.util.Log
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling

internal suspend fun EventViewModel.runFetchAvailableRooms(
    roomType: String,
    from: String,
    to: String,
    context: Context
) {
    try {
        Log.d("EventViewModel", "fetchAvailableRooms()")
        Log.d("EventViewModel", "roomType: $roomType, from: $from, to: $to")

        _availableRoomStatus.postValue(Constants.ApiStatus.LOADING)

        val resultItem = mainRepo.getAvailableRooms(roomType, from, to)

        Log.d("EventViewModel", "_availableRooms: ${resultItem.second}")
        val lRooms = resultItem.second
        val lCapacity = lRooms.mapNotNull { it.capacity }
        lCapacity.forEach {
            // Duplicates are skipped, so rooms with capacities 4, 4 and 8 add only 4 and 8.
            if (_capacityOptions.value?.contains(it) == false) _capacityOptions.value?.add(it)
        }
        _capacityOptions.value = _capacityOptions.value?.sorted()?.toMutableList()

        val getRoom = _selectedRoomEntity.value
        if (resultItem.first.isSuccess) {
            if (getRoom == null) {
                _availableRooms.postValue(resultItem.second)
            } else {
                // keep the selected room in the list even if it is no longer available
                if (resultItem.second.any { it.resourceEmail == getRoom.resourceEmail }) {
                    _availableRooms.postValue(resultItem.second)
                } else {
                    // For example, a selected room A with results [B, C] posts [A, B, C].
                    val newList: List<RoomEntity> = listOf(getRoom) + resultItem.second
                    _availableRooms.postValue(newList)
                }
            }
            _availableRoomStatus.postValue(Constants.ApiStatus.DONE)
        } else throw Exception(resultItem.first.msg)
    } catch (e: java.lang.Exception) {
        Log.d("EventViewModel", "getAvailableRooms error: ${e.message}")
        val errMsg = ErrorHandling(context).setErrorMessage(ErrorHandling.ErrorCode.ERROR_PERMISSION, "${e.message}")
        _errorMessage.postValue(errMsg)
        _availableRoomStatus.postValue(Constants.ApiStatus.ERROR)
    }
}
