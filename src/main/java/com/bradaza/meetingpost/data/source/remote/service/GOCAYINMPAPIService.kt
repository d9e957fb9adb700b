/*
 * Declares the Retrofit endpoints for the booking backend used with a header-based sign-in. Login
 * sends an access token in the Authorization header, and the other calls put a login token in the
 * first path segment. Unlike the account-and-password variant, teamid has no default and must be
 * passed on every call after login. That includes logout, which is a DELETE on the token path
 * itself. Every method suspends and returns its response wrapped in Result.
 */
package com.bradaza.meetingpost.data.source.remote.service

import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.remote.response.event.DeleteEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.GetEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.PutEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.AccountLoginRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINLogoutRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetFeatureRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GOCAYINMPAPIService {

    /**
     * The header value is sent exactly as given, so any scheme prefix such as Bearer must already
     * be part of accessToken.
     */
    @POST("api/login/mobilebygocayin")
    suspend fun login(
        @Header("Authorization") accessToken: String
    ): Result<AccountLoginRes>

    @DELETE("api/{api_token}")
    suspend fun logout(
        @Path("api_token") loginToken: String,
        @Query("teamid") teamId: String,
    ): Result<GOCAYINLogoutRes>

    @GET("api/{api_token}/{room_type}/room")
    suspend fun getRoom(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String
    ): Result<GetRoomRes>

    /**
     * Here from and to are required and sent as given, so the caller sets their format.
     */
    @GET("api/{api_token}/{room_type}/room/available")
    suspend fun getAvailableRoom(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Result<GetRoomRes>

    @GET("api/{api_token}/{room_type}/feature")
    suspend fun getFacilities(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String,
    ): Result<GetFeatureRes>

    /**
     * The request object is serialized into the body by the converter of the Retrofit instance
     * that ServiceGenerator builds.
     */
    @PUT("api/{api_token}/{room_type}/event")
    suspend fun putEvent(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Body request: PutEventReq
    ): Result<PutEventRes>

    @GET("api/{api_token}/mobile/tokens")
    suspend fun getAccountPerm(
        @Path("api_token") loginToken: String,
        @Query("teamid") teamId: String,
    ): Result<AccountPermRes>

    /**
     * Any null filter among resourceEmail, from, to and keyword is left out of the query, so
     * passing all four as null asks for events with only teamid set.
     */
    @GET("api/{api_token}/{room_type}/event")
    suspend fun getEvent(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Query("teamid") teamId: String,
        @Query("resourceEmail") resourceEmail: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("keyword") keyword: String?
    ): Result<GetEventRes>

    @DELETE("api/{api_token}/{room_type}/event/{eventId}")
    suspend fun deleteEvent(
        @Path("api_token") loginToken: String,
        @Path("room_type") roomType: String,
        @Path("eventId") eventId: String,
        @Query("teamid") teamId: String,
        @Query("resourceEmail") resourceEmail: String,
        @Query("datetime") datetime: String,
        @Query("operate") operate: Int
    ): Result<DeleteEventRes>

}
