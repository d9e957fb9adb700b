/*
 * Wraps the remote login calls for two backends: a password login, and an OAuth authorization-code
 * flow with PKCE that gets a login URL, exchanges the returned code for tokens, refreshes them,
 * and then logs in with an access token. Every method runs on the IO dispatcher and unwraps the
 * service result with fold. A non-zero status, missing data or transport failure is thrown and
 * caught in one place, which returns a failed DataResult paired with null. getAccessToken reads
 * its verifier and code from shared singletons rather than parameters.
 */
package com.bradaza.meetingpost.data.repository.login

import android.util.Log
import com.bradaza.meetingpost.data.source.remote.ServiceGenerator
import com.bradaza.meetingpost.data.source.remote.service.CMSMPAPIService
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService
import com.bradaza.meetingpost.domain.model.source.remote.response.login.AccountLoginRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINLoginUrlRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINTokenRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.login.PKCEUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class LoginRemoteRepoImpl @Inject constructor(
    private val gocayinAPIService: GOCAYINAPIService,
    private val gocayinMPAPIService: GOCAYINMPAPIService
) : LoginRemoteRepo {

    companion object {
        private const val TAG = "LoginRemoteRepoImpl"
    }

    /**
     * Succeeds only when the call succeeds, code is 0 and data is non-null; the whole response is
     * returned, not just data. For example, code 0 with null data yields (false, "No data"), and
     * code 3 yields (false, msg).
     */
    override suspend fun cmsMPLogin(account: String, password: String): Pair<DataResult, AccountLoginRes?> {
        return withContext(Dispatchers.IO) {
            try {
                // Built on every call, so a changed GlobalVariables.cmsMPBaseUrl applies to the
                // next login without re-injecting this class.
                val cmsMPAPIService = ServiceGenerator.createService(CMSMPAPIService::class.java, GlobalVariables.cmsMPBaseUrl)
                cmsMPAPIService.login(account, password).fold(
                    onSuccess = { response ->
                        if (response.code == 0) {
                            // return@withContext leaves the whole block from inside the lambda,
                            // which compiles because fold is inline.
                            response.data?.let {
                                return@withContext Pair(DataResult(true, response.msg), response)
                            } ?: run {
                                throw Exception("No data")
                            }
                        } else {
                            Log.d(TAG, "error code: ${response.code}, message: ${response.msg}")
                            // Caught by the catch below, so the server message becomes the failure
                            // message; a null msg becomes the text "null".
                            throw Exception("${response.msg}")
                        }
                    },
                    onFailure = {
                        Log.d(TAG, "fail: ${it.message}")
                        throw Exception("${it.message}")
                    })
            } catch (e: Exception) {
                // Single exit for every failure path; a null exception message also ends up as the
                // text "null".
                return@withContext Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

    /**
     * On status 0 it returns the response with a fixed "success" message; otherwise it fails with
     * the response data rendered as text.
     */
    override suspend fun getLoginUrl(): Pair<DataResult, GOCAYINLoginUrlRes?> {
        return withContext(Dispatchers.IO) {
            try {
                // Under PKCE the verifier stays on the device and only its derived challenge is
                // sent here; the later token exchange must present the matching verifier.
                val verifier = PKCEUtil.generateCodeVerifier()
                Log.d(TAG, "verifier generated")
                val codeChallenge = PKCEUtil.generateCodeChallenge(verifier)
                // This redirect URI must equal the one sent in getAccessToken, because an OAuth
                // token endpoint checks that they match.
                gocayinAPIService.getLoginUrl(
                    clientId = "YOUR_CLIENT_ID",
                    redirectUri = "oauth://com.bradaza.meetingpost",
                    responseType = "code",
                    codeChallenge = codeChallenge
                ).fold(
                    onSuccess = { response ->
                        if (response.status == 0) {
                            return@withContext Pair(DataResult(true, "success"), response)
                        } else {
                            Log.d(TAG, "error code: ${response.status}, message: ${response.data}")
                            throw Exception("${response.data}")
                        }
                    },
                    onFailure = {
                        Log.d(TAG, "fail: ${it.message}")
                        throw Exception("${it.message}")
                    })
            } catch (e: Exception) {
                return@withContext Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

    /**
     * The verifier and code are whatever PKCEUtil.verifier and GlobalVariables.gocayinCode hold at
     * call time, so both must already be set for the current attempt.
     */
    override suspend fun getAccessToken(): Pair<DataResult, GOCAYINTokenRes?> {
        return withContext(Dispatchers.IO) {
            try {
                gocayinAPIService.getToken(
                    clientId = "YOUR_CLIENT_ID",
                    grantType = "authorization_code",
                    codeVerifier = PKCEUtil.verifier,
                    code = GlobalVariables.gocayinCode,
                    redirectUri = "oauth://com.bradaza.meetingpost",
                ).fold(
                    onSuccess = { response ->
                        if (response.status == 0) {
                            Log.d(TAG, "Auth Token")
                            return@withContext Pair(DataResult(true, response.message.toString()), response)
                        } else {
                            Log.d(TAG, "error code: ${response.status}, message: ${response.message}")
                            throw Exception("${response.message}")
                        }
                    },
                    onFailure = {
                        Log.d(TAG, "fail: ${it.message}")
                        throw Exception("${it.message}")
                    })
            } catch (e: Exception) {
                return@withContext Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

    /**
     * Follows the same status-0 rule as getAccessToken; nothing here stores the returned tokens,
     * so the caller must keep them.
     */
    override suspend fun refreshAccessToken(refreshToken: String): Pair<DataResult, GOCAYINTokenRes?> {
        return withContext(Dispatchers.IO) {
            try {
                gocayinAPIService.refreshToken(
                    clientId = "YOUR_CLIENT_ID",
                    grantType = "refresh_token",
                    refreshToken = refreshToken,
                ).fold(
                    onSuccess = { response ->
                        if (response.status == 0) {
                            Log.d(TAG, "Refresh Token")
                            return@withContext Pair(DataResult(true, response.message.toString()), response)
                        } else {
                            Log.d(TAG, "error code: ${response.status}, message: ${response.message}")
                            throw Exception("${response.message}")
                        }
                    },
                    onFailure = {
                        Log.d(TAG, "fail: ${it.message}")
                        throw Exception("${it.message}")
                    })
            } catch (e: Exception) {
                return@withContext Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

    /**
     * Uses the same success rule as cmsMPLogin (code 0 and non-null data), but calls the injected
     * service and authenticates with an access token instead of a password.
     */
    override suspend fun gocayinMPLogin(accessToken: String): Pair<DataResult, AccountLoginRes?> {
        return withContext(Dispatchers.IO) {
            try {
                gocayinMPAPIService.login(accessToken).fold(
                    onSuccess = { response ->
                        if (response.code == 0) {
                            response.data?.let {
                                return@withContext Pair(DataResult(true, response.msg), response)
                            } ?: run {
                                throw Exception("No data")
                            }
                        } else {
                            Log.d(TAG, "error code: ${response.code}, message: ${response.msg}")
                            throw Exception("${response.msg}")
                        }
                    },
                    onFailure = {
                        Log.d(TAG, "fail: ${it.message}")
                        throw Exception("${it.message}")
                    })
            } catch (e: Exception) {
                return@withContext Pair(DataResult(false, e.message.toString()), null)
            }
        }
    }

}
