/*
 * Holds the user screen's account, logout and data-clearing work and publishes each outcome
 * through LiveData. Each coroutine action launched in viewModelScope calls MainRepo and turns a
 * result whose isSuccess is false into an exception. Success and failure then share one catch
 * path. Errors from getAccount, clearAllTable and setUserErrorMessage all land in the single
 * errorMessage stream. Values are posted with postValue, so observers see them on the main thread.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.data.source.remote.APIServiceManager
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(private val mainRepo: MainRepo) : ViewModel() {
    companion object {
        private val TAG = "UserViewModel"
    }

    /**
     * Goes to LOADING and then always to DONE, on success and on failure alike, so it only signals
     * that the call ended.
     */
    private val _gocayinMPLogoutStatus = MutableLiveData<Constants.ApiStatus>()
    val gocayinMPLogoutStatus: LiveData<Constants.ApiStatus>
        get() = _gocayinMPLogoutStatus

    /**
     * Starts as an empty string. Several methods overwrite it, so observers see only the latest
     * message.
     */
    private val _errorMessage = MutableLiveData("")
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _accountData = MutableLiveData<AccountEntity>()
    val accountData: LiveData<AccountEntity>
        get() = _accountData

    /**
     * Set to SUCCESS or FAIL after each clearAllTable call.
     */
    private val _clearAllData = MutableLiveData<Constants.RequestResult>()
    val clearAllData: LiveData<Constants.RequestResult>
        get() = _clearAllData

    init {
        Log.d(TAG, "ViewModel created")
    }

    override fun onCleared() {
        super.onCleared() // ViewModel 即將銷毀前的終點站
        Log.d(TAG, "ViewModel destroyed")
    }

    //取得使用者帳戶資料
    fun getAccount(context: Context) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "getAccount()")
                // The repository returns a result together with the account. An unsuccessful
                // result is rethrown so that the catch block builds the user-facing message.
                val (result, account) = mainRepo.getAccountData()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                _accountData.postValue(account)
            } catch (e: Exception) {
                Log.d(TAG, "getAccount error: ${e.message}")
                // If the exception has no message, toString() passes the text "null" on to
                // ErrorHandling.
                val errorStr = ErrorHandling(context).setErrorMessage(ErrorHandling.ErrorCode.ERROR_OTHER, e.message.toString())
                _errorMessage.postValue(errorStr)
            }
        }
    }

    fun extractIpAddress(url: String?): String? {
        return url?.let { Uri.parse(it).host }
    }

    fun gocayinMPLogout() {
        viewModelScope.launch {
            try {
                _gocayinMPLogoutStatus.postValue(Constants.ApiStatus.LOADING)
                val result = mainRepo.gocayinLogout()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                _gocayinMPLogoutStatus.postValue(Constants.ApiStatus.DONE)
            } catch (e: Exception) {
                Log.d(TAG, "gocayinMPLogout error: ${e.message}")
                _gocayinMPLogoutStatus.postValue(Constants.ApiStatus.DONE)
            }
        }
    }

    //清空資料表
    fun clearAllTable(context: Context) {
        viewModelScope.launch {
            try {
                val result = mainRepo.clearAllTable()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                _clearAllData.postValue(Constants.RequestResult.SUCCESS)
            } catch (e: Exception) {
                Log.d(TAG, "clearAllTable error: ${e.message}")
                // The error message is posted before FAIL, so an observer reacting to FAIL can
                // already read the new message.
                val errorStr = ErrorHandling(context).setErrorMessage(ErrorHandling.ErrorCode.ERROR_OTHER, e.message.toString())
                _errorMessage.postValue(errorStr)
                _clearAllData.postValue(Constants.RequestResult.FAIL)
            }
        }
    }

    fun clearSharedPreferences(context: Context) {
        // Removes every key in the private "login_account" preferences. apply() writes the change
        // asynchronously.
        val sp = context.getSharedPreferences("login_account", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear() //清空所有資料
        editor.apply()
    }

    fun clearCMSAPIService(){
        APIServiceManager.clearCMSAPIService()
    }

    //設定錯誤訊息
    fun setUserErrorMessage(msg: String) {
        // Uses postValue, so it can be called from any thread.
        _errorMessage.postValue(msg)
    }

}
