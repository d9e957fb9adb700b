/*
 * Deletes an event first on the remote service picked by the logged-in account's type, then from
 * the local store, using the MainRepoImpl's remote and local repositories. The local delete runs
 * only after the remote call returns code 0. A failure in either step is thrown as an Exception
 * with that step's message, not returned as a failed DataResult.
 */
package com.bradaza.meetingpost.repository.main

import android.util.Log

import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.request.DeleteEventReq
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.utils.GlobalVariables

suspend fun deleteEventOnRepo(mainRepoImpl: MainRepoImpl, eventItem: EventItem, operate: Int): DataResult {
    Log.d("MainRepoImpl", "deleteEvent()")
    // The request is built from the event's resource email, event id and start time, and the
    // caller's operate value is passed through unchanged.
    val deleteEventReq = DeleteEventReq(
        eventItem.eventEntity.resourceEmail,
        eventItem.eventEntity.eventId,
        eventItem.eventEntity.start,
        operate
    )
    Log.d("MainRepoImpl", "delete event request: $deleteEventReq")

    // Account type 0 is a CMS account; anything else (or no login) goes to GOCAYIN
    val deleteEventRes =
        when (GlobalVariables.loginAccount?.accountType) {
            0 -> mainRepoImpl.mainRemoteRepo.deleteCMSEvent(deleteEventReq)
            else -> mainRepoImpl.mainRemoteRepo.deleteGOCAYINEvent(deleteEventReq)
        }

    if (deleteEventRes.code == 0) {
        val deleteEventResult = mainRepoImpl.mainLocalRepo.deleteEvent(
            eventItem.eventEntity
        )

        if (deleteEventResult.isSuccess) {
            return DataResult(true, deleteEventResult.msg)
        } else {
            throw(Exception(deleteEventResult.msg))
        }
    } else {
        throw(Exception(deleteEventRes.msg))
    }
}
