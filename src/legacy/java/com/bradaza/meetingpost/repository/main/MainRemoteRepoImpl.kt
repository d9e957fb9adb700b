/*
 * Wraps two remote backends behind MainRemoteRepo. Each CMS method calls the shared
 * APIServiceManager.cmsAPIService, and its GOCAYIN twin makes the same call on the injected
 * gocayinMPAPIService; license lookup goes through gocayinApiService. Every request takes its
 * token, and most take a team id, from GlobalVariables.loginAccount, so a login must fill that
 * state before any call. Each result is unwrapped the same way: a transport failure or a nonzero
 * response code becomes a thrown Exception that carries only the message text. The room, event and
 * permission methods let that exception reach the caller, while getLicense and gocayinLogout catch
 * it and return a DataResult.
 */
package com.bradaza.meetingpost.repository.main

import android.util.Log

import com.bradaza.meetingpost.data.request.DeleteEventReq
import com.bradaza.meetingpost.data.request.GetEventReq
import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.data.response.event.DeleteEventRes
import com.bradaza.meetingpost.data.response.event.GetEventRes
import com.bradaza.meetingpost.data.response.event.PutEventRes
import com.bradaza.meetingpost.data.response.permission.AccountPermRes
import com.bradaza.meetingpost.data.response.room.GetRoomRes
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.network.APIServiceManager
import com.bradaza.meetingpost.network.service.GOCAYINAPIService
import com.bradaza.meetingpost.network.service.GOCAYINMPAPIService
import com.bradaza.meetingpost.utils.GlobalVariables

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kept as a single instance by the injector; it holds no state of its own and only reads and
 * writes GlobalVariables, so sharing it across callers adds no per-instance data.
 */
@Singleton
class MainRemoteRepoImpl @Inject constructor(
    private val gocayinMPAPIService: GOCAYINMPAPIService,
    private val gocayinApiService: GOCAYINAPIService,
): MainRemoteRepo {
    companion object {
        private const val TAG = "MainRemoteRepoImpl"
    }

    /**
     * Returns the permission response only when the call succeeds and its code is 0. If
     * loginAccount is null, the safe call yields null and toString() turns it into the text
     * "null", which is then sent as both token and team id.
     */
    override suspend fun getCMSAccountPerm(): AccountPermRes {
        Log.d(TAG, "getCMSAccountPerm()")
        val res =
            APIServiceManager.cmsAPIService.getAccountPerm(
                GlobalVariables.loginAccount?.loginToken.toString(),
                GlobalVariables.loginAccount?.teamId.toString()
            )
        // Throwing inside this block ends the function before the code check runs; the new
        // Exception keeps the message text but not the original exception type or stack trace.
        res.onFailure {
            Log.d(TAG, "onFailure: ${it.message}")
            throw Exception(it.message)
        }
        // A response that arrives with a code other than 0 is treated as an error: code 1 with msg
        // "x" throws Exception("x"). So the getOrThrow below is reached only for code 0.
        res.onSuccess {
            if (it.code == 0){
                Log.d(TAG, "cms account permission data: ${it.data}")
            }else{
                Log.d(TAG, "error code: ${it.code}")
                throw Exception(it.msg)
            }
        }
        // By this point the result is a success with code 0, so getOrThrow just returns the
        // response.
        return res.getOrThrow()
    }

    /**
     * Same flow as getCMSAccountPerm, but the request goes to the injected gocayinMPAPIService
     * rather than the shared cmsAPIService.
     */
    override suspend fun getGOCAYINAccountPerm(): AccountPermRes {
        Log.d(TAG, "getGOCAYINAccountPerm()")
        val res =
            gocayinMPAPIService.getAccountPerm(
                GlobalVariables.loginAccount?.loginToken.toString(),
                GlobalVariables.loginAccount?.teamId.toString()
            )
        res.onFailure {
            Log.d(TAG, "onFailure: ${it.message}")
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0){
                Log.d(TAG, "gocayin account permission data: ${it.data}")
            }else{
                Log.d(TAG, "error code: ${it.code}")
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * roomType is passed through as given, with token and team id taken from the current login;
     * errors are thrown as in the permission calls.
     */
    override suspend fun getCMSRoom(roomType: String): GetRoomRes {
        val res = APIServiceManager.cmsAPIService.getRoom(
            GlobalVariables.loginAccount?.loginToken.toString(),
            roomType,
            GlobalVariables.loginAccount?.teamId.toString()
        )
        res.onFailure {
            Log.d(TAG, "onFailure: ${it.message}")
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "cms room data: ${it.data}")
            }else{
                Log.d(TAG, "error code: ${it.code}")
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    override suspend fun getGOCAYINRoom(roomType: String): GetRoomRes {
        val res = gocayinMPAPIService.getRoom(
            GlobalVariables.loginAccount?.loginToken.toString(),
            roomType,
            GlobalVariables.loginAccount?.teamId.toString()
        )
        res.onFailure {
            Log.d(TAG, "onFailure: ${it.message}")
            throw Exception(it.message)
        }
        // Unlike the CMS room call, a nonzero code here is thrown without the code being logged
        // first.
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "get gocayin room data: ${it.data}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * from and to are forwarded unchanged as strings, so their format is whatever the service
     * accepts; roomType goes into the unit parameter. A transport failure is rethrown without
     * being logged.
     */
    override suspend fun getCMSAvailableRoom(
        roomType: String, from: String, to: String
    ): GetRoomRes {
        val res = APIServiceManager.cmsAPIService.getAvailableRoom(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            unit = roomType,
            teamId = GlobalVariables.loginAccount?.teamId.toString(),
            from = from,
            to = to
        )
        res.onFailure {
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "cms available room data: ${it.data}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()

    }

    /**
     * Mirror of getCMSAvailableRoom, sent to gocayinMPAPIService instead.
     */
    override suspend fun getGOCAYINAvailableRoom(
        roomType: String, from: String, to: String
    ): GetRoomRes {
        val res = gocayinMPAPIService.getAvailableRoom(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            unit = roomType,
            teamId = GlobalVariables.loginAccount?.teamId.toString(),
            from = from,
            to = to
        )
        res.onFailure {
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "get gocayin available room data: ${it.data}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * Each request field is forwarded by name, with roomType mapped to unit. Token and team id
     * come from the current login, not from the request.
     */
    override suspend fun getCMSEvent(request: GetEventReq): GetEventRes {
        Log.d(TAG, "getCMSEvent()")
        val res = APIServiceManager.cmsAPIService.getEvent(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            unit = request.roomType,
            teamId = GlobalVariables.loginAccount?.teamId.toString(),
            resourceEmail = request.resourceEmail,
            from = request.from,
            to = request.to,
            keyword = request.keyword
        )
        res.onFailure {
            Log.d(TAG, "onFailure: ${it.message}")
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "event data: ${it.data}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * Mirror of getCMSEvent, sent to gocayinMPAPIService.
     */
    override suspend fun getGOCAYINEvent(request: GetEventReq): GetEventRes {
        Log.d(TAG, "getGOCAYINEvent()")
        val res = gocayinMPAPIService.getEvent(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            unit = request.roomType,
            teamId = GlobalVariables.loginAccount?.teamId.toString(),
            resourceEmail = request.resourceEmail,
            from = request.from,
            to = request.to,
            keyword = request.keyword
        )
        res.onFailure {
            Log.d(TAG, "onFailure: ${it.message}")
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "event data: ${it.data}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * The whole PutEventReq is forwarded as the body, deviceId is always the fixed text "local",
     * and no team id is sent on this call. On code 0 the server msg is logged and the full
     * response is returned.
     */
    override suspend fun putCMSEvent(request: PutEventReq): PutEventRes {
        val res = APIServiceManager.cmsAPIService.putEvent(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            deviceId = "local",
            request = request
        )
        res.onFailure {
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "put event result: ${it.msg}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * Mirror of putCMSEvent, sent to gocayinMPAPIService.
     */
    override suspend fun putGOCAYINEvent(request: PutEventReq): PutEventRes {
        val res = gocayinMPAPIService.putEvent(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            deviceId = "local",
            request = request
        )
        res.onFailure {
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0) {
                Log.d(TAG, "put event result: ${it.msg}")
            }else{
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * The deletion is described by the request's event id, resource email, datetime and operate
     * values. The login's token and team id and the fixed device id "local" are added.
     */
    override suspend fun deleteCMSEvent(
        request: DeleteEventReq
    ): DeleteEventRes {
        val res = APIServiceManager.cmsAPIService.deleteEvent(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            deviceId = "local",
            eventId = request.eventId,
            teamId = GlobalVariables.loginAccount?.teamId.toString(),
            resourceEmail = request.resourceEmail,
            datetime = request.datetime,
            operate = request.operate
        )
        res.onFailure {
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0){
                Log.d(TAG, "delete event result: ${it.msg}")
            }else {
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * Mirror of deleteCMSEvent, sent to gocayinMPAPIService.
     */
    override suspend fun deleteGOCAYINEvent(
        request: DeleteEventReq
    ): DeleteEventRes {
        val res = gocayinMPAPIService.deleteEvent(
            token = GlobalVariables.loginAccount?.loginToken.toString(),
            deviceId = "local",
            eventId = request.eventId,
            teamId = GlobalVariables.loginAccount?.teamId.toString(),
            resourceEmail = request.resourceEmail,
            datetime = request.datetime,
            operate = request.operate
        )
        res.onFailure {
            throw Exception(it.message)
        }
        res.onSuccess {
            if (it.code == 0){
                Log.d(TAG, "delete event result: ${it.msg}")
            }else {
                throw Exception(it.msg)
            }
        }
        return res.getOrThrow()
    }

    /**
     * Unlike the methods above, this never throws an Exception to its caller. The work runs on
     * Dispatchers.IO, and any Exception becomes DataResult(success = false) carrying the message
     * text, or "null" when the message is null. It uses the access token passed in, not the stored
     * login token.
     */
    override suspend fun getLicense(accessToken: String): DataResult {
        return try {
            withContext(Dispatchers.IO){
                val res = gocayinApiService.getLicense(accessToken = accessToken)
                res.onFailure {
                    throw Exception(it.message)
                }
                res.onSuccess {
                    // This service signals success with status 0 rather than code 0. Only then is
                    // the license payload stored in GlobalVariables.appLicense for later reads; on
                    // a nonzero status the earlier stored value is left as it was.
                    if (it.status == 0){
                        GlobalVariables.appLicense = it.data
                        Log.d(TAG, "license data: ${GlobalVariables.appLicense}")
                    }else{
                        throw Exception(it.message)
                    }
                }
                // The success result carries the response message, not the license itself; that is
                // reached through GlobalVariables.appLicense.
                DataResult(success = true, data = res.getOrThrow().message.toString())
            }

        }catch (e: Exception){
            DataResult(success = false, data = e.message.toString())
        }
    }

    /**
     * Catches errors like getLicense does, so the caller gets a DataResult rather than an
     * exception. The login state in GlobalVariables is not cleared here.
     */
    override suspend fun gocayinLogout(): DataResult {
        return try {
            withContext(Dispatchers.IO){
                val res = gocayinMPAPIService.logout(
                    token =  GlobalVariables.loginAccount?.loginToken.toString(),
                    teamId =  GlobalVariables.loginAccount?.teamId.toString()
                )
                res.onFailure {
                    throw Exception(it.message)
                }
                // The msg is read before the code check, so it is logged even when the code is
                // nonzero. In that case the throw below makes the catch return the same msg text
                // with success false.
                val message = res.getOrThrow().msg
                Log.d(TAG, "logout message: ${res.getOrThrow().msg}")
                res.onSuccess {
                    if (it.code != 0) {
                        throw Exception(it.msg)
                    }
                }
                DataResult(success = true, data = message)
            }

        }catch (e: Exception){
            DataResult(success = false, data = e.message.toString())
        }
    }


}
