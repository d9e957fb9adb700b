/*
 * Hosts the main screen: a toolbar, bottom navigation between three top-level destinations, and a
 * search menu item, with view models injected through a Dagger subcomponent. Most work runs as a
 * chain of LiveData observers set up in onCreate. An account check either sends the user to login
 * or loads timezone data and clears rooms and events; a successful clear reloads data, and a
 * finished room status loads the selected rooms, which decide whether the search icon shows. Token
 * expiry and network state control the re-login and network-error dialogs. isFirstStart stays true
 * until the first onStop and changes how onStart and the network observer behave.
 */
package com.bradaza.meetingpost.ui.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.ActivityMainBinding
import com.bradaza.meetingpost.di.MyApp
import com.bradaza.meetingpost.di.component.subcomponent.MainComponent
import com.bradaza.meetingpost.ui.login.LoginActivity
import com.bradaza.meetingpost.ui.main.search.SearchHistoryManager
import com.bradaza.meetingpost.ui.main.search.SearchViewDialog
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.MyActivityLifecycle
import com.bradaza.meetingpost.utils.NetworkState
import com.bradaza.meetingpost.utils.SetupManager
import com.bradaza.meetingpost.utils.updateInsets
import com.bradaza.meetingpost.viewmodel.DateTimeViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class MainActivity : AppCompatActivity() {


    companion object {
        private const val TAG = "MainActivity"
    }
    private lateinit var binding: ActivityMainBinding
    private lateinit var bottomNavView: BottomNavigationView
    lateinit var mainComponent: MainComponent
    @Inject
    lateinit var mainViewModel: MainViewModel
    private lateinit var navController: NavController
    private lateinit var networkErrorDialog: AlertDialog
    private lateinit var networkState: NetworkState
    private lateinit var searchHistoryManager: SearchHistoryManager
    lateinit var searchItem: MenuItem
    @Inject
    lateinit var searchViewModel: SearchViewModel
    private var tokenExpired = false
    private val observer = MyActivityLifecycle(TAG)
    private val dateTimeViewModel: DateTimeViewModel by viewModels()

    private var isFirstStart = true

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that fragments restored inside super.onCreate
        // can already reach mainComponent and the injected view models.
        mainComponent = (applicationContext as MyApp).appComponent.mainComponent().create()
        mainComponent.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // 添加生命週期觀察者
        lifecycle.addObserver(observer)
        // 初始化 ViewBinding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to false and leaves isFirstFetchData as it was; it is set here
        // but never reset.
        val fromLogin = intent.getBooleanExtra("FROM_LOGIN", false)
        if (fromLogin) {
            GlobalVariables.isFirstFetchData = true
        }
        Log.d(TAG, "fromLogin: $fromLogin, isFirstFetchData:${GlobalVariables.isFirstFetchData}")
        // Posting waits until the root view is attached, because rootWindowInsets is null before
        // attachment.
        if (Build.VERSION.SDK_INT >= 35) {
            binding.root.rootView.post {
                updateInsets(binding.root.rootWindowInsets)
            }
        }
        //設定初始UI
        initUI()
        // 監聽底部導航欄的選擇
        navController.addOnDestinationChangedListener{ _, destination, _ ->
            when (destination.id) {
                // Destinations other than these three leave nowDestination at its previous value.
                R.id.navigation_mine ->
                    GlobalVariables.nowDestination = 0
                R.id.navigation_meeting ->
                    GlobalVariables.nowDestination = 1
                R.id.navigation_user ->
                    GlobalVariables.nowDestination = 2
            }
        }

        // Runs before networkState exists, so it reads whatever isNetworkConnected was last set
        // to, possibly by an earlier activity.
        checkAccount()

        networkState = NetworkState(this)
        networkErrorDialog = ErrorHandling(this).setNetworkErrorDialog()

        // A re-login error turns into token expiry and is not cleared here; any other message is
        // shown once and then reset to empty, so a redelivered value does not show it again.
        mainViewModel.errorMessage.observe(this) { message ->
            if (message.isNotEmpty()) {
                if (ErrorHandling(this).checkReLoginError(message)) {
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(this).showErrorMessage(binding.root, message)
                    mainViewModel.setMainErrorMessage("")
                }
            }
        }

        // A SUCCESS here follows insertTimezoneData on first run, so the inserted data is read
        // back.
        mainViewModel.setTimeZoneData.observe(this) {
            if (it == Constants.RequestResult.SUCCESS) {
                mainViewModel.getAllTimeZoneData(this)
            }
        }

        //監聽tokenExpired，如果true則跳出dialog要求重新登入
        mainViewModel.tokenExpired.observe(this) {
            Log.d(TAG, "tokenExpired: $it")
            // Cached so that the network observer can suppress the error dialog and the data
            // reload while re-login is pending.
            tokenExpired = it
            if (it) {
                showReLoginDialog()
            }
        }

        // 使用 observe 方法監聽網絡狀態變化，當網路狀態改變，networkErrorDialog開起或關閉
        networkState.observe(this) { isConnected ->
            // 當網絡連接狀態變化時，更新 UI
            Log.d(TAG, "network isConnected: $isConnected")
            Log.d(TAG, "isFirstStart: $isFirstStart")
            // Acts only on a change to connected. For example, with the global flag false and
            // isConnected true, it sets the flag, closes the dialog and clears rooms and events;
            // if the flag was already true, nothing happens.
            if (isConnected && isConnected != GlobalVariables.isNetworkConnected) {
                GlobalVariables.isNetworkConnected = true
                networkErrorDialog.dismiss()
                if (!tokenExpired) {
                    mainViewModel.clearAllRoomAndEvent(this)
                }
            }
            // Shows the dialog on a change to disconnected, or on any disconnected report before
            // the first onStop. This covers starting while offline when the global flag is already
            // false.
            if (!isConnected && (isConnected != GlobalVariables.isNetworkConnected || isFirstStart)) {
                GlobalVariables.isNetworkConnected = false
                if (!tokenExpired) {
                    networkErrorDialog.show()
                }
            }

        }

        //監聽getRoomStatus，取得成功後getAllSelectedRoom
        mainViewModel.getRoomStatus.observe(this) {
            Log.d(TAG, "get room status: $it")
            // Resetting to PREPARE stops a redelivered DONE from loading the rooms a second time.
            if (it== Constants.ApiStatus.DONE) {
                mainViewModel.getAllSelectedRoom(this)
                mainViewModel.setRoomStatus(Constants.ApiStatus.PREPARE)
            }
        }

        //監聽getAllSelectedRoom，取得成功後顯示或不顯示search icon
        mainViewModel.allSelectedRooms.observe(this) {
            // Both rooms and search readiness feed the same check, because either value may arrive
            // first.
            updateSearchIcon()
        }
        mainViewModel.searchIsReady.observe(this) {
            updateSearchIcon()
        }

        // Reached after the re-login dialog's OK calls clearUserData.
        mainViewModel.clearAccountData.observe(this) {
            Log.d(TAG, "clear account data: $it")
            if (it == Constants.RequestResult.SUCCESS) {
                goToLoginActivity()
            }
        }

        mainViewModel.clearAllRoomAndEvent.observe(this) {
            Log.d(TAG, "clear all room and event: $it")
            if (it == Constants.RequestResult.SUCCESS) {
                // Completes the chain begun by clearAllRoomAndEvent in checkAccount or in the
                // network observer.
                mainViewModel.initData(this)
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // Skipped on the first start because onCreate has already run checkAccount.
        if (!isFirstStart) {
            checkAccount()
        }
    }

    override fun onStop() {
        isFirstStart = false
        Log.d(TAG, "onStop isFirstStart: $isFirstStart")
        super.onStop()
    }

    private fun checkAccount() {
        Log.d(TAG, "checkAccount()")
        // When online, the clear result later triggers mainViewModel.initData through its
        // observer; when offline, only local data is loaded.
        val haveLoginAccount = mainViewModel.checkLoginAccount(this)
        Log.d(TAG, "haveLoginAccount: $haveLoginAccount")
        if (haveLoginAccount) {
            initData()
            if (GlobalVariables.isNetworkConnected) {
                mainViewModel.clearAllRoomAndEvent(this)
            }
        } else {
            goToLoginActivity()
        }
    }

    private fun updateSearchIcon() {
        // Does nothing until the rooms have loaded. The visibility is set once per ready signal,
        // and readiness is then turned off so later room updates do not change the icon.
        val selectedRooms = mainViewModel.allSelectedRooms.value ?: return
        if (mainViewModel.searchIsReady.value == true) {
            searchItem.isVisible = selectedRooms.isNotEmpty()
            mainViewModel.setSearchStatus(false)
        }
    }

    //token expired 顯示 dialog 告訴使用者需要重新登入
    private fun showReLoginDialog() {
        // Showing a dialog on a finishing or destroyed activity would fail, so the dialog is
        // skipped.
        if (!this.isFinishing && !this.isDestroyed) {
            val reLoginDialog = AlertDialog.Builder(this)
                .setMessage(resources.getString(R.string.re_login_hint))
                .setPositiveButton(resources.getString(R.string.ok))
                { dialogInterface, _ ->
                    mainViewModel.clearUserData(this)
                    dialogInterface.dismiss()
                }
                .create()
            // Without a cancel option the user must press OK, which leads through clearUserData
            // and clearAccountData to the login screen.
            reLoginDialog.setCancelable(false)
            reLoginDialog.show()
        }
    }

    private fun goToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java).apply {
            // CLEAR_TASK removes this activity from the task, so Back does not return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    //初始化Toolbar & BottomNavigation
    private fun initUI() {
        setSupportActionBar(binding.mainToolbar)
        setBottomNavigation()
    }


    private fun initData() {
        val context = this
        // On first run the data is inserted and the setTimeZoneData observer reads it back; on
        // later runs it is read directly.
        if (SetupManager.isFirstRun(this)) {
            Log.d(TAG, "isFirstRun")
            mainViewModel.insertTimezoneData(context)
            //設定首次執行的flag
            SetupManager.setFirstRunCompleted(this)
        } else {
            mainViewModel.getAllTimeZoneData(context)
        }
        // A new manager is created on every account check, including each return to the
        // foreground.
        searchHistoryManager = SearchHistoryManager(context)
        getSearchHistory()
    }

    //設定下方Navigation的顯示內容
    private fun setBottomNavigation() {
        bottomNavView = binding.bottomNavView
        navController = findNavController(R.id.nav_host_fragment_activity_main)
        // These three destinations count as top level, so no Up arrow appears on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_mine, R.id.navigation_meeting, R.id.navigation_user
            )
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomNavView.setupWithNavController(navController)
    }


    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(observer)
    }

    private fun getSearchHistory() {
        val searchHistory = searchHistoryManager.getSearchHistory()
        // An empty history leaves the view model's recent items unchanged.
        if (searchHistory.isNotEmpty()) {
            searchViewModel.setRecentSearchItems(searchHistory)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.top_appbar_menu, menu)
        //取得search選單項目，點擊時開啟search的DialogFragment
        if (menu != null) {
            searchItem = menu.findItem(R.id.search)
        }
        // Previous time filters are cleared before each new search dialog, so the dialog opens
        // without the last selection.
        searchItem.setOnMenuItemClickListener {
            Log.d(TAG, "search item click!")
            searchViewModel.clearTimePeriod()
            dateTimeViewModel.clearSelectedRange()
            SearchViewDialog().show(supportFragmentManager, "Search View")
            return@setOnMenuItemClickListener true
        }
        //一開始searchItem為不顯示
        mainViewModel.setSearchStatus(true)
        searchItem.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }
}
