/*
 * Declares the suspend network calls. Most come in pairs, a CMS and a GOCAYIN variant with the
 * same arguments and the same response type. Only logout and getLicense return a DataResult. The
 * other calls return the raw response models for permissions, facilities, rooms and events, so the
 * caller must interpret success or failure from those models. Nothing in the signatures picks
 * between the two variants; the caller chooses which one to call.
 */
package com.bradaza.meetingpost.data.repository.main

import com.bradaza.meetingpost.domain.model.source.remote.request.DeleteEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.GetEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.remote.response.event.DeleteEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.GetEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.PutEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetFeatureRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult

interface MainRemoteRepo {
    //GocayinLogout
    suspend fun gocayinLogout(): DataResult
    //Account
    suspend fun getLicense(accessToken: String): DataResult
    suspend fun getCMSAccountPerm(): AccountPermRes
    suspend fun getGOCAYINAccountPerm(): AccountPermRes
    //Room
    suspend fun getCMSFacilities(roomType: String): GetFeatureRes
    suspend fun getGOCAYINFacilities(roomType: String): GetFeatureRes
    suspend fun getCMSRoom(roomType: String): GetRoomRes
    suspend fun getGOCAYINRoom(roomType: String): GetRoomRes
    /**
     * from and to are plain strings, so their format is fixed by the caller and the server, not by
     * this type.
     */
    suspend fun getCMSAvailableRoom(roomType: String, from: String, to: String): GetRoomRes
    suspend fun getGOCAYINAvailableRoom(roomType: String, from: String, to: String): GetRoomRes
    //Event
    suspend fun getCMSEvent(request : GetEventReq): GetEventRes
    suspend fun getGOCAYINEvent(request : GetEventReq): GetEventRes
    suspend fun putCMSEvent(request : PutEventReq): PutEventRes
    suspend fun putGOCAYINEvent(request : PutEventReq): PutEventRes
    suspend fun deleteCMSEvent(request: DeleteEventReq): DeleteEventRes
    suspend fun deleteGOCAYINEvent(request: DeleteEventReq): DeleteEventRes
}
