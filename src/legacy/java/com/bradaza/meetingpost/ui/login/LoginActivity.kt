/*
 * Builds the login subcomponent from the application's graph, injects the view model, then sets up
 * the toolbar and the navigation host before asking the view model to save an AES secret key.
 * Later intents delivered to this existing activity carry a callback URI in their data, which is
 * logged and handed to the view model's callback handler. Up navigation goes through the
 * navigation controller first.
 */
package com.bradaza.meetingpost.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.ActivityLoginBinding
import com.bradaza.meetingpost.di.MyApp
import com.bradaza.meetingpost.di.component.subcomponent.LoginComponent
import com.bradaza.meetingpost.utils.MyActivityLifecycle
import com.bradaza.meetingpost.viewmodel.LoginViewModel
import javax.inject.Inject

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var navController: NavController
    private val observer = MyActivityLifecycle("LoginActivity")

    lateinit var loginComponent: LoginComponent
    @Inject lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that fragments restored during that call can
        // already reach the component and the injected view model.
        loginComponent = (applicationContext as MyApp).appComponent
            .loginComponent()
            .create()
        loginComponent.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(observer)
        setSupportActionBar(binding.loginToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        setAesKey()
    }

    private fun setAesKey() {
        loginViewModel.saveAesSecretKey(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default handling only when the navigation controller has no
        // destination to go up to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // intent.data is null when the intent carries no URI, and that null is passed on
        // unchanged.
        val callbackUri = intent.data
        Log.d(TAG, "callbackURI: $callbackUri")
        loginViewModel.handleCallback(callbackUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(observer)
    }

    companion object {
        private const val TAG = "LoginActivity"
    }
}
