/*
 * Declares the remote login calls, each suspending and delivering, through a callback, a
 * DataResult paired with the parsed response, which is nullable.
 */
package com.bradaza.meetingpost.repository.login

import com.bradaza.meetingpost.data.response.login.AccountLoginRes
import com.bradaza.meetingpost.data.response.login.GOCAYINLoginUrlRes
import com.bradaza.meetingpost.data.response.login.GOCAYINTokenRes
import com.bradaza.meetingpost.data.result.DataResult

interface LoginRemoteRepo {

    /**
     * The access token is supplied by the caller here, whereas LoginRepo's version takes none.
     */
    suspend fun gocayinMPLogin(accessToken: String, callback: (Pair<DataResult, AccountLoginRes?>) -> Unit)

    suspend fun cmsMPLogin(account: String, password: String, callback: (Pair<DataResult, AccountLoginRes?>) -> Unit)

    suspend fun getLoginUrl(callback: (Pair<DataResult, GOCAYINLoginUrlRes?>) -> Unit)

    suspend fun refreshAccessToken(refreshToken: String, callback: (Pair<DataResult, GOCAYINTokenRes?>) -> Unit)

    suspend fun getAccessToken(callback: (Pair<DataResult, GOCAYINTokenRes?>) -> Unit)

}
