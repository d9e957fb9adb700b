/*
 * Declares the Retrofit endpoints for a room-booking backend. The caller first logs in with an
 * account and password sent as query parameters, then passes the resulting login token as the
 * first path segment of every later call. Most calls also carry a room type path segment and a
 * teamid query that defaults to an empty string. Callers may leave teamid out, but it is still
 * sent, because Retrofit drops only null query values. Each method is a suspend call whose
 * response comes back wrapped in Result.
 */
package com.bradaza.meetingpost.data.source.remote.service

import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.remote.response.event.DeleteEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.GetEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.PutEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.AccountLoginRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetFeatureRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CMSMPAPIService {

    /**
     * The password defaults to null, and then Retrofit omits it so only the account is sent; both
     * values travel in the URL query, not in the body.
     */
    @POST("api/login/mobile")
    suspend fun login(
        @Query("account") account: String,
        @Query("password") password: String? = null
    ): Result<AccountLoginRes>

    @GET("api/{api_token}/{room_type}/room")
    suspend fun getRoom(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String = ""
    ): Result<GetRoomRes>

    /**
     * Both from and to are required here, unlike the optional time filters of getEvent.
     */
    @GET("api/{api_token}/{room_type}/room/available")
    suspend fun getAvailableRoom(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String = "",
        @Query("from") from: String,
        @Query("to") to: String
    ): Result<GetRoomRes>

    @GET("api/{api_token}/{room_type}/feature")
    suspend fun getFacilities(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String = "",
    ): Result<GetFeatureRes>

    @PUT("api/{api_token}/{room_type}/event")
    suspend fun putEvent(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Body request: PutEventReq
    ): Result<PutEventRes>

    @GET("api/{api_token}/mobile/tokens")
    suspend fun getAccountPerm(
        @Path("api_token") loginToken: String,
        @Query("teamid") teamId: String = "",
    ): Result<AccountPermRes>

    /**
     * A null filter is left out of the query.
     */
    @GET("api/{api_token}/{room_type}/event")
    suspend fun getEvent(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String = "",
        @Query("resourceEmail") resourceEmail: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("keyword") keyword: String?
    ): Result<GetEventRes>

    /**
     * Every filter is non-null, so all four query values are always sent; operate is written as
     * its decimal text.
     */
    @DELETE("api/{api_token}/{room_type}/event/{eventId}")
    suspend fun deleteEvent(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Path("eventId") eventId: String,
        @Query("teamid") teamId: String = "",
        @Query("resourceEmail") resourceEmail: String,
        @Query("datetime") datetime: String,
        @Query("operate") operate: Int
    ): Result<DeleteEventRes>

}
