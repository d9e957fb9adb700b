/*
 * Declares saving an account record locally, reporting the outcome as a result code paired with a
 * message.
 */
package com.bradaza.meetingpost.data.repository.login

import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.utils.Constants

interface LoginLocalRepo {

    suspend fun saveAccountData(accountEntity: AccountEntity): Pair<Constants.RequestResult, String>

}
