/*
 * Declares the suspending network calls in parallel CMS and GOCAYIN forms for account permissions,
 * rooms, available rooms, and getting, putting and deleting events. deleteEventOnRepo and
 * putEventOnRepo pick the form from the logged-in account type: type 0 uses CMS, and anything
 * else, including no login, uses GOCAYIN.
 */
package com.bradaza.meetingpost.repository.main

import com.bradaza.meetingpost.data.request.DeleteEventReq
import com.bradaza.meetingpost.data.request.GetEventReq
import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.data.response.event.DeleteEventRes
import com.bradaza.meetingpost.data.response.event.GetEventRes
import com.bradaza.meetingpost.data.response.event.PutEventRes
import com.bradaza.meetingpost.data.response.permission.AccountPermRes
import com.bradaza.meetingpost.data.response.room.GetRoomRes
import com.bradaza.meetingpost.data.result.DataResult

interface MainRemoteRepo {
    /**
     * This is the only call here that takes an access token as an argument.
     */
    suspend fun getLicense(accessToken: String): DataResult
    suspend fun getCMSAccountPerm(): AccountPermRes
    suspend fun getCMSRoom(roomType: String): GetRoomRes
    /**
     * from and to are plain strings, so their format is fixed by the implementation and the
     * server, not by this interface.
     */
    suspend fun getCMSAvailableRoom(roomType: String, from: String, to: String): GetRoomRes
    suspend fun getCMSEvent(request: GetEventReq): GetEventRes
    suspend fun putCMSEvent(request: PutEventReq): PutEventRes
    suspend fun deleteCMSEvent(request: DeleteEventReq): DeleteEventRes
    suspend fun getGOCAYINAccountPerm(): AccountPermRes
    suspend fun getGOCAYINRoom(roomType: String): GetRoomRes
    suspend fun getGOCAYINAvailableRoom(roomType: String, from: String, to: String): GetRoomRes
    suspend fun getGOCAYINEvent(request: GetEventReq): GetEventRes
    suspend fun putGOCAYINEvent(request: PutEventReq): PutEventRes
    suspend fun deleteGOCAYINEvent(request: DeleteEventReq): DeleteEventRes
    /**
     * Logout has only a GOCAYIN form, with no CMS counterpart.
     */
    suspend fun gocayinLogout(): DataResult
}
