/*
 * Performs the app's login network calls: a direct account and password login against the CMSMP
 * service, and a GOCAYIN flow that fetches a login URL with a PKCE code challenge, exchanges an
 * authorization code for a token, refreshes that token, and logs into the MP service with the
 * access token. Every method follows one pattern: the request runs on Dispatchers.IO, a Kotlin
 * Result is unwrapped, a zero status or code counts as success, and any other outcome is thrown as
 * an Exception for the outer catch to report. Results go back through the callback as a DataResult
 * flag and message plus the response, or null on failure. getAccessToken reads its verifier from
 * PKCEUtil and its code from GlobalVariables at call time, so those must hold the values of the
 * sign-in in progress.
 */
package com.bradaza.meetingpost.repository.login

import android.util.Log
import com.bradaza.meetingpost.data.response.login.AccountLoginRes
import com.bradaza.meetingpost.data.response.login.GOCAYINLoginUrlRes
import com.bradaza.meetingpost.data.response.login.GOCAYINTokenRes
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.network.ServiceGenerator
import com.bradaza.meetingpost.network.service.CMSMPAPIService
import com.bradaza.meetingpost.network.service.GOCAYINAPIService
import com.bradaza.meetingpost.network.service.GOCAYINMPAPIService
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.PKCEUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One shared instance keeps the two injected GOCAYIN services; the CMSMP service is not injected
 * but built inside cmsMPLogin on every call.
 */
@Singleton
class LoginRemoteRepoImpl @Inject constructor(
    private val gocayinAPIService: GOCAYINAPIService,
    private val gocayinMPAPIService: GOCAYINMPAPIService
): LoginRemoteRepo{
    companion object{
        /**
         * Log tag for every Log.d call in this class.
         */
        private const val TAG = "LoginRemoteRepoImpl"
    }

    /**
     * Success needs both code 0 and non-null data; code 0 with null data is reported as a failure
     * with the message No data. The success callback runs inside withContext on an IO thread,
     * while the failure callback runs in the caller's context after withContext has unwound.
     */
    override suspend fun cmsMPLogin(account: String, password: String, callback: (Pair<DataResult, AccountLoginRes?>) -> Unit) {
        try {
            withContext(Dispatchers.IO){
                    // The base URL is read from GlobalVariables on each call, so a URL changed at
                    // runtime takes effect on the next login.
                    val cmsMPAPIService = ServiceGenerator.createService(
                        CMSMPAPIService::class.java, GlobalVariables.cmsMPBaseUrl)
                    val callForResult = cmsMPAPIService.login(account, password)
                    //處理結果
                    when {
                        // A Result is either a success or a failure, so exactly one of these two
                        // branches runs.
                        callForResult.isSuccess -> {
                            val callForResultRes = callForResult.getOrThrow()

                            if (callForResultRes.code == 0) {
                                if (callForResultRes.data != null) {
                                    //success
                                    callback(Pair(DataResult(true, callForResultRes.msg), callForResultRes))
                                }
                                else {
                                    throw Exception("No data")
                                }
                            } else {
                                Log.d(TAG, "error code: ${callForResultRes.code}, message: ${callForResultRes.msg}")
                                // Throwing here hands the server's msg to the catch below, which
                                // uses it as the failure text.
                                throw Exception(callForResultRes.msg)
                            }
                        }
                        //fail
                        callForResult.isFailure -> {
                            val exception = callForResult.exceptionOrNull()
                            Log.d(TAG, "fail: ${exception?.message}")
                            // The caught failure is rewrapped with only its message, so its type
                            // and stack trace do not reach the catch.
                            throw Exception(exception?.message)
                        }
                    }
            }
        }
        catch (e: Exception) {
            // A null message becomes the text "null" here. CancellationException is
            // rethrown rather than reported as a failed login.
            if (e is CancellationException) throw e
            // An exception thrown by the callback itself during the success call also lands here,
            // and leads to a second callback reporting failure.
            callback(Pair(DataResult(false, e.message.toString()), null))
        }
    }

    /**
     * A fresh verifier and its derived challenge are made on each call; only the challenge is
     * sent, and the verifier is not kept by this method.
     */
    override suspend fun getLoginUrl(callback: (Pair<DataResult, GOCAYINLoginUrlRes?>) -> Unit) {
        try {
            withContext(Dispatchers.IO){
                val verifier = PKCEUtil.generateCodeVerifier()
                val codeChallenge = PKCEUtil.generateCodeChallenge(verifier)
                // Asks for an authorization code response with the challenge; the same redirect
                // value is sent again by getAccessToken.
                val callForResult = gocayinAPIService.getLoginUrl("YOUR_CLIENT_ID", "oauth://com.bradaza.meetingpost", "code", codeChallenge)
                //處理結果
                when {

                    callForResult.isSuccess -> {

                        val callForResultRes = callForResult.getOrThrow()
                        //success
                        if (callForResultRes.status == 0) {
                            // The success text is fixed rather than taken from the response.
                            callback(Pair(DataResult(true,"success"), callForResultRes))
                        }
                        else{
                            // On a non-zero status the data field carries the error text, which
                            // becomes the failure message.
                            Log.d(TAG, "error code: ${callForResultRes.status}, message: ${callForResultRes.data}")
                            throw Exception(callForResultRes.data)
                        }
                    }
                    //fail
                    callForResult.isFailure -> {
                        val exception = callForResult.exceptionOrNull()
                        Log.d(TAG, "fail: ${exception?.message}")
                        throw Exception(exception?.message)
                    }
                }
            }
        }
        catch (e: Exception) {
            callback(Pair(DataResult(false, e.message.toString()), null))
        }
    }

    /**
     * Exchanges the authorization code for a token using the authorization_code grant, proving the
     * earlier challenge with the verifier from PKCEUtil.
     */
    override suspend fun getAccessToken(callback: (Pair<DataResult, GOCAYINTokenRes?>) -> Unit) {
        try {
            withContext(Dispatchers.IO){
                val codeVerifier = PKCEUtil.getVerifier()
                // Read at call time, so whatever code GlobalVariables holds when this runs is the
                // one exchanged.
                val code = GlobalVariables.gocayinCode
                val callForResult = gocayinAPIService.getToken("YOUR_CLIENT_ID", "authorization_code", codeVerifier, code, "oauth://com.bradaza.meetingpost")
                //處理結果
                when {

                    callForResult.isSuccess -> {

                        val callForResultRes = callForResult.getOrThrow()
                        //success
                        if (callForResultRes.status == 0) {
                            Log.d(TAG, "Auth Token")
                            // The response message becomes the DataResult text on success.
                            callback(Pair(DataResult(true, callForResultRes.message.toString()), callForResultRes))
                        }
                        else{
                            Log.d(TAG, "error code: ${callForResultRes.status}, message: ${callForResultRes.message}")
                            // A non-zero status is turned into a thrown Exception so the catch
                            // below reports it with the server message.
                            throw Exception(callForResultRes.message)
                        }
                    }
                    //fail
                    callForResult.isFailure -> {
                        val exception = callForResult.exceptionOrNull()
                        Log.d(TAG, "fail: ${exception?.message}")
                        throw Exception(exception?.message)
                    }
                }
            }
        }
        catch (e: Exception) {
            callback(Pair(DataResult(false, e.message.toString()), null))
        }
    }

    /**
     * Works like getAccessToken but uses the refresh_token grant with the caller's token; no
     * verifier, code or redirect value is sent.
     */
    override suspend fun refreshAccessToken(refreshToken: String, callback: (Pair<DataResult, GOCAYINTokenRes?>) -> Unit) {
        try {
            withContext(Dispatchers.IO){
                val callForResult = gocayinAPIService.refreshToken("YOUR_CLIENT_ID", "refresh_token", refreshToken)
                //處理結果
                when {

                    callForResult.isSuccess -> {

                        val callForResultRes = callForResult.getOrThrow()
                        //success
                        if (callForResultRes.status == 0) {
                            Log.d(TAG, "Refresh Token")
                            // On success the whole token response is passed on, so the caller can
                            // store whatever new tokens it holds.
                            callback(Pair(DataResult(true, callForResultRes.message.toString()), callForResultRes))
                        }
                        else{
                            Log.d(TAG, "error code: ${callForResultRes.status}, message: ${callForResultRes.message}")
                            throw Exception(callForResultRes.message)
                        }
                    }
                    //fail
                    callForResult.isFailure -> {
                        val exception = callForResult.exceptionOrNull()
                        Log.d(TAG, "fail: ${exception?.message}")
                        throw Exception(exception?.message)
                    }
                }
            }
        }
        catch (e: Exception) {
            callback(Pair(DataResult(false, e.message.toString()), null))
        }
    }

    /**
     * Applies the same success rule as cmsMPLogin, code 0 and non-null data, but calls the
     * injected GOCAYINMP service with only the access token.
     */
    override suspend fun gocayinMPLogin(accessToken: String, callback: (Pair<DataResult, AccountLoginRes?>) -> Unit) {
        try {
            withContext(Dispatchers.IO){
                val callForResult = gocayinMPAPIService.login(accessToken)
                //處理結果
                when {

                    callForResult.isSuccess -> {

                        val callForResultRes = callForResult.getOrThrow()
                        if (callForResultRes.code == 0) {
                            if (callForResultRes.data != null) {
                                //success
                                callback(Pair(DataResult(true, callForResultRes.msg), callForResultRes))
                            }
                            else {
                                // A response with code 0 but no data is still treated as a failed
                                // login.
                                throw Exception("No data")
                            }
                        }
                        else{
                            Log.d(TAG, "error code: ${callForResultRes.code}, message: ${callForResultRes.msg}")
                            // The server's msg becomes the failure text through the catch below.
                            throw Exception(callForResultRes.msg)
                        }
                    }
                    //fail
                    callForResult.isFailure -> {
                        val exception = callForResult.exceptionOrNull()
                        Log.d(TAG, "fail: ${exception?.message}")
                        throw Exception(exception?.message)
                    }
                }
            }
        }
        catch (e: Exception) {
            callback(Pair(DataResult(false, e.message.toString()), null))
        }
    }
}
