/*
 * Declares the Retrofit endpoints of the account hub, and each suspend call returns a Result, the
 * return type that ResultCallAdapterFactory adapts. Sign-in runs in order: getLoginUrl sends the
 * PKCE code challenge, getToken later exchanges the returned code together with the matching
 * verifier, refreshToken renews the tokens, and getLicense needs the access token in its header.
 */
package com.bradaza.meetingpost.data.source.remote.service

import com.bradaza.meetingpost.domain.model.source.remote.response.license.LicenseRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINLoginUrlRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINTokenRes
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account hub: OAuth (authorization code with PKCE) and the licence of the signed-in team.
 */
interface GOCAYINAPIService {

    /**
     * All four values go into the query string; codeChallenge must be derived from the verifier
     * that is later passed to getToken.
     */
    @GET("api/oauth/login-url")
    suspend fun getLoginUrl(
        @Query("client_id") clientId: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("response_type") responseType: String,
        @Query("code_challenge") codeChallenge: String
    ): Result<GOCAYINLoginUrlRes>

    @FormUrlEncoded
    @POST("api/oauth/token")
    suspend fun getToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String
    ): Result<GOCAYINTokenRes>

    /**
     * Posts to the same path as getToken; the grantType value tells the server which exchange to
     * perform.
     */
    @FormUrlEncoded
    @POST("api/oauth/token")
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Result<GOCAYINTokenRes>

    /**
     * accessToken is sent verbatim as the Authorization header, so any scheme prefix must already
     * be part of the string.
     */
    @GET("api/license")
    suspend fun getLicense(
        @Header("Authorization") accessToken: String
    ): Result<LicenseRes>
}
