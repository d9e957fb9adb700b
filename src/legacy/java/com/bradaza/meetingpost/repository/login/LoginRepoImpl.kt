/*
 * Signs users in and manages login tokens by calling a remote source, storing results in
 * GlobalVariables, saving account data through a local source, and reporting each outcome to a
 * DataResult callback. Each public method switches to the IO dispatcher and checks the remote
 * response. Any failure is thrown and turned into DataResult(false, message). The CMS path takes
 * an account and password. The other path stores a login URL and tokens first, then signs in with
 * the stored access token, so getAccessToken or refreshAccessToken has to succeed before
 * gocayinMPLogin.
 */
package com.bradaza.meetingpost.repository.login

import android.util.Log
import com.bradaza.meetingpost.data.LoginAccount
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One instance is shared through injection, so every caller reads and writes the same
 * GlobalVariables state through it.
 */
@Singleton
class LoginRepoImpl @Inject constructor(
    private val loginLocalRepo: LoginLocalRepo,
    private val loginRemoteRepo: LoginRemoteRepo
) : LoginRepo {

    companion object {
        private const val TAG = "LoginRepoImpl"
    }

    /**
     * Signs in with an account and password. On success it stores a type 0 LoginAccount, then
     * persists the response locally. The callback fires once with the result.
     */
    override suspend fun cmsMPLogin(
        account: String,
        password: String,
        callback: (DataResult) -> Unit
    ) {
        try {
            // The try wraps withContext, so exceptions thrown in the remote or local callbacks
            // reach the catch only if those callbacks run before the remote call returns.
            withContext(Dispatchers.IO) {
                Log.d(TAG, "cmsMPLogin()")

                loginRemoteRepo.cmsMPLogin(account, password) { pair ->
                    val response = pair.first
                    val loginRes = pair.second

                    // Builds the display name: account "amy" with lastName "Lee" gives "amy Lee";
                    // a null or empty lastName gives "amy". When loginRes is null the text is
                    // "null", but the failure branch then ignores it.
                    val accountName =
                        if (!loginRes?.data?.lastName.isNullOrEmpty())
                            "${loginRes?.data?.account} ${loginRes?.data?.lastName}"
                        else
                            "${loginRes?.data?.account}"

                    // A successful HTTP result alone is not enough. A missing body or missing data
                    // also counts as failure and reports response.msg.
                    if (response.isSuccess && loginRes != null && loginRes.data != null) {

                        // Type 0 marks this sign-in path. Bearer tokens and teamId stay null, and
                        // cmsIp records the base URL that was used.
                        saveLoginAccount(
                            accountName,
                            loginRes.data.role,
                            0,
                            loginRes.data.token,
                            loginRes.data.exp,
                            null,
                            null,
                            null,
                            GlobalVariables.cmsMPBaseUrl
                        )

                        // The global account is already set before this save, so a failed local
                        // save still leaves it in GlobalVariables while the caller gets a failure.
                        loginLocalRepo.saveAccountData(
                            0,
                            loginRes
                        ) { accountPair ->
                            val result = accountPair.first
                            val msg = accountPair.second
                            if (result == Constants.RequestResult.SUCCESS)
                                // Success reports the message from the login body, not from the
                                // transport response.
                                callback(DataResult(true, loginRes.msg))
                            else
                                throw Exception(msg)
                        }
                    } else {
                        throw Exception(response.msg)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "cmsMPLogin error: ${e.message}")
            // A null exception message becomes the text "null" here.
            callback(DataResult(false, "${e.message}"))
        }
    }

    /**
     * Fetches the login URL and keeps it in GlobalVariables. It does not save anything locally.
     */
    override suspend fun getLoginUrl(callback: (DataResult) -> Unit) {
        try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getLoginUrl()")

                loginRemoteRepo.getLoginUrl { pair ->
                    val response = pair.first
                    val res = pair.second

                    if (response.isSuccess && res != null && res.data != null) {

                        // data is stored through toString(), so a non-string value is kept in its
                        // text form.
                        GlobalVariables.gocayinLoginUrl = res.data.toString()
                        Log.d(TAG, "login url: ${GlobalVariables.gocayinLoginUrl}")
                        callback(DataResult(true, response.msg))
                    } else {
                        throw Exception(response.msg)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "getLoginUrl error: ${e.message}")
            callback(DataResult(false, "${e.message}"))
        }
    }

    /**
     * Gets both tokens from the remote source and overwrites the global pair together, so the
     * access and refresh tokens always come from the same response.
     */
    override suspend fun getAccessToken(callback: (DataResult) -> Unit) {
        try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getAccessToken()")

                loginRemoteRepo.getAccessToken { pair ->
                    val response = pair.first
                    val res = pair.second

                    if (response.isSuccess && res != null && res.data != null) {

                        GlobalVariables.gocayinAccessToken = res.data.accessToken
                        GlobalVariables.gocayinRefreshToken = res.data.refreshToken

                        Log.d(TAG, "access token saved")
                        Log.d(TAG, "refresh token saved")
                        callback(DataResult(true, response.msg))
                    } else {
                        throw Exception(response.msg)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "getAccessToken error: ${e.message}")
            callback(DataResult(false, "${e.message}"))
        }
    }

    /**
     * Works like getAccessToken but exchanges the given refresh token. On failure the old global
     * tokens are left unchanged.
     */
    override suspend fun refreshAccessToken(refreshToken: String, callback: (DataResult) -> Unit) {
        try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "refreshAccessToken()")

                loginRemoteRepo.refreshAccessToken(refreshToken) { pair ->
                    val response = pair.first
                    val res = pair.second

                    if (response.isSuccess && res != null && res.data != null) {

                        GlobalVariables.gocayinAccessToken = res.data.accessToken
                        GlobalVariables.gocayinRefreshToken = res.data.refreshToken

                        Log.d(TAG, "access token saved")
                        Log.d(TAG, "refresh token saved")
                        callback(DataResult(true, response.msg))
                    } else {
                        throw Exception(response.msg)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "refreshAccessToken error: ${e.message}")
            callback(DataResult(false, "${e.message}"))
        }
    }

    /**
     * Signs in with the stored access token. On success it stores a type 1 LoginAccount with both
     * tokens and teamId, then persists the response locally.
     */
    override suspend fun gocayinMPLogin(
        callback: (DataResult) -> Unit
    ) {
        try {
            withContext(Dispatchers.IO) {
                Log.d(TAG, "gocayinMPLogin()")

                // Reads the token at call time, so an unset token is still sent, as the text of
                // whatever value GlobalVariables holds.
                val accessToken = "Bearer ${GlobalVariables.gocayinAccessToken}"
                Log.d(TAG, "access token attached")

                loginRemoteRepo.gocayinMPLogin(accessToken) { pair ->
                    val response = pair.first
                    val loginRes = pair.second

                    val accountName =
                        if (!loginRes?.data?.lastName.isNullOrEmpty())
                            "${loginRes?.data?.account} ${loginRes?.data?.lastName}"
                        else
                            "${loginRes?.data?.account}"

                    if (response.isSuccess && loginRes != null && loginRes.data != null) {

                        // Type 1 marks this path. It copies the current global tokens into the
                        // account, and cmsIp is null because no CMS base URL applies here.
                        saveLoginAccount(
                            accountName,
                            loginRes.data.role,
                            1,
                            loginRes.data.token,
                            loginRes.data.exp,
                            GlobalVariables.gocayinAccessToken,
                            GlobalVariables.gocayinRefreshToken,
                            loginRes.data.teamId,
                            null
                        )

                        loginLocalRepo.saveAccountData(
                            1,
                            loginRes
                        ) { accountPair ->
                            val result = accountPair.first
                            val msg = accountPair.second
                            if (result == Constants.RequestResult.SUCCESS)
                                callback(DataResult(true, loginRes.msg))
                            else
                                throw Exception(msg)
                        }
                    } else {
                        throw Exception(response.msg)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "gocayinMPLogin error: ${e.message}")
            callback(DataResult(false, "${e.message}"))
        }
    }

    /*****
     * private functions
     */
    private fun saveLoginAccount(
        accountName: String,
        role: Int,
        type: Int,
        token: String,
        exp: String,
        accessToken: String?,
        refreshToken: String?,
        teamId: String?,
        cmsIp: String?
    ) {
        // Replaces the whole previous LoginAccount, so fields not passed for this login type
        // become null instead of keeping older values.
        GlobalVariables.loginAccount = LoginAccount(
            accountName,
            role,
            type,
            token,
            exp,
            accessToken,
            refreshToken,
            teamId,
            cmsIp
        )
    }

}
