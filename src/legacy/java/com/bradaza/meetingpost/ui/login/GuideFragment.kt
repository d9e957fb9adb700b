/*
 * Shows the login choice screen and runs two login paths. The CMS button navigates to the CMS
 * login fragment. The GOCAYIN button drives a chain through the injected LoginViewModel: fetching
 * a login URL opens it in a Custom Tab, a successful request result asks for an access token, and
 * a finished token starts the meeting post login. When that login finishes, the account is saved
 * and MainActivity starts in a fresh task. Each status observer shows or hides one shared progress
 * bar, and a separate observer raises or dismisses a network error dialog as connectivity changes.
 */
package com.bradaza.meetingpost.ui.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.bradaza.meetingpost.databinding.FragmentGuideBinding
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.NetworkState
import com.bradaza.meetingpost.viewmodel.LoginViewModel

import javax.inject.Inject

class GuideFragment : Fragment() {
    private var _binding: FragmentGuideBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is set in the first and
     * nulled in the second; reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Filled in onAttach through the host activity's loginComponent, which must happen before
     * onViewCreated registers observers on it.
     */
    @Inject lateinit var loginViewModel: LoginViewModel
    private lateinit var networkState: NetworkState
    private lateinit var networkErrorDialog: AlertDialog
    private lateinit var statusProgressBar: ProgressBar
    /**
     * Is 0 after a CMS tap and 1 after a GOCAYIN tap. Because it starts at 0, a DONE URL status
     * that arrives before the GOCAYIN button is tapped in this instance does not open the browser.
     */
    private var selectedLoginType = 0

    companion object {
        private const val TAG = "GuideFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoginActivity).loginComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root's bottom by the system bar inset, so a 48px navigation bar gives 48px of
        // bottom padding. Returning CONSUMED stops child views from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottom = systemBars.bottom
            view.updatePadding(bottom = bottom)
            WindowInsetsCompat.CONSUMED
        }
        (activity as LoginActivity?)?.supportActionBar?.run { hide() }
        statusProgressBar = binding.statusProgressBar
        binding.cmsLoginButton.setOnClickListener {
            selectedLoginType = 0
            goToCMSLoginPage()
        }
        binding.goCayinLoginButton.setOnClickListener {
            selectedLoginType = 1
            // This only starts the fetch; the browser is opened later by the gocayinLoginUrlStatus
            // observer when it reports DONE.
            loginViewModel.getGOCAYINLoginUrl(requireContext())
        }
        networkState = NetworkState(requireContext())
        // One dialog is created per view and reused, so repeated connectivity changes toggle the
        // same instance instead of stacking dialogs.
        networkErrorDialog = ErrorHandling(requireContext()).setNetworkErrorDialog()
        networkState.observe(viewLifecycleOwner) { isConnected ->
            Log.d(TAG, "network isConnected: $isConnected")
            if (isConnected) {
                networkErrorDialog.dismiss()
            } else {
                networkErrorDialog.show()
            }
        }
        loginViewModel.gocayinLoginUrlStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "gocayin login url status: $status")
            when (status) {
                Constants.ApiStatus.LOADING -> showProgressBar()
                // DONE leaves the progress bar visible while the Custom Tab opens; onResume hides
                // it when the user comes back.
                Constants.ApiStatus.DONE -> if (selectedLoginType == 1) {
                    Log.d(TAG, "login url: ${GlobalVariables.gocayinLoginUrl}")
                    openLoginBrowser()
                }
                Constants.ApiStatus.ERROR -> hideProgressBar()
                else -> {}
            }
        }
        loginViewModel.gocayinRequestResult.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "gocayin login status: $result")
            when (result) {
                Constants.RequestResult.SUCCESS -> {
                    showProgressBar()
                    // A successful request result is the trigger for the second step, so the token
                    // is requested only after it.
                    loginViewModel.getGOCAYINAccessToken(requireContext())
                }
                Constants.RequestResult.FAIL -> hideProgressBar()
                else -> {}
            }
        }
        loginViewModel.gocayinTokenStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "gocayin token status: $status")
            when (status) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }
                Constants.ApiStatus.DONE -> {
                    hideProgressBar()
                    // A finished token starts the third step, the meeting post login.
                    loginViewModel.gocayinMPLogin(requireContext())
                }
                Constants.ApiStatus.ERROR -> hideProgressBar()
                else -> {}
            }
        }
        loginViewModel.gocayinMPLoginStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "gocayin meeting post login status: $status")
            when (status) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }
                Constants.ApiStatus.DONE -> {
                    val account = GlobalVariables.loginAccount
                    // Saves the account from GlobalVariables before leaving, so the account is
                    // stored before MainActivity starts.
                    loginViewModel.saveLoginAccount(account, requireContext())

                    hideProgressBar()
                    goToMainActivity()
                }
                Constants.ApiStatus.ERROR -> hideProgressBar()
                else -> {}
            }
        }
        loginViewModel.gocayinErrorMessage.observe(viewLifecycleOwner) { message ->
            Log.d(TAG, "gocayinErrorMessage: $message")
            // An empty message means nothing to report. The status reset runs only after a
            // non-empty message has been shown.
            if (message.isNotEmpty()) {
                ErrorHandling(requireContext()).showErrorMessage(binding.root, message)
                loginViewModel.resetGocayinLoginStatus()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Clears any progress bar left visible by a DONE URL status while the Custom Tab was in
        // front.
        hideProgressBar()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
    }

    private fun openLoginBrowser() {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // With no stored account, prompt=login is appended to the URL's query, so a URL ending in
        // ?a=1 becomes ?a=1&prompt=login.
        if (GlobalVariables.loginAccount != null) {
            customTabsIntent.launchUrl(requireActivity(), Uri.parse(GlobalVariables.gocayinLoginUrl))
        } else {
            // Without a saved account, ask the login page to always show the login prompt
            val firstTimeUri = Uri.parse(GlobalVariables.gocayinLoginUrl)
                .buildUpon()
                .appendQueryParameter("prompt", "login")
                .build()
            customTabsIntent.launchUrl(requireActivity(), firstTimeUri)
        }
    }

    private fun goToCMSLoginPage() {
        val action = GuideFragmentDirections.actionGuideFragmentToCMSLoginFragment()
        // If the view is already gone, the safe calls make the navigation a silent no-op.
        view?.findNavController()?.navigate(action)
    }

    private fun goToMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes the login activity from the back stack, so pressing
        // back in MainActivity cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("FROM_LOGIN", true)
        startActivity(intent)
    }

    private fun showProgressBar() {
        statusProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        statusProgressBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy()")
    }

}
