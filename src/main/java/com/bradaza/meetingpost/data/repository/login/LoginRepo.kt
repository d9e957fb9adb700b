/*
 * Declares the login operations as suspend calls that each report only a DataResult outcome,
 * without the response bodies.
 */
package com.bradaza.meetingpost.data.repository.login

import com.bradaza.meetingpost.domain.model.source.result.DataResult

interface LoginRepo {
    suspend fun cmsMPLogin(account: String, password: String): DataResult
    suspend fun getLoginUrl(): DataResult
    suspend fun getAccessToken(): DataResult
    suspend fun refreshAccessToken(refreshToken: String): DataResult
    suspend fun gocayinMPLogin(): DataResult
}
