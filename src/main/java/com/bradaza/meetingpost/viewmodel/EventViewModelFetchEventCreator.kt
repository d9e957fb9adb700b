/*
 * Resolves the display name of an event's creator, preferring the creator stored on the event and
 * otherwise building it from the account data returned by the repository.
 */
package com.bradaza.meetingpost.viewmodel

import android.util.Log
import com.bradaza.meetingpost.domain.model.feature.event.EventItem

internal suspend fun EventViewModel.runFetchEventCreator(eventItem: EventItem?) {
    // get from eventItem
    if (eventItem?.eventEntity?.creator != null) {
        _eventCreator.postValue(eventItem.eventEntity.creator!!)
        return
    }

    // get from api
    try {
        val resultItem = mainRepo.getAccountData()

        if (resultItem.first.isSuccess) {
            if (resultItem.second != null) {
                // Account "a" with last name "b" gives "a b", while a null or empty last name
                // gives "a" alone.
                val account = if (
                    !resultItem.second!!.lastName.isNullOrEmpty()
                ) "${resultItem.second!!.account} ${resultItem.second!!.lastName}".trim()
                else resultItem.second!!.account

                account?.let { _eventCreator.postValue(it) }
            }
        } else throw Exception(resultItem.first.msg)
    } catch (e: Exception) {
        Log.d("EventViewModel", "getEventCreator error: ${e.message}")
        // Failures post an empty string, so observers still receive a value.
        _eventCreator.postValue("")
    }
}
