/*
 * Contract for storing a login response locally, reporting success or failure through a callback
 * instead of a return value.
 */
package com.bradaza.meetingpost.repository.login

import com.bradaza.meetingpost.data.response.login.AccountLoginRes
import com.bradaza.meetingpost.utils.Constants

interface LoginLocalRepo {

    fun saveAccountData(accountType: Int, response: AccountLoginRes, callback: (Pair<Constants.RequestResult, String>) -> Unit)
}
