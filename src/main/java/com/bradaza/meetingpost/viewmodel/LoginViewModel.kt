/*
 * Drives two login routes and reports each network step through its own status LiveData, which
 * moves from PREPARE to LOADING and then to DONE or ERROR. The CMS route encrypts the account and
 * password with the AES key that saveAesSecretKey stored, then sends them through LoginRepo. The
 * browser route fetches a login URL, takes the code from the OAuth callback, then requests a token
 * and logs in. In every step, a thrown error or a failed repo result lands in one catch, which
 * posts ERROR and then a message from ErrorHandling. The reset methods put the statuses back for
 * the next attempt.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradaza.meetingpost.data.repository.login.LoginRepo
import com.bradaza.meetingpost.domain.model.feature.account.LoginAccount
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.login.Aes
import com.bradaza.meetingpost.utils.login.SecureKeyStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val loginRepo: LoginRepo) : ViewModel() {
    companion object {
        private const val TAG = "LoginViewModel"
    }

    /**
     * Starts as an empty string, so an observer sees "" rather than nothing before any failure;
     * setCMSErrorMessage and resetCMSLoginStatus also write it.
     */
    private val _cmsErrorMessage = MutableLiveData<String>("")
    val cmsErrorMessage: LiveData<String>
        get() = _cmsErrorMessage

    private val _cmsMPLoginStatus = MutableLiveData<Constants.ApiStatus>(Constants.ApiStatus.PREPARE)
    val cmsMPLoginStatus: LiveData<Constants.ApiStatus>
        get() = _cmsMPLoginStatus

    private val _gocayinErrorMessage = MutableLiveData<String>("")
    val gocayinErrorMessage: LiveData<String>
        get() = _gocayinErrorMessage

    private val _gocayinLoginUrlStatus = MutableLiveData<Constants.ApiStatus>(Constants.ApiStatus.PREPARE)
    val gocayinLoginUrlStatus: LiveData<Constants.ApiStatus>
        get() = _gocayinLoginUrlStatus

    /**
     * Has no initial value, so its observers are not called until handleCallback or
     * resetGocayinLoginStatus sets one.
     */
    private val _gocayinRequestResult = MutableLiveData<Constants.RequestResult>()
    val gocayinRequestResult: LiveData<Constants.RequestResult>
        get() = _gocayinRequestResult

    private val _gocayinTokenStatus = MutableLiveData<Constants.ApiStatus>(Constants.ApiStatus.PREPARE)
    val gocayinTokenStatus: LiveData<Constants.ApiStatus>
        get() = _gocayinTokenStatus

    private val _gocayinMPLoginStatus = MutableLiveData<Constants.ApiStatus>(Constants.ApiStatus.PREPARE)
    val gocayinMPLoginStatus: LiveData<Constants.ApiStatus>
        get() = _gocayinMPLoginStatus

    init {
        Log.d(TAG, "ViewModel created")
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "ViewModel destroyed")
    }

    // 儲存 CMS 登入加密用的 AES key
    fun saveAesSecretKey(context: Context) {
        // cmsMPLogin reads this key back and fails with "AES key not found" if it was never
        // stored.
        SecureKeyStorage.storeAESKey(context, Constants.CMS.AES_SECRET_KEY)
    }

    // 儲存登入帳號，MainViewModel.getLoginAccount 讀取同一個檔案
    fun saveLoginAccount(account: LoginAccount?, context: Context) {
        // A null account writes nothing and leaves any values saved earlier in place.
        if (account == null) return

        val editor = context.getSharedPreferences(
            Constants.Account.LOGIN_ACCOUNT, Context.MODE_PRIVATE).edit()
        editor.putString(Constants.Account.ACCOUNT_NAME, account.accountName)
        editor.putInt(Constants.Account.ACCOUNT_ROLE, account.role)
        editor.putInt(Constants.Account.ACCOUNT_TYPE, account.accountType)
        editor.putString(Constants.Account.LOGIN_TOKEN, account.loginToken)
        editor.putString(Constants.Account.TOKEN_EXP, account.tokenExp)
        editor.putString(Constants.Account.ACCESS_TOKEN, account.accessToken)
        editor.putString(Constants.Account.REFRESH_TOKEN, account.refreshToken)
        editor.putString(Constants.Account.TEAM_ID, account.teamId)
        editor.putString(Constants.Account.CMS_IP, account.cmsIp)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun cmsMPLogin(context: Context, account: String, password: String) {
        viewModelScope.launch {
            try {
                _cmsMPLoginStatus.postValue(Constants.ApiStatus.LOADING)

                // A missing key throws here, so the call ends on the ERROR path without reaching
                // the repo.
                val secretKey = SecureKeyStorage.retrieveAESKey(context)
                    ?: throw Exception("AES key not found")
                val (encodedAccount, encodedPassword) =
                    Aes.encryptWithTime(account, password, secretKey)

                val result = loginRepo.cmsMPLogin(encodedAccount, encodedPassword)
                // A failed result becomes an exception carrying result.msg, so repo failures and
                // thrown errors share one catch path and one message format.
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                _cmsMPLoginStatus.postValue(Constants.ApiStatus.DONE)
            } catch (e: Exception) {
                Log.d(TAG, "cmsMPLogin error: ${e.message}")

                val errorMsg = ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_LOGIN, "${e.message}")

                // ERROR goes first, so CMSLoginFragment marks an AUTO retry before the message
                // arrives.
                _cmsMPLoginStatus.postValue(Constants.ApiStatus.ERROR)
                _cmsErrorMessage.postValue(errorMsg)
            }
        }
    }

    fun setCMSErrorMessage(message: String) {
        _cmsErrorMessage.postValue(message)
    }

    fun resetCMSLoginStatus() {
        // These use setValue, so they must run on the main thread and take effect at once; a
        // postValue still queued from a running login can land after them.
        _cmsMPLoginStatus.value = Constants.ApiStatus.PREPARE
        _cmsErrorMessage.value = ""
    }

    fun upperToLowerText(text: String): String {
        // Kotlin's lowercase() uses the root locale, so "Alice@Host" becomes "alice@host" whatever
        // the device language.
        return text.lowercase()
    }

    fun getGOCAYINLoginUrl(context: Context) {
        viewModelScope.launch {
            try {
                _gocayinLoginUrlStatus.postValue(Constants.ApiStatus.LOADING)

                val result = loginRepo.getLoginUrl()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                // Only isSuccess and msg of the result are read here; this method publishes the
                // status alone.
                _gocayinLoginUrlStatus.postValue(Constants.ApiStatus.DONE)
            } catch (e: Exception) {
                Log.d(TAG, "getGOCAYINLoginUrl error: ${e.message}")

                _gocayinLoginUrlStatus.postValue(Constants.ApiStatus.ERROR)
                _gocayinErrorMessage.postValue(ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_LOGIN, "${e.message}"))
            }
        }
    }

    // 瀏覽器登入後的回調：oauth://com.bradaza.meetingpost?code=...
    fun handleCallback(uri: Uri?) {
        // A null uri and a URI without a code parameter both give null and post FAIL. "?code="
        // with no value gives an empty string, which is not null, so it posts SUCCESS.
        val code = uri?.getQueryParameter("code")
        // Logs whether a code arrived, not its value.
        Log.d(TAG, "handleCallback code received: ${code != null}")

        if (code != null) {
            // The code is stored before SUCCESS is posted, so an observer reacting to SUCCESS can
            // already read it from GlobalVariables.
            GlobalVariables.gocayinCode = code
            _gocayinRequestResult.postValue(Constants.RequestResult.SUCCESS)
        } else {
            _gocayinRequestResult.postValue(Constants.RequestResult.FAIL)
        }
    }

    fun getGOCAYINAccessToken(context: Context) {
        viewModelScope.launch {
            try {
                _gocayinTokenStatus.postValue(Constants.ApiStatus.LOADING)

                val result = loginRepo.getAccessToken()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                _gocayinTokenStatus.postValue(Constants.ApiStatus.DONE)
            } catch (e: Exception) {
                Log.d(TAG, "getGOCAYINAccessToken error: ${e.message}")

                _gocayinTokenStatus.postValue(Constants.ApiStatus.ERROR)
                _gocayinErrorMessage.postValue(ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_LOGIN, "${e.message}"))
            }
        }
    }

    fun gocayinMPLogin(context: Context) {
        viewModelScope.launch {
            try {
                _gocayinMPLoginStatus.postValue(Constants.ApiStatus.LOADING)

                val result = loginRepo.gocayinMPLogin()
                if (!result.isSuccess) {
                    throw Exception(result.msg)
                }
                _gocayinMPLoginStatus.postValue(Constants.ApiStatus.DONE)
            } catch (e: Exception) {
                Log.d(TAG, "gocayinMPLogin error: ${e.message}")

                _gocayinMPLoginStatus.postValue(Constants.ApiStatus.ERROR)
                _gocayinErrorMessage.postValue(ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_LOGIN, "${e.message}"))
            }
        }
    }

    fun resetGocayinLoginStatus() {
        _gocayinLoginUrlStatus.value = Constants.ApiStatus.PREPARE
        // Sets PREPARE here, a value this field did not have at creation, so observers of
        // gocayinRequestResult are called on reset.
        _gocayinRequestResult.value = Constants.RequestResult.PREPARE
        _gocayinTokenStatus.value = Constants.ApiStatus.PREPARE
        _gocayinMPLoginStatus.value = Constants.ApiStatus.PREPARE
        _gocayinErrorMessage.value = ""
    }
}
