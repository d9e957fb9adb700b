/*
 * Sends an event reservation to the CMS service when the logged-in account type is 0, and to
 * GOCAYIN otherwise, including when nobody is logged in. Code 0 returns a successful DataResult
 * with the server's message. Any other code is thrown as an Exception carrying that message, and
 * nothing is written locally either way.
 */
package com.bradaza.meetingpost.repository.main

import android.util.Log

import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.data.result.DataResult
import com.bradaza.meetingpost.utils.GlobalVariables

suspend fun putEventOnRepo(mainRepoImpl: MainRepoImpl, putEventReq: PutEventReq): DataResult {
    Log.d("MainRepoImpl", "putEvent()")
    Log.d("MainRepoImpl", "put event request: $putEventReq")

    // Account type 0 is a CMS account; anything else (or no login) goes to GOCAYIN
    val reserveSuccessRes =
        when (GlobalVariables.loginAccount?.accountType) {
            0 -> mainRepoImpl.mainRemoteRepo.putCMSEvent(putEventReq)
            else -> mainRepoImpl.mainRemoteRepo.putGOCAYINEvent(putEventReq)
        }

    if (reserveSuccessRes.code == 0) {
        return DataResult(true, reserveSuccessRes.msg)
    } else {
        throw (Exception(reserveSuccessRes.msg))
    }
}
