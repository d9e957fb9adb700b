/*
 * Declares the suspending remote login operations, each returning a DataResult paired with a
 * nullable response body, so callers handle a null body alongside the status.
 */
package com.bradaza.meetingpost.data.repository.login

import com.bradaza.meetingpost.domain.model.source.remote.response.login.AccountLoginRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINLoginUrlRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINTokenRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult

interface LoginRemoteRepo {

    suspend fun cmsMPLogin(account: String, password: String)
    : Pair<DataResult, AccountLoginRes?>

    suspend fun gocayinMPLogin(accessToken: String)
    : Pair<DataResult, AccountLoginRes?>

    suspend fun getLoginUrl()
    : Pair<DataResult, GOCAYINLoginUrlRes?>

    suspend fun getAccessToken()
    : Pair<DataResult, GOCAYINTokenRes?>


    /**
     * Takes an existing refresh token and yields the same token response type as getAccessToken.
     */
    suspend fun refreshAccessToken(refreshToken: String)
    : Pair<DataResult, GOCAYINTokenRes?>


}
