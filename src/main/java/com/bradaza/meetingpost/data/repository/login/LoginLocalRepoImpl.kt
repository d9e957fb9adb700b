/*
 * Saves an account record through the injected AccountDao, turning any thrown exception into a
 * FAIL pair that carries its message instead of propagating it. Success returns a SUCCESS pair,
 * and callers inspect the pair rather than catching errors.
 */
package com.bradaza.meetingpost.data.repository.login

import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.utils.Constants
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class LoginLocalRepoImpl @Inject constructor(private val accountDao: AccountDao) : LoginLocalRepo {

    companion object {
        private val TAG = LoginLocalRepoImpl::class.java.simpleName
    }


    override suspend fun saveAccountData(accountEntity: AccountEntity)
    : Pair<Constants.RequestResult, String> {
        // The DAO insert runs on the IO dispatcher, so callers may invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            try {
                accountDao.insertAccount(accountEntity)
            } catch (e: Exception) {
                // If the exception's message is null, toString yields the text "null" rather than
                // throwing.
                return@withContext Pair(Constants.RequestResult.FAIL, e.message.toString())
            }
            return@withContext Pair(Constants.RequestResult.SUCCESS, "success")
        }
    }

}
