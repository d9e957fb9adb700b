/*
 * Signs a user in by one of two routes, calling the remote repo and then recording the account in
 * two places: the shared fields of GlobalVariables and, through the local repo, a stored
 * AccountEntity. Every public method catches any exception and returns a DataResult of false with
 * the exception's message, so callers learn of failures only through that result. The two token
 * methods store the access and refresh tokens in GlobalVariables. gocayinMPLogin later reads the
 * access token from there to build its bearer header, so one of those token calls is expected to
 * succeed first. cmsMPLogin uses neither stored token.
 */
package com.bradaza.meetingpost.data.repository.login

import android.util.Log
import com.bradaza.meetingpost.domain.model.feature.account.LoginAccount
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.remote.response.login.AccountLoginRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINLoginUrlRes
import com.bradaza.meetingpost.domain.model.source.remote.response.login.GOCAYINTokenRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables
import javax.inject.Inject

class LoginRepoImpl @Inject constructor(
    private val loginLocalRepo: LoginLocalRepo,
    private val loginRemoteRepo: LoginRemoteRepo,
) : LoginRepo {
    companion object {
        private const val TAG = "LoginRepoImpl"
    }

    override suspend fun cmsMPLogin(account: String, password: String): DataResult {
        try {
            Log.d(TAG, "cmsMPLogin()")
            val (result, resp) = loginRemoteRepo.cmsMPLogin(account, password)
            // The display name is built before the success check; safe calls keep it from
            // throwing. For example, account "amy" with lastName "" gives "amy", and lastName
            // "Lee" gives "amy Lee".
            val accName =
                if (resp?.data?.lastName.isNullOrEmpty()) resp?.data?.account.toString()
                else "${resp?.data?.account} ${resp?.data?.lastName}"
            if (result.isSuccess && resp?.data != null) {
                // Login type 0 marks this route, which stores no access token, refresh token or
                // team id and keeps the CMS base URL in the last field. The global account is set
                // before the local save, so it stays set even if that save then fails.
                saveLoginAccount(
                    accName,
                    resp.data!!.role,
                    0,
                    resp.data!!.token,
                    resp.data!!.exp,
                    null,
                    null,
                    null,
                    GlobalVariables.cmsMPBaseUrl
                )
                val accountEntity = convertToAccountEntity(0, resp)
                val (resultCode, resultMsg) = loginLocalRepo.saveAccountData(accountEntity)
                // A failed local save is turned into an exception so that the catch block reports
                // resultMsg as a failed result.
                if (resultCode != Constants.RequestResult.SUCCESS) {
                    throw Exception(resultMsg)
                }
                // On success the message comes from the response body, not from the request
                // result.
                return DataResult(true, resp.msg)
            }
            // Reached when the request failed or returned no data; the request's own message
            // becomes the failure text.
            throw Exception(result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "cmsMPLogin error: ${e.message}")
            // When the exception has no message, toString gives the text "null".
            return DataResult(false, e.message.toString())
        }
    }

    override suspend fun getLoginUrl(): DataResult {
        try {
            Log.d(TAG, "getLoginUrl()")
            val (result, resp) = loginRemoteRepo.getLoginUrl()
            if (result.isSuccess && resp?.data != null) {
                // The response data is kept as text in GlobalVariables for other code to read.
                GlobalVariables.gocayinLoginUrl = resp.data!!.toString()
                Log.d(TAG, "login url: ${GlobalVariables.gocayinLoginUrl}")
                return DataResult(true, result.msg)
            }
            throw Exception(result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "getLoginUrl error: ${e.message}")
            return DataResult(false, e.message.toString())
        }
    }

    override suspend fun getAccessToken(): DataResult {
        try {
            Log.d(TAG, "getAccessToken()")
            val (result, resp) = loginRemoteRepo.getAccessToken()
            if (result.isSuccess && resp?.data != null) {
                val accessToken = resp.data!!.accessToken
                val refreshToken = resp.data!!.refreshToken
                // Both tokens are replaced together, so the stored pair always comes from the same
                // response.
                GlobalVariables.gocayinAccessToken = accessToken
                GlobalVariables.gocayinRefreshToken = refreshToken
                Log.d(TAG, "access token updated")
                Log.d(TAG, "refresh token updated")
                return DataResult(true, result.msg)
            }
            throw Exception(result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "getAccessToken error: ${e.message}")
            return DataResult(false, e.message.toString())
        }
    }

    /**
     * Works like getAccessToken, but sends the given refresh token and overwrites both stored
     * tokens with the new pair.
     */
    override suspend fun refreshAccessToken(refreshToken: String): DataResult {
        try {
            Log.d(TAG, "refreshAccessToken()")
            val (result, resp) = loginRemoteRepo.refreshAccessToken(refreshToken)
            if (result.isSuccess && resp?.data != null) {
                GlobalVariables.gocayinAccessToken = resp.data!!.accessToken
                GlobalVariables.gocayinRefreshToken = resp.data!!.refreshToken
                Log.d(TAG, "access token updated")
                Log.d(TAG, "refresh token updated")
                return DataResult(true, result.msg)
            }
            throw Exception(result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "refreshAccessToken error: ${e.message}")
            return DataResult(false, e.message.toString())
        }
    }

    override suspend fun gocayinMPLogin(): DataResult {
        try {
            Log.d(TAG, "gocayinMPLogin()")
            // The stored access token is sent as a bearer authorization value.
            val accessToken = "Bearer ${GlobalVariables.gocayinAccessToken}"
            Log.d(TAG, "access token prepared")
            val (result, resp) = loginRemoteRepo.gocayinMPLogin(accessToken)
            val accName =
                if (resp?.data?.lastName.isNullOrEmpty()) resp?.data?.account.toString()
                else "${resp?.data?.account} ${resp?.data?.lastName}"
            if (result.isSuccess && resp?.data != null) {
                // Login type 1 marks this route; the account keeps the current GlobalVariables
                // tokens and the response's team id, with no base URL.
                saveLoginAccount(
                    accName,
                    resp.data!!.role,
                    1,
                    resp.data!!.token,
                    resp.data!!.exp,
                    GlobalVariables.gocayinAccessToken,
                    GlobalVariables.gocayinRefreshToken,
                    resp.data!!.teamId,
                    null
                )
                // The same login type is written to the stored entity, so the global and stored
                // records agree on the route.
                val accountEntity = convertToAccountEntity(1, resp)
                val (resultCode, resultMsg) = loginLocalRepo.saveAccountData(accountEntity)
                if (resultCode != Constants.RequestResult.SUCCESS) {
                    throw Exception(resultMsg)
                }
                return DataResult(true, resp.msg)
            }
            throw Exception(result.msg)
        } catch (e: Exception) {
            Log.d(TAG, "gocayinMPLogin error: ${e.message}")
            return DataResult(false, e.message.toString())
        }
    }

    /**
     * Replaces the whole global LoginAccount rather than updating fields, so values from an
     * earlier login do not carry over.
     */
    private fun saveLoginAccount(
        account: String,
        role: Int,
        loginType: Int,
        token: String,
        exp: String,
        accessToken: String?,
        refreshToken: String?,
        teamId: String?,
        ip: String?
    ) {
        GlobalVariables.loginAccount = LoginAccount(
            account,
            role,
            loginType,
            token,
            exp,
            accessToken,
            refreshToken,
            teamId,
            ip
        )
    }

    /**
     * Uses non-null assertions on data, so callers must first check that resp.data is not null.
     * Both callers do this before calling, and any exception here would fall into their catch
     * blocks.
     */
    private fun convertToAccountEntity(loginType: Int, data: AccountLoginRes): AccountEntity {
        return AccountEntity(
            data.data!!.account,
            loginType,
            data.data!!.token,
            data.data!!.exp,
            data.data!!.teamId,
            data.data!!.lastName,
            data.data!!.accountSetting,
            data.data!!.license,
            data.data!!.room,
            data.data!!.template,
            data.data!!.setting,
            data.data!!.calendar,
            data.data!!.role,
            data.data!!.roomRs,
            data.data!!.templateRs,
            data.data!!.calendarRs
        )
    }
}
