/*
 * Shows the login screen: it inflates the view binding, makes the toolbar the action bar with its
 * title hidden, and takes the NavController from nav_host_fragment, so fragments and the Up button
 * share one graph. On creation it asks LoginViewModel to save the AES secret key. Each new
 * intent's data URI goes to LoginViewModel.handleCallback.
 */
package com.bradaza.meetingpost.ui.screens.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.ActivityLoginBinding
import com.bradaza.meetingpost.utils.MyActivityLifecycle
import com.bradaza.meetingpost.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    companion object {
        private const val TAG = "LoginActivity"
    }
    private lateinit var binding: ActivityLoginBinding
    private lateinit var navController: NavController
    private val observer = MyActivityLifecycle(TAG)
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(observer)
        setSupportActionBar(binding.loginToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The cast throws if the layout holds no NavHostFragment under this id. navController must
        // be set here, before any Up press reads it.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        setAesKey()
    }

    private fun setAesKey() {
        loginViewModel.saveAesSecretKey(this)
    }

    /**
     * navigateUp returns false at the start destination, and only then does the default Up
     * handling run.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * This runs only for an intent delivered to the instance that already exists. The URI is null
     * when the intent has no data, and that null is still passed on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val callbackUri = intent.data // 從 Intent 中獲取回調的 URI
        Log.d(TAG,"callbackURI: $callbackUri")
        // 通知 LoginViewModel 處理回調數據
        loginViewModel.handleCallback(callbackUri)

    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with addObserver in onCreate, so the observer is removed from this lifecycle
        // once the activity is destroyed.
        lifecycle.removeObserver(observer)
    }

}
