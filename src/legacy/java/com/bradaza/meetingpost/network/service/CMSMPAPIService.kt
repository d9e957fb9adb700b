/*
 * Declares the Retrofit HTTP API for account login and meeting-room operations. Each call is a
 * suspend function that returns its parsed response wrapped in Result. Login sends the account and
 * an optional password as query parameters. Every other call puts a login token in the api_token
 * path segment, so a token must be obtained before any of them. Room and event calls also take a
 * room_type path segment, and most take a teamid query parameter; putEvent instead sends its
 * PutEventReq as the request body.
 */
package com.bradaza.meetingpost.network.service

import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.data.response.event.DeleteEventRes
import com.bradaza.meetingpost.data.response.event.GetEventRes
import com.bradaza.meetingpost.data.response.event.PutEventRes
import com.bradaza.meetingpost.data.response.login.AccountLoginRes
import com.bradaza.meetingpost.data.response.permission.AccountPermRes
import com.bradaza.meetingpost.data.response.room.GetRoomRes
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter whose value is null, so login(account) with the default
 * password sends only account. Path values are URL-encoded by default. deleteEvent's Int operate
 * becomes a string query value such as operate=1.
 */
interface CMSMPAPIService {

    /**
     * 取得登入 Token
     */
    @POST("api/login/mobile")
    suspend fun login(@Query("account") account : String, @Query("password") password : String? = null): Result<AccountLoginRes>

    /**
     * 取得會議室列表
     */
    @GET("api/{api_token}/{room_type}/room")
    suspend fun getRoom(@Path("api_token") loginToken : String, @Path("room_type") roomType : String, @Query("teamid") teamId: String): Result<GetRoomRes>

    /**
     * 取得可用會議室列表
     */
    @GET("api/{api_token}/{room_type}/room/available")
    suspend fun getAvailableRoom(@Path("api_token") loginToken : String, @Path("room_type") roomType : String,
                         @Query("teamid") teamId: String, @Query("from") from: String, @Query("to") to: String): Result<GetRoomRes>

    /**
     * 取得會議室行程列表
     */
    @GET("api/{api_token}/{room_type}/event")
    suspend fun getEvent(@Path("api_token") loginToken : String, @Path("room_type") roomType : String,
                @Query("teamid") teamId: String, @Query("resourceEmail") resourceEmail: String,
                @Query("from") from: String, @Query("to") to: String, @Query("keyword") keyword: String): Result<GetEventRes>

    /**
     * 會議室新增預約
     */
    @PUT("api/{api_token}/{room_type}/event")
    suspend fun putEvent(@Path("api_token") loginToken : String, @Path("room_type") roomType : String,
                @Body request: PutEventReq): Result<PutEventRes>

    /**
     * 取消會議室預約
     */
    @DELETE("api/{api_token}/{room_type}/event/{eventId}")
    suspend fun deleteEvent(@Path("api_token") loginToken : String, @Path("room_type") roomType : String, @Path("eventId") eventId : String,
                         @Query("teamid") teamId: String, @Query("resourceEmail") resourceEmail: String,
                         @Query("datetime") datetime: String, @Query("operate") operate: Int): Result<DeleteEventRes>

    /**
     * 查詢權限
     */
    @GET("api/{api_token}/mobile/tokens")
    suspend fun getAccountPerm(@Path("api_token") loginToken : String, @Query("teamid") teamId: String): Result<AccountPermRes>
}
