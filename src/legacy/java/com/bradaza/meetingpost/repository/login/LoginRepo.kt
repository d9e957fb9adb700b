/*
 * Declares the same login operations as LoginRemoteRepo, but callbacks receive only a DataResult
 * and gocayinMPLogin takes no access token.
 */
package com.bradaza.meetingpost.repository.login

import com.bradaza.meetingpost.data.result.DataResult

interface LoginRepo {

    suspend fun gocayinMPLogin(callback: (DataResult) -> Unit)

    suspend fun cmsMPLogin(account: String, password: String, callback: (DataResult) -> Unit)

    suspend fun getLoginUrl(callback: (DataResult) -> Unit)

    suspend fun refreshAccessToken(refreshToken: String, callback: (DataResult) -> Unit)

    suspend fun getAccessToken(callback: (DataResult) -> Unit)
}
