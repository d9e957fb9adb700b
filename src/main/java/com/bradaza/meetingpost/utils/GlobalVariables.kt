/*
 * Holds process-wide state as plain mutable vars on a singleton: insets written by updateInsets,
 * permission, license and account data, cloud login codes and tokens, and network, snackbar and
 * navigation flags. Nothing here is saved, so every value returns to its default when the process
 * restarts.
 */
package com.bradaza.meetingpost.utils

import com.bradaza.meetingpost.domain.model.feature.account.LoginAccount
import com.bradaza.meetingpost.domain.model.source.remote.response.license.LicenseRes
import com.bradaza.meetingpost.domain.model.source.remote.response.permission.AccountPermRes

object GlobalVariables {
    /**
     * Paddings
     */
    var topInset = 0
    var bottomInset = 0

    /**
     * Account/Room Limit
     */
    var accountPermData: AccountPermRes.Data? = null
    /**
     * The room limit is kept as text, starting at "0".
     */
    var roomLimit = "0"

    /**
     * App license
     */
    var appLicense: LicenseRes.Data? = null

    /**
     * Account
     */
    var loginAccount: LoginAccount? = null

    /**
     * CMS
     */
    var cmsMPBaseUrl = ""

    /**
     * Cloud login: gain access token
     */
    var gocayinLoginUrl = ""
    var gocayinCode = ""
    var gocayinAccessToken = ""
    var gocayinRefreshToken = ""

    /**
     * Network
     */
    var isNetworkConnected = false

    /**
     * Snackbar
     */
    var snackbarIsClosed = false

    /**
     * Navigation and first fetch data
     */
    var nowDestination = Constants.FragmentType.MEETING
    /**
     * This starts true, and checkReLoginError sets it to false when it sees the first-fetch error.
     */
    var isFirstFetchData = true
}
