/*
 * Wraps the remote calls for permissions, rooms, facilities, calendar events, license and logout
 * behind MainRemoteRepo, with most operations offered twice: once against the CMS service from
 * APIServiceManager and once against the injected GOCAYINMPAPIService. Every method switches to
 * Dispatchers.IO, and every one except getLicense reads the login token (plus the team id for the
 * MP service) from GlobalVariables.loginAccount. The service result is unwrapped with getOrElse. A
 * response code of 0 yields the response; any other code, or a failed call, becomes an Exception
 * carrying the server or failure message. The license and logout calls instead report the outcome
 * through DataResult, and the license call also stores the license in GlobalVariables.
 */
package com.bradaza.meetingpost.data.repository.main

import android.util.Log
import com.bradaza.meetingpost.data.source.remote.APIServiceManager
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService
import com.bradaza.meetingpost.domain.model.source.remote.request.DeleteEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.GetEventReq
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.remote.response.event.DeleteEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.GetEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.event.PutEventRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetFeatureRes
import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.utils.GlobalVariables
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the two injected services and no state of its own; all shared state it reads or
 * writes lives in GlobalVariables, so callers must have set loginAccount before using the
 * token-based methods.
 */
@Singleton
class MainRemoteRepoImpl @Inject constructor(
    private val gocayinMPAPIService: GOCAYINMPAPIService,
    private val gocayinApiService: GOCAYINAPIService
) : MainRemoteRepo {

    /**
     * Fetches CMS account permissions with the login token alone. If loginAccount is null, the
     * token argument becomes the text "null", because toString on a null receiver returns that
     * string, and the request is still sent.
     */
    override suspend fun getCMSAccountPerm(): AccountPermRes {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getCMSAccountPerm()")
                val res = APIServiceManager.cmsAPIService.getAccountPerm(
                    GlobalVariables.loginAccount?.loginToken.toString()
                ).getOrElse {
                    // Failure branch of the service result: the cause is logged, then turned into
                    // a plain Exception with the same message, which the catch below wraps once
                    // more.
                    Log.d(TAG, "onFailure: ${it.message}")
                    throw Exception(it.message)
                }
                // Code 0 is the only success value. For example, code 0 returns res unchanged,
                // while code 401 throws with res.msg as the exception message.
                if (res.code == 0) {
                    Log.d(TAG, "cms account permission data: ${res.data}")
                    res
                } else {
                    Log.d(TAG, "error code: ${res.code}")
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                // Every Exception raised above, from either branch, is rethrown as a new plain
                // Exception carrying only the message. Callers therefore see neither the original
                // type nor the stack trace and can rely only on the message text.
                throw Exception(e.message)
            }
        }
    }

    /**
     * Same flow as the CMS version, but the MP service also takes the team id, which becomes
     * "null" under the same rule when loginAccount is null.
     */
    override suspend fun getGOCAYINAccountPerm(): AccountPermRes {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getGOCAYINAccountPerm()")
                val res = gocayinMPAPIService.getAccountPerm(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    GlobalVariables.loginAccount?.teamId.toString()
                ).getOrElse {
                    Log.d(TAG, "onFailure: ${it.message}")
                    throw Exception(it.message)
                }
                if (res.code == 0) {
                    Log.d(TAG, "gocayin account permission data: ${res.data}")
                    res
                } else {
                    Log.d(TAG, "error code: ${res.code}")
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * roomType is forwarded to the CMS room list as given; this method applies no check or mapping
     * to it.
     */
    override suspend fun getCMSRoom(roomType: String): GetRoomRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = APIServiceManager.cmsAPIService.getRoom(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType
                ).getOrElse {
                    Log.d(TAG, "onFailure: ${it.message}")
                    throw Exception(it.message)
                }
                if (res.code == 0) {
                    Log.d(TAG, "cms room data: ${res.data}")
                    res
                } else {
                    Log.d(TAG, "error code: ${res.code}")
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * The team id is passed after roomType. On success, only the room names are logged, built by
     * mapping over res.data.
     */
    override suspend fun getGOCAYINRoom(roomType: String): GetRoomRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinMPAPIService.getRoom(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType,
                    GlobalVariables.loginAccount?.teamId.toString()
                ).getOrElse {
                    Log.d(TAG, "onFailure: ${it.message}")
                    throw Exception(it.message)
                }
                if (res.code == 0) {
                    Log.d(TAG, "get gocayin room name: ${res.data.map { it.name }}")
                    res
                } else {
                    // A non-zero code throws here without logging the code first.
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * from and to are forwarded as named arguments exactly as received; nothing here parses them
     * or checks that from precedes to.
     */
    override suspend fun getCMSAvailableRoom(
        roomType: String,
        from: String,
        to: String
    ): GetRoomRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = APIServiceManager.cmsAPIService.getAvailableRoom(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType,
                    from = from,
                    to = to
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "cms available room data: ${res.data}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * The team id sits positionally between roomType and the named from and to arguments, matching
     * the MP service's parameter order.
     */
    override suspend fun getGOCAYINAvailableRoom(
        roomType: String,
        from: String,
        to: String
    ): GetRoomRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinMPAPIService.getAvailableRoom(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType,
                    GlobalVariables.loginAccount?.teamId.toString(),
                    from = from,
                    to = to
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "get gocayin available room data: ${res.data}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Returns the CMS facility list for a room type as a GetFeatureRes, with the same code-0 rule
     * as the room calls.
     */
    override suspend fun getCMSFacilities(roomType: String): GetFeatureRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = APIServiceManager.cmsAPIService.getFacilities(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "get cms facilities data: ${res.data}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * The MP variant adds the team id as its third argument; on success and failure it behaves the
     * same as the CMS version.
     */
    override suspend fun getGOCAYINFacilities(roomType: String): GetFeatureRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinMPAPIService.getFacilities(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType,
                    GlobalVariables.loginAccount?.teamId.toString()
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "get cms facilities data: ${res.data}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Copies each field of GetEventReq (roomType, resourceEmail, from, to, keyword) onto the
     * matching named parameter of the CMS event query, so the request object itself is not sent.
     */
    override suspend fun getCMSEvent(request: GetEventReq): GetEventRes {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getCMSEvent()")
                val res = APIServiceManager.cmsAPIService.getEvent(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType = request.roomType,
                    resourceEmail = request.resourceEmail,
                    from = request.from,
                    to = request.to,
                    keyword = request.keyword
                ).getOrElse {
                    Log.d(TAG, "onFailure: ${it.message}")
                    throw Exception(it.message)
                }
                if (res.code == 0) {
                    Log.d(TAG, "event data: ${res.data}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Same field mapping as the CMS event query, with the team id placed positionally right after
     * roomType.
     */
    override suspend fun getGOCAYINEvent(request: GetEventReq): GetEventRes {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getGOCAYINEvent()")
                val res = gocayinMPAPIService.getEvent(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    roomType = request.roomType,
                    GlobalVariables.loginAccount?.teamId.toString(),
                    resourceEmail = request.resourceEmail,
                    from = request.from,
                    to = request.to,
                    keyword = request.keyword
                ).getOrElse {
                    Log.d(TAG, "onFailure: ${it.message}")
                    throw Exception(it.message)
                }
                if (res.code == 0) {
                    Log.d(TAG, "event data: ${res.data}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Sends the whole PutEventReq as the third argument, after the token and the fixed string
     * "local"; on success, only res.msg is logged.
     */
    override suspend fun putCMSEvent(request: PutEventReq): PutEventRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = APIServiceManager.cmsAPIService.putEvent(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    "local",
                    request
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "put event result: ${res.msg}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Uses the same arguments as the CMS put: the token, "local" and the request. Unlike the other
     * MP calls here, no team id is passed.
     */
    override suspend fun putGOCAYINEvent(request: PutEventReq): PutEventRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinMPAPIService.putEvent(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    "local",
                    request
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "put event result: ${res.msg}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Spreads DeleteEventReq into eventId, resourceEmail, datetime and operate after the token and
     * the fixed "local".
     */
    override suspend fun deleteCMSEvent(request: DeleteEventReq): DeleteEventRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = APIServiceManager.cmsAPIService.deleteEvent(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    "local",
                    eventId = request.eventId,
                    resourceEmail = request.resourceEmail,
                    datetime = request.datetime,
                    operate = request.operate
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "delete event result: ${res.msg}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Same spread as the CMS delete, with the team id placed positionally right after eventId.
     */
    override suspend fun deleteGOCAYINEvent(request: DeleteEventReq): DeleteEventRes {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinMPAPIService.deleteEvent(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    "local",
                    eventId = request.eventId,
                    GlobalVariables.loginAccount?.teamId.toString(),
                    resourceEmail = request.resourceEmail,
                    datetime = request.datetime,
                    operate = request.operate
                ).getOrElse { throw Exception(it.message) }
                if (res.code == 0) {
                    Log.d(TAG, "delete event result: ${res.msg}")
                    res
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                throw Exception(e.message)
            }
        }
    }

    /**
     * Authenticates with the caller-supplied accessToken instead of loginAccount, and tests the
     * status field instead of code. Errors are returned as DataResult rather than thrown.
     */
    override suspend fun getLicense(accessToken: String): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinApiService.getLicense(accessToken)
                    .getOrElse { throw Exception(it.message) }
                // Only on status 0 is res.data written to GlobalVariables.appLicense, so a failed
                // call leaves any earlier license in place. The success message goes through
                // toString, so a null message becomes "null".
                if (res.status == 0) {
                    GlobalVariables.appLicense = res.data
                    Log.d(TAG, "license data: ${GlobalVariables.appLicense}")
                    DataResult(true, res.message.toString())
                } else {
                    throw Exception(res.message)
                }
            } catch (e: Exception) {
                // Any failure becomes DataResult(false, message). For example, status 3 with
                // message "expired" yields DataResult(false, "expired"), and an exception without
                // a message yields the text "null".
                DataResult(false, e.message.toString())
            }
        }
    }

    /**
     * Sends the token and team id to the MP logout endpoint and reports the outcome through
     * DataResult. This method neither clears nor changes GlobalVariables.loginAccount.
     */
    override suspend fun gocayinLogout(): DataResult {
        return withContext(Dispatchers.IO) {
            try {
                val res = gocayinMPAPIService.logout(
                    GlobalVariables.loginAccount?.loginToken.toString(),
                    GlobalVariables.loginAccount?.teamId.toString()
                ).getOrElse { throw Exception(it.message) }
                // The message is logged before the code is checked, so it appears on both success
                // and failure.
                Log.d(TAG, "logout message: ${res.msg}")
                if (res.code == 0) {
                    DataResult(true, res.msg)
                } else {
                    throw Exception(res.msg)
                }
            } catch (e: Exception) {
                // Failures are returned, not thrown, so callers must check the first DataResult
                // field to tell success from failure.
                DataResult(false, e.message.toString())
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every debug line in this class.
         */
        private const val TAG = "MainRemoteRepoImpl"
    }
}
