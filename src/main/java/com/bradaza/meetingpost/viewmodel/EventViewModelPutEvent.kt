/*
 * Sends an event put request through the repository and mirrors its progress on the caller's
 * LiveData. Each result is tagged with the given action type, so an observer can tell operations
 * apart. The status moves from LOADING to DONE with the repository's message, or to ERROR with the
 * exception message. An unsuccessful result is rethrown, so both failure paths share that
 * handling.
 */
package com.bradaza.meetingpost.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.result.EventResult
import com.bradaza.meetingpost.utils.Constants

internal suspend fun EventViewModel.runPutEvent(
    status: MutableLiveData<EventResult>,
    actionType: Constants.ActionType,
    eventItem: EventItem?,
    putEventReq: PutEventReq,
    allDay: Boolean
) {
    try {
        status.postValue(
            EventResult(
                actionType,
                Constants.ApiStatus.LOADING,
                null
            )
        )
        // eventItem may be null and is passed on together with the request and the allDay flag.
        val resultItem = mainRepo.putEvent(eventItem, putEventReq, allDay)

        Log.d("EventViewModel", "put event isSuccess: ${resultItem.isSuccess}, msg: ${resultItem.msg}")
        if (resultItem.isSuccess) {
            status.postValue(
                EventResult(
                    actionType,
                    Constants.ApiStatus.DONE,
                    resultItem.msg,
                )
            )
        } else throw Exception(resultItem.msg)
    } catch (e: Exception) {
        Log.d("EventViewModel", "putEvent error: $e")

        status.postValue(
            EventResult(
                actionType,
                Constants.ApiStatus.ERROR,
                e.message
            )
        )
    }
}
