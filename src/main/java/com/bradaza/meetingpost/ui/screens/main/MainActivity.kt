/*
 * Hosts the signed-in screens: a toolbar with a search action above bottom navigation across three
 * top-level tabs, and it sends the user to the login screen when no account is stored. onCreate
 * registers LiveData observers on MainViewModel that chain steps together. A successful
 * room-and-event clear triggers initData, a DONE room status triggers loading the selected rooms,
 * and a successful timezone insert triggers reading it back. Connectivity, token expiry and
 * isFirstStart together decide whether the network error dialog, the re-login dialog or the
 * one-time clear-and-reload runs. The search action stays hidden until both the menu exists and
 * the selected rooms are known.
 */
package com.bradaza.meetingpost.ui.screens.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.ActivityMainBinding
import com.bradaza.meetingpost.ui.screens.login.LoginActivity
import com.bradaza.meetingpost.ui.screens.main.meeting.MeetingFragment
import com.bradaza.meetingpost.ui.screens.main.mine.MineFragment
import com.bradaza.meetingpost.ui.screens.main.search.SearchHistoryManager
import com.bradaza.meetingpost.ui.screens.main.search.SearchViewDialog
import com.bradaza.meetingpost.utils.Constants.ApiStatus
import com.bradaza.meetingpost.utils.Constants.FragmentType
import com.bradaza.meetingpost.utils.Constants.RequestResult
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.MyActivityLifecycle
import com.bradaza.meetingpost.utils.SetupManager
import com.bradaza.meetingpost.utils.network.NetworkState
import com.bradaza.meetingpost.utils.updateInsets
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var bottomNavView: BottomNavigationView
    private lateinit var searchItem: MenuItem
    private lateinit var searchHistoryManager: SearchHistoryManager
    private lateinit var networkState: NetworkState
    /**
     * Built once in onCreate, then shown or dismissed as connectivity changes.
     */
    private lateinit var networkErrorDialog: AlertDialog
    private val observer = MyActivityLifecycle("MainActivity")
    private val mainViewModel: MainViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Stays true until the first room-and-event clear is requested. Both callers set it false
     * before calling, so that clear runs at most once per activity instance.
     */
    private var isFirstStart = true
    /**
     * Blocks a second SearchViewDialog on repeated taps; the dialog's dismiss listener resets it.
     */
    private var searchDialogIsOpen = false
    /**
     * Mirrors the view model's tokenExpired value. While it is true, the network error dialog and
     * the first-start clear are both skipped.
     */
    private var tokenExpired = false

    companion object {
        private const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(observer)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.d(TAG, "isFirstFetchData:${GlobalVariables.isFirstFetchData}")

        // From this API level, insets are read in a posted block so they are taken after the root
        // view has been laid out and attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.root.rootView.post {
                updateInsets(binding.root.rootWindowInsets)
            }
        }

        // Must run before the destination listener below, because it assigns navController;
        // otherwise the lateinit access would throw.
        initUI()
        // Records the current top-level tab in a global. Any other destination leaves the previous
        // value in place.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.navigation_mine -> {
                    GlobalVariables.nowDestination = FragmentType.MINE
                }

                R.id.navigation_meeting -> {
                    GlobalVariables.nowDestination = FragmentType.MEETING
                }

                R.id.navigation_user -> {
                    GlobalVariables.nowDestination = FragmentType.USER
                }
            }
        }
        // onStart calls checkAccount again, so on first launch initData runs twice. isFirstStart
        // keeps the clear from being requested twice.
        checkAccount()
        networkState = NetworkState(this)
        networkErrorDialog = ErrorHandling(this).setNetworkErrorDialog()

        mainViewModel.errorMessage.observe(this) {
            if (it.isNotEmpty()) {
                // Re-login errors only flip tokenExpired, which opens the re-login dialog through
                // the observer below. The message itself is left in place.
                if (ErrorHandling(this).checkReLoginError(it)) {
                    //上面有顯示重新登入的alert，這邊不畫面顯示
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(this).showErrorMessage(binding.root, it)
                    // Resetting to an empty string keeps a redelivered LiveData value, for example
                    // after recreation, from showing the same error again.
                    mainViewModel.setMainErrorMessage("")
                }
            }
        }

        // On first run, insertTimezoneData reports SUCCESS here, and only then is the data loaded
        // back.
        mainViewModel.setTimeZoneData.observe(this) {
            if (it == RequestResult.SUCCESS) {
                mainViewModel.getAllTimeZoneData(this)
            }
        }

        mainViewModel.tokenExpired.observe(this) {
            Log.d(TAG, "tokenExpired: ${it}")
            tokenExpired = it
            if (tokenExpired) {
                showReLoginDialog()
            }
        }

        networkState.observe(this) { isConnected ->
            Log.d(TAG, "network isConnected: $isConnected")
            Log.d(TAG, "isFirstStart: $isFirstStart")
            // Acts only on a real change to connected. If the global flag was already true,
            // checkAccount has handled the first-start clear instead.
            if (isConnected && isConnected != GlobalVariables.isNetworkConnected) {
                GlobalVariables.isNetworkConnected = true
                networkErrorDialog.dismiss()
                if (!tokenExpired && isFirstStart) {
                    isFirstStart = false
                    mainViewModel.clearAllRoomAndEvent(this)
                }
            }
            // Also fires on first start when the global flag is already false. For example, a
            // launch while offline has isConnected=false equal to the global value, but
            // isFirstStart=true still shows the dialog.
            if (!isConnected && (isConnected != GlobalVariables.isNetworkConnected || isFirstStart)) {
                GlobalVariables.isNetworkConnected = false
                if (!tokenExpired) {
                    networkErrorDialog.show()
                }
            }
        }

        mainViewModel.getRoomStatus.observe(this) {
            Log.d(TAG, "get room status: $it")
            // Resetting to PREPARE after fetching stops a redelivered DONE from starting a second
            // fetch.
            if (it == ApiStatus.DONE) {
                mainViewModel.getAllSelectedRoom(this)
                mainViewModel.setRoomStatus(ApiStatus.PREPARE)
            }
        }

        // Both sources call the same check because either value may arrive first; the check runs
        // only once both are present.
        mainViewModel.allSelectedRooms.observe(this) { applySearchVisibility() }
        mainViewModel.searchIsReady.observe(this) { applySearchVisibility() }

        //清除帳號資料，如果內容是success就跳轉到登入頁
        mainViewModel.clearAccountData.observe(this) {
            Log.d(TAG, "clear account data: $it")
            if (it == RequestResult.SUCCESS) {
                goToLoginActivity()
            }
        }
        //清除所有會議室與事件，如果內容是success就重新初始化資料
        mainViewModel.clearAllRoomAndEvent.observe(this) {
            Log.d(TAG, "clear all room and event: $it")
            if (it == RequestResult.SUCCESS) {
                // The refresh flag is cleared before initData is requested again.
                mainViewModel.refreshInProgress = false
                mainViewModel.initData(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        checkAccount()
    }

    override fun onStop() {
        Log.d(TAG, "onStop isFirstStart: $isFirstStart")
        super.onStop()
    }

    //確認是否有存入帳號，如果沒有就跳轉到登入頁
    private fun checkAccount() {
        Log.d(TAG, "checkAccount()")
        val haveLoginAccount = mainViewModel.checkLoginAccount(this)
        Log.d(TAG, "haveLoginAccount: $haveLoginAccount")
        // initData runs on every call that finds an account. The clear additionally needs a
        // connected network and the first start.
        if (haveLoginAccount) {
            initData()
            if (GlobalVariables.isNetworkConnected && isFirstStart) {
                isFirstStart = false
                mainViewModel.clearAllRoomAndEvent(this)
            }
        } else {
            goToLoginActivity()
        }

    }

    private fun showReLoginDialog() {
        // Showing a dialog on a finishing or destroyed activity would fail, so the dialog is
        // skipped in that state.
        if (!isFinishing && !isDestroyed) {
            val alert = AlertDialog.Builder(this)
                .setMessage(resources.getString(R.string.re_login_hint))
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                    mainViewModel.clearUserData(this)
                    dialog.dismiss()
                }.create()
            // Not cancelable, so the user can only leave through the OK button.
            alert.setCancelable(false)
            alert.show()
        }
    }

    // Search visibility is applied only once onCreateOptionsMenu has set searchIsReady, so
    // searchItem is initialised by then, and the rooms are known. setSearchStatus(false) consumes
    // the flag.
    private fun applySearchVisibility() {
        val rooms = mainViewModel.allSelectedRooms.value
        if (mainViewModel.searchIsReady.value == true && rooms != null) {
            searchItem.isVisible = rooms.isNotEmpty()
            mainViewModel.setSearchStatus(false)
        }
    }

    private fun goToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task removes this activity as well, so Back cannot return to the signed-in
        // screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun initUI() {
        setSupportActionBar(binding.mainToolbar)
        setBottomNavigation()
    }

    private fun initData() {
        // The first run inserts timezone data and marks setup complete. Later runs load the stored
        // data directly.
        if (SetupManager.isFirstRun(this)) {
            Log.d(TAG, "isFirstRun")
            mainViewModel.insertTimezoneData(this)
            SetupManager.setFirstRunCompleted(this)
        } else {
            mainViewModel.getAllTimeZoneData(this)
        }
        // A new manager is created on each initData call, and the stored history is pushed to the
        // search view model.
        searchHistoryManager = SearchHistoryManager(this)
        getSearchHistory()
    }

    private fun setBottomNavigation() {
        bottomNavView = binding.bottomNavView
        navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_mine, R.id.navigation_meeting, R.id.navigation_user
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomNavView.setupWithNavController(navController)
        // Replaces the item listener that setupWithNavController installed. Returning false keeps
        // the current tab selected while the Mine or Meeting fragment reports progress.
        bottomNavView.setOnItemSelectedListener {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment

            if ((currentFragment is MineFragment && currentFragment.isProgressing()) ||
                (currentFragment is MeetingFragment && currentFragment.isProgressing())) {
                // Fragment loading, cant move action
                false
            } else {
                // In all other cases, the standard NavigationUI handling picks the destination and
                // selects the tab.
                NavigationUI.onNavDestinationSelected(it, navController)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the lifecycle logger registered in onCreate.
        this.lifecycle.removeObserver(observer)
    }

    private fun getSearchHistory() {
        val searchHistories = searchHistoryManager.getSearchHistory()
        // An empty history leaves any items already held by the search view model unchanged.
        if (searchHistories.isNotEmpty()) {
            searchViewModel.setRecentSearchItems(searchHistories)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.top_appbar_menu, menu)
        if (menu != null) {
            // searchItem is assigned only here. applySearchVisibility relies on the searchIsReady
            // flag set below to avoid touching it earlier.
            searchItem = menu.findItem(R.id.search)
        }
        searchItem.setOnMenuItemClickListener {
            Log.d(TAG, "search item click!")
            if (!searchDialogIsOpen) {
                searchDialogIsOpen = true
                // The time period is cleared each time a new search dialog opens, so each search
                // starts without a leftover period.
                searchViewModel.clearTimePeriod()
                val searchView = SearchViewDialog()
                searchView.addOnDismissListener {
                    searchDialogIsOpen = false
                }
                searchView.show(supportFragmentManager, "Search View")
            }
            true
        }
        // Marks the menu as ready. The item stays hidden until applySearchVisibility shows it,
        // which happens only if at least one room is selected.
        mainViewModel.setSearchStatus(true)
        searchItem.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }
}
