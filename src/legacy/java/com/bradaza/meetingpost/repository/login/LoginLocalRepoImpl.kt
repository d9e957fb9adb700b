/*
 * Converts a login response into an AccountEntity and inserts it through AccountDao, reporting the
 * outcome through a callback. Any exception during conversion or insertion becomes a FAIL result
 * instead of propagating to the caller.
 */
package com.bradaza.meetingpost.repository.login

import com.bradaza.meetingpost.data.dao.AccountDao
import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.data.response.login.AccountLoginRes
import com.bradaza.meetingpost.utils.Constants
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginLocalRepoImpl @Inject constructor(
    private val accountDao: AccountDao
) : LoginLocalRepo {

    /**
     * Runs on the calling thread and returns only after the callback has run.
     */
    override fun saveAccountData(accountType: Int, response: AccountLoginRes, callback: (Pair<Constants.RequestResult, String>) -> Unit) {
        try {
            val entity = convertToAccountEntity(accountType, response)
            accountDao.insertAccount(entity)
            callback.invoke(Pair(Constants.RequestResult.SUCCESS, "success"))
        }catch (e: Exception) {
            // An exception with no message reports the string "null", since toString() on a null
            // String? yields "null".
            callback.invoke(Pair(Constants.RequestResult.FAIL, e.message.toString()))
        }
    }


    /**
     * Needs response.data to be non-null, or the first !! throws NullPointerException, which
     * saveAccountData reports as FAIL. accountType comes from the caller rather than the response.
     */
    private fun convertToAccountEntity(accountType: Int, response: AccountLoginRes): AccountEntity {
        val account = response.data!!.account
        val token = response.data!!.token
        val exp = response.data!!.exp
        val teamId = response.data!!.teamId
        val lastName = response.data!!.lastName
        val accountSetting = response.data!!.accountSetting
        val license = response.data!!.license
        val room = response.data!!.room
        val template = response.data!!.template
        val setting = response.data!!.setting
        val calendar = response.data!!.calendar
        val role = response.data!!.role
        val roomRs = response.data!!.roomRs
        val templateRs = response.data!!.templateRs
        val calendarRs = response.data!!.calendarRs
        return AccountEntity(account, accountType, token, exp, teamId, lastName, accountSetting, license, room, template, setting, calendar, role, roomRs, templateRs, calendarRs)
    }

    companion object {
        private const val TAG = "LoginLocalRepoImpl"
    }
}
