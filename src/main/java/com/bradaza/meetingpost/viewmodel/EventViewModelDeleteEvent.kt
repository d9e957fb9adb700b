/*
 * Deletes an event through the repository and reports progress on the caller's LiveData as a
 * DELETE EventResult that moves from LOADING to DONE or ERROR. For all-day events the start is
 * rewritten into the basic date format before the repository call. A finally block restores the
 * original start, so the caller's EventItem is left unchanged on both success and failure. A
 * result with isSuccess false is rethrown, so both failure paths post the same ERROR result
 * carrying the message.
 */
package com.bradaza.meetingpost.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.result.EventResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.converter.DateTimeConverter

internal suspend fun EventViewModel.runDeleteEvent(
    status: MutableLiveData<EventResult>,
    eventItem: EventItem,
    operate: Int
) {
    // Captured before any change so the finally block can put it back.
    val originalStart = eventItem.eventEntity.start
    try {
        status.postValue(EventResult(Constants.ActionType.DELETE, Constants.ApiStatus.LOADING, null))

        // all-day events use the basic date format for the start
        if (eventItem.eventEntity.allDay) {
            // This changes the passed event in place; the original start is restored
            // before this returns.
            eventItem.eventEntity.start =
                DateTimeConverter().isoStringToBasicDateString(eventItem.eventEntity.start)
        } else {
            eventItem.eventEntity.start
        }


        // operate is passed through unchanged; the repository decides what it selects.
        val resultItem = mainRepo.deleteEvent(eventItem, operate)

        Log.d("EventViewModel", "delete event isSuccess: ${resultItem.isSuccess}, msg: ${resultItem.msg}")
        if (resultItem.isSuccess) {
            status.postValue(
                EventResult(
                    Constants.ActionType.DELETE,
                    Constants.ApiStatus.DONE,
                    resultItem.msg
                )
            )
        } else throw Exception(resultItem.msg)
    } catch (e: Exception) {
        Log.d("EventViewModel", "deleteEvent error: ${e.message}")
        status.postValue(
            EventResult(
                Constants.ActionType.DELETE,
                Constants.ApiStatus.ERROR,
                e.message
            )
        )
    } finally {
        eventItem.eventEntity.start = originalStart
    }
}
