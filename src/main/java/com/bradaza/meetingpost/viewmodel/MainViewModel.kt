/*
 * Restores a saved login from the "login_account" shared preferences into GlobalVariables, checks
 * its token expiry, and drives the main screen's data loads through MainRepo. Each load runs in
 * viewModelScope and reports its outcome only through LiveData fields. A failure is turned into an
 * exception so that one catch block can build a message with ErrorHandling, post it to
 * errorMessage and post a FAIL or ERROR status. The public refreshInProgress flag is shared by
 * getRoom, getAllSelectedRoom and clearAllRoomAndEvent to keep a room fetch or clear from
 * overlapping another. A separate timer job keeps the refresh button disabled for three minutes
 * after each sync.
 */
package com.bradaza.meetingpost.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.data.source.remote.APIServiceManager
import com.bradaza.meetingpost.domain.model.feature.account.LoginAccount
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity
import com.bradaza.meetingpost.domain.model.source.remote.response.license.LicenseRes
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.timezone.TimeZoneUtil
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(private val mainRepo: MainRepo) : ViewModel() {
    companion object {
        private const val TAG = "MainViewModel"
    }

    private val _allSelectedRooms = MutableLiveData<List<RoomEntity>>()
    val allSelectedRooms: LiveData<List<RoomEntity>>
        get() = _allSelectedRooms

    private val _errorMessage = MutableLiveData<String>("")
    val errorMessage: LiveData<String>
        get() = _errorMessage

    /**
     * Moves from PREPARE to LOADING and then to DONE or ERROR. getRoom also posts DONE at once
     * when a refresh is already running.
     */
    private val _getRoomStatus = MutableLiveData<Constants.ApiStatus>(Constants.ApiStatus.PREPARE)
    val getRoomStatus: LiveData<Constants.ApiStatus>
        get() = _getRoomStatus

    private val _setTimeZoneData = MutableLiveData<Constants.RequestResult>()
    val setTimeZoneData: LiveData<Constants.RequestResult>
        get() = _setTimeZoneData

    private val _timeZoneEntities = MutableLiveData<List<TimeZoneEntity>>()
    val timeZoneEntities: LiveData<List<TimeZoneEntity>>
        get() = _timeZoneEntities

    private val _licenseData = MutableLiveData<LicenseRes.Data?>()
    val licenseData: LiveData<LicenseRes.Data?>
        get() = _licenseData

    /**
     * Starts false. Only setSearchStatus changes it.
     */
    private val _searchIsReady = MutableLiveData<Boolean>(false)
    val searchIsReady: LiveData<Boolean>
        get() = _searchIsReady

    private val _clearAccountData = MutableLiveData<Constants.RequestResult>()
    val clearAccountData: LiveData<Constants.RequestResult>
        get() = _clearAccountData

    private val _tokenExpired = MutableLiveData<Boolean>()
    val tokenExpired: LiveData<Boolean>
        get() = _tokenExpired

    private val _clearAllRoomAndEvent = MutableLiveData<Constants.RequestResult>()
    val clearAllRoomAndEvent: LiveData<Constants.RequestResult>
        get() = _clearAllRoomAndEvent

    private val _lastUpdateTime = MutableLiveData<String>("")
    val lastUpdateTime: LiveData<String>
        get() = _lastUpdateTime

    /**
     * Starts false and becomes true only when the timer in disableButtonAndStartTimer completes.
     */
    private val _refreshButtonEnabled = MutableLiveData<Boolean>(false)
    val refreshButtonEnabled: LiveData<Boolean>
        get() = _refreshButtonEnabled

    private val _refreshMineStatus = MutableLiveData<Boolean>(false)
    val refreshMineStatus: LiveData<Boolean>
        get() = _refreshMineStatus

    /**
     * getRoom sets this to true when a fetch starts, and clearAllRoomAndEvent sets it to true
     * after a successful clear. This class resets it to false only in error paths. It is public,
     * so callers may also reset it.
     */
    var refreshInProgress: Boolean = false
    /**
     * Holds the three-minute button timer. It runs outside viewModelScope, so it has to be
     * cancelled by hand.
     */
    private var job: Job? = null

    init {
        Log.d(TAG, "ViewModel created")
    }

    /**
     * Without this cancel, the timer would outlive the view model and still write
     * refreshButtonEnabled after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        Log.d(TAG, "ViewModel destroyed")
    }

    fun initData(context: Context) {
        Log.d(TAG, "initData()")
        getRoom(context)
    }

    // 讀取已儲存的登入帳號，有 token 時設為全域登入帳號
    fun checkLoginAccount(context: Context) : Boolean {
        // An empty saved token means no login, so this returns false and leaves the globals
        // untouched.
        val loginAccount = getLoginAccount(context)

        Log.d(TAG, "loginAccount: $loginAccount")

        if (loginAccount.loginToken.isNotEmpty()) {
            GlobalVariables.loginAccount = loginAccount

            Log.d(TAG, "GlobalVariables.loginAccount: ${GlobalVariables.loginAccount}")

            // Only account type 0 uses a CMS address, which is copied from the saved cmsIp.
            if(GlobalVariables.loginAccount!!.accountType == 0) {
                // 設定 CMS 的 base URL
                GlobalVariables.cmsMPBaseUrl = "${GlobalVariables.loginAccount!!.cmsIp}"
                Log.d(TAG, "設定 cms base url: ${GlobalVariables.cmsMPBaseUrl}")
            }

            return true
        }

        return false
    }

    private fun clearLoginAccountPref(context: Context){
        val sharedPref = context.getSharedPreferences(
            "login_account", Context.MODE_PRIVATE)

        val editor = sharedPref.edit()
        editor.clear()
        // apply writes to disk asynchronously, but the in-memory preferences are cleared at once.
        editor.apply()
    }

    /**
     * Precondition: GlobalVariables.loginAccount must be set, for example by a prior
     * checkLoginAccount that returned true; otherwise the !! throws. A tokenExp that does not
     * match the pattern makes the parse throw, and nothing here catches it.
     */
    fun checkTokenExpiration() : Boolean
    {
        // 設定 CMS 的 base URL
        if(GlobalVariables.loginAccount!!.accountType == 0) {
            GlobalVariables.cmsMPBaseUrl = "${GlobalVariables.loginAccount!!.cmsIp}"
            Log.d(TAG, "設定 cms base url: ${GlobalVariables.cmsMPBaseUrl}")
        }

        val hasTokenExpired = checkTokenExp(GlobalVariables.loginAccount!!.tokenExp)

        Log.d(TAG, "hasTokenExpired: $hasTokenExpired")

        return hasTokenExpired
    }

    fun clearUserData(context: Context) {
        viewModelScope.launch {
            try {
                // The local login, the CMS service and the first-fetch flag are reset before the
                // repository call. A failing repository call therefore still leaves the user
                // logged out locally.
                clearLoginAccountPref(context)
                GlobalVariables.loginAccount = null
                APIServiceManager.clearCMSAPIService()
                // With this set, the next getRoom failure reports "First fetch data error".
                GlobalVariables.isFirstFetchData = true

                Log.d(TAG, "isFirstFetchData: ${GlobalVariables.isFirstFetchData}")

                val (result, resultStr) = mainRepo.clearUserData()
                if (result == Constants.RequestResult.SUCCESS) {
                    Log.d(TAG, "clear user data success")
                    _clearAccountData.postValue(Constants.RequestResult.SUCCESS)
                } else {
                    throw Exception(resultStr)
                }
            } catch (e: Exception) {
                Log.d(TAG, "clearUserData error: ${e.message}")

                val errorMsg = ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_OTHER, "${e.message}")

                _errorMessage.postValue(errorMsg)
                _clearAccountData.postValue(Constants.RequestResult.FAIL)
            }
        }
    }

    /**
     * Parses with a 24-hour pattern and no zone, so the value is compared with the device's local
     * clock. An expiry equal to now is not before now, so it counts as not expired.
     */
    private fun checkTokenExp(exp : String) : Boolean
    {
        val timeFormat = "yyyy-MM-dd HH:mm:ss"
        val formatter = DateTimeFormatter.ofPattern(timeFormat)
        val tokenExp = LocalDateTime.parse(exp, formatter)

        return tokenExp.isBefore(LocalDateTime.now())
    }

    private fun getLoginAccount(context: Context): LoginAccount {
        val sharedPref = context.getSharedPreferences(
            "login_account", Context.MODE_PRIVATE)

        // Missing keys fall back to empty strings and 0. The elvis operator turns a null string
        // into an empty one.
        val accountIp = sharedPref.getString("account_name", "")?:""
        val accountRole = sharedPref.getInt("account_role", 0)
        val accountType = sharedPref.getInt("account_type", 0)
        val loginToken = sharedPref.getString("login_token","")?:""
        val tokenExp = sharedPref.getString("token_exp","")?:""
        val accessToken = sharedPref.getString("access_token","")?:""
        val refreshToken = sharedPref.getString("refresh_token","")?:""
        val teamId = sharedPref.getString("team_id","")?:""
        val cmsIp = sharedPref.getString("cms_ip","")?:""

        val loginAccount = LoginAccount(accountIp, accountRole, accountType, loginToken,
            tokenExp, accessToken, refreshToken, teamId, cmsIp)

        return loginAccount
    }

    fun insertTimezoneData(context: Context) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "insertTimezoneData()")

                // TimeZoneUtil builds the rows, and the repository stores them. The result carries
                // isSuccess and msg.
                val timezoneData = TimeZoneUtil().setTimeZoneData()
                val insertResult = mainRepo.addTimeZoneData(timezoneData)

                if(insertResult.isSuccess) {
                    _setTimeZoneData.postValue(Constants.RequestResult.SUCCESS)
                } else {
                    throw Exception(insertResult.msg)
                }
            } catch (e: Exception) {
                Log.d(TAG, "insertTimezoneData error: ${e.message}")

                val errorMsg = ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_OTHER, "${e.message}")

                _errorMessage.postValue(errorMsg)
                _setTimeZoneData.postValue(Constants.RequestResult.FAIL)
            }
        }
    }

    fun getAllTimeZoneData(context: Context) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "getAllTimeZoneData()")

                val (getResult, getData) = mainRepo.getTimeZoneData()

                if(getResult.isSuccess) {
                    // Posts a new mutable copy of the repository's list. A failure posts only an
                    // error message and no status.
                    _timeZoneEntities.postValue(getData.toMutableList())
                } else {
                    throw Exception(getResult.msg)
                }
            } catch (e: Exception) {
                Log.d(TAG, "getAllTimeZoneData error: ${e.message}")

                val errorMsg = ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_OTHER, "${e.message}")

                _errorMessage.postValue(errorMsg)
            }
        }
    }

    /**
     * Steps run in a fixed order: the in-progress guard, all rooms, the license for some accounts,
     * and then account permissions. The first failure skips every later step.
     */
    private fun getRoom(context: Context) {
        Log.d(TAG, "getRoom()")

        viewModelScope.launch {
            try {
                if (refreshInProgress) {
                    _getRoomStatus.postValue(Constants.ApiStatus.DONE)
                    return@launch
                }

                refreshInProgress = true
                _getRoomStatus.postValue(Constants.ApiStatus.LOADING)

                val (roomGetResult, roomData) = mainRepo.getRoom("all")

                Log.d(TAG, "getRoom result: $roomGetResult")
                Log.d(TAG, "getRoom data: $roomData")

                if(!roomGetResult.isSuccess) {
                    throw Exception(roomGetResult.msg)
                }

                // The license is fetched only for type 1 accounts whose snackbar is still open.
                // Type 0 and logged-out accounts skip it.
                if(GlobalVariables.loginAccount?.accountType == 1 && !GlobalVariables.snackbarIsClosed) {
                    val licenseGetResult = mainRepo.getLicense()

                    if(!licenseGetResult.isSuccess) {
                        throw Exception(licenseGetResult.msg)
                    }

                    // Posts the global appLicense, not a value returned by getLicense.
                    _licenseData.postValue(GlobalVariables.appLicense)

                    Log.d(TAG, "appLicense: ${GlobalVariables.appLicense}")
                }

                val (accountPermGetResult, accountPermData) = mainRepo.getAccountPerm()

                if(!accountPermGetResult.isSuccess) {
                    throw Exception(accountPermGetResult.msg)
                }

                // This may be null. checkAddEventPermission then returns false.
                GlobalVariables.accountPermData = accountPermData?.data

                Log.d(TAG, "accountPermData: ${GlobalVariables.accountPermData}")

                // refreshInProgress stays true after success, so later getRoom calls post DONE
                // without fetching until something resets the flag.
                _getRoomStatus.postValue(Constants.ApiStatus.DONE)

            } catch (e: Exception) {
                Log.d(TAG, "getRoom error: ${e.message}")

                refreshInProgress = false

                val errorMsg : String

                // The message is chosen in this order. A first fetch always gives the fixed text.
                // Otherwise a message containing "exception" in any case, such as
                // "SocketTimeoutException: ...", goes through ErrorHandling. Any other or null
                // message gives "No permission".
                if (GlobalVariables.isFirstFetchData) {
                    errorMsg = "First fetch data error"
                }
                else if (e.message?.lowercase(Locale.ROOT)?.contains("exception") == true) {
                    errorMsg = ErrorHandling(context)
                        .setErrorMessage(ErrorHandling.ErrorCode.ERROR_UPDATE, "${e.message}")
                }
                else {
                    errorMsg = "No permission"
                }

                _errorMessage.postValue(errorMsg)
                // This sets the status directly on the main thread, while the error message is
                // posted. Observers can therefore see ERROR before the new errorMessage arrives.
                _getRoomStatus.value = Constants.ApiStatus.ERROR
            }
        }
    }

    fun getAllSelectedRoom(context: Context) {
        viewModelScope.launch {
            try {
                val (getResult, getData) = mainRepo.getAllSelectedRooms()

                // Here success is an equality check against RequestResult rather than isSuccess. A
                // failure also clears refreshInProgress.
                if(getResult == Constants.RequestResult.SUCCESS) {
                    _allSelectedRooms.postValue(getData)
                } else {
                    throw Exception("Error obtaining selected rooms")
                }
            } catch (e: Exception) {
                Log.d(TAG, "getAllSelectedRoom error: ${e.message}")

                refreshInProgress = false

                val errorMsg = ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_UPDATE, "${e.message}")
                _errorMessage.postValue(errorMsg)
            }
        }
    }

    fun clearAllRoomAndEvent(context: Context) {
        viewModelScope.launch {
            // The button is disabled before the guard. A call made during a refresh returns with
            // the button still disabled and posts no result.
            _refreshButtonEnabled.value = false

            try {
                if (refreshInProgress) {
                    return@launch
                }

                val result = mainRepo.clearAllRoomAndEvent()

                if(result.isSuccess) {
                    Log.d(TAG, "clearAllRoomAndEvent success")
                    // Marks a refresh as started, so getRoom calls made before the flag is reset
                    // return DONE without fetching.
                    refreshInProgress = true
                    _clearAllRoomAndEvent.postValue(Constants.RequestResult.SUCCESS)
                } else {
                    throw Exception(result.msg)
                }
            } catch (e: Exception) {
                Log.d(TAG, "clearAllRoomAndEvent error: ${e.message}")

                refreshInProgress = false

                val errorMsg = ErrorHandling(context)
                    .setErrorMessage(ErrorHandling.ErrorCode.ERROR_OTHER, "${e.message}")
                _errorMessage.postValue(errorMsg)
                _clearAllRoomAndEvent.postValue(Constants.RequestResult.FAIL)
            }
        }
    }

    fun updateRefreshTime(context: Context) {
        val dateTimeConverter = DateTimeConverter()
        val updateTime = dateTimeConverter.getLastUpdateTime()
        // The label is the localized sync string, a space, and the converter's time text.
        val lastUpdateTime = "${context.getString(R.string.sync)} $updateTime"
        _lastUpdateTime.postValue(lastUpdateTime)

        // Every sync restarts the three-minute lockout. Because the next call sets the button
        // directly, this method must run on the main thread.
        disableButtonAndStartTimer()
    }

    private fun disableButtonAndStartTimer() {
        _refreshButtonEnabled.value = false

        // This runs on its own main-thread scope rather than viewModelScope. The timer of an
        // earlier sync is cancelled, so each sync disables the button for the full time.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            // 3 × 60 × 1000 = 180000 ms, which is three minutes.
            delay(3 * 60 * 1000L)
            _refreshButtonEnabled.value = true
        }
    }

    /**
     * Returns false if neither calendar nor setting is 1, and also when calendar is the only
     * permission set. For example, calendar=1 with setting, room, roomRs and calendarRs all 0
     * gives false, while calendar=1 with room=1 gives true. Null permission data fails the first
     * test and gives false.
     */
    fun checkAddEventPermission(): Boolean {

        return when {
            !(GlobalVariables.accountPermData?.calendar == 1 || GlobalVariables.accountPermData?.setting == 1) -> false
            GlobalVariables.accountPermData?.calendar == 1 &&
                    GlobalVariables.accountPermData?.room == 0 &&
                    GlobalVariables.accountPermData?.setting == 0 &&
                    GlobalVariables.accountPermData?.roomRs == 0 &&
                    GlobalVariables.accountPermData?.calendarRs == 0 -> false
            else -> true
        }
    }

    /**
     * These setters post, so they can be called from any thread. Observers get the value on the
     * main thread later.
     */
    fun setSearchStatus(status: Boolean) {
        _searchIsReady.postValue(status)
    }

    fun settingTokenExpired(status: Boolean) {
        _tokenExpired.postValue(status)
    }

    fun setMainErrorMessage(message : String) {
        _errorMessage.postValue(message)
    }

    fun setRoomStatus(status: Constants.ApiStatus) {
        _getRoomStatus.postValue(status)
    }

    fun setRefreshMineStatus(status: Boolean) {
        _refreshMineStatus.postValue(status)
    }
}
