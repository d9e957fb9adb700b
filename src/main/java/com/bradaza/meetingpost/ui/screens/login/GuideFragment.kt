/*
 * Offers two login paths: one button navigates to the CMS login fragment, and the other asks the
 * activity-shared LoginViewModel for a GoCayin login URL. After that, the fragment reacts to a
 * chain of LiveData states. A finished URL opens in a Custom Tab, a SUCCESS request result fetches
 * an access token, a finished token starts the MeetingPost login, and a finished login saves the
 * account and starts MainActivity on a cleared task. A progress bar follows each step, a dialog
 * follows connectivity, and a non-empty error message is shown and then resetGocayinLoginStatus is
 * called.
 */
package com.bradaza.meetingpost.ui.screens.login

import android.app.AlertDialog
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
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.bradaza.meetingpost.databinding.FragmentGuideBinding
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.network.NetworkState
import com.bradaza.meetingpost.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideFragment : Hilt_GuideFragment() {

    companion object {
        private const val TAG = "GuideFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentGuideBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so its LiveData values outlive this view, and observers added
     * in onViewCreated get the latest value replayed when the view is re-created.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated, and reading any of these lateinit fields before that throws.
     */
    private lateinit var statusProgressBar: ProgressBar
    private lateinit var networkState: NetworkState
    private lateinit var networkErrorDialog: AlertDialog

    /**
     * The URL observer opens the browser only while this is 1, so a replayed DONE value does not
     * open a tab unless the GoCayin button was tapped in this fragment instance.
     */
    private var selectedLoginType: Int = 0  // 0:CMS login; 1:GoCayin login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep Ui stay within visible area (No Edge-to-Edge display)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, this.bottom)
            }
            // Returning CONSUMED stops child views from receiving these insets.
            WindowInsetsCompat.CONSUMED
        }

        (activity as LoginActivity?)?.supportActionBar?.hide()
        statusProgressBar = binding.statusProgressBar

        // Button click events
        binding.cmsLoginButton.setOnClickListener {
            selectedLoginType = 0
            goToCMSLoginPage()
        }
        binding.goCayinLoginButton.setOnClickListener {
            selectedLoginType = 1
            // The result comes back through gocayinLoginUrlStatus, observed below, and is not
            // returned here.
            loginViewModel.getGOCAYINLoginUrl(requireContext())
        }

        networkState = NetworkState(requireContext())
        // Initial network error dialog
        networkErrorDialog = ErrorHandling(requireContext()).setNetworkErrorDialog()

        // Monitor network connection state
        networkState.observe(viewLifecycleOwner) { isConnected ->
            Log.d(TAG, "network isConnected: $isConnected")
            if (isConnected) {
                networkErrorDialog.dismiss()
            } else {
                networkErrorDialog.show()
            }
        }

        // Monitor the GoCayin login url status
        loginViewModel.gocayinLoginUrlStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "gocayin login url status: $it")
            when (it) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }
                // DONE leaves the progress bar visible, and onResume hides it when the user
                // returns from the Custom Tab.
                Constants.ApiStatus.DONE -> {
                    if (selectedLoginType == 1) {   // GoCayin login
                        Log.d(TAG, "login url: ${GlobalVariables.gocayinLoginUrl}")
                        openLoginBrowser()
                    }
                }
                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                }
                else -> {}
            }
        }

        // Monitor the GoCayin login status
        loginViewModel.gocayinRequestResult.observe(viewLifecycleOwner) {
            Log.d(TAG, "gocayin login status: $it")
            when (it) {
                // Moves to the next step; the token request reports through gocayinTokenStatus.
                Constants.RequestResult.SUCCESS -> {
                    showProgressBar()
                    loginViewModel.getGOCAYINAccessToken(requireContext())
                }
                Constants.RequestResult.FAIL -> {
                    hideProgressBar()
                }
                else -> {}
            }
        }

        // Monitor the GoCayin access token status
        loginViewModel.gocayinTokenStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "gocayin token status: $it")
            when (it) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }
                Constants.ApiStatus.DONE -> {
                    hideProgressBar()
                    // Chains the MeetingPost login, whose outcome arrives on gocayinMPLoginStatus.
                    loginViewModel.gocayinMPLogin(requireContext())
                }
                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                }
                else -> {}
            }
        }

        // Monitor MeetingPost login status
        loginViewModel.gocayinMPLoginStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "gocayin meeting post login status: $it")
            when (it) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }
                // Saves GlobalVariables.loginAccount before leaving, so the save call is made
                // while this fragment is still attached.
                Constants.ApiStatus.DONE -> {
                    // Insert or update the user table
                    loginViewModel.saveLoginAccount(
                        GlobalVariables.loginAccount,
                        requireContext()
                    )
                    hideProgressBar()
                    goToMainActivity()
                }
                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                }
                else -> {}
            }
        }

        // Monitor the GoCayin errorMessage
        loginViewModel.gocayinErrorMessage.observe(viewLifecycleOwner) {
            Log.d(TAG, "gocayinErrorMessage: $it")
            // An empty message counts as no error and triggers neither the message nor the reset.
            if (it.isNotEmpty()) {
                ErrorHandling(requireContext()).showErrorMessage(binding.root, it)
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
        // Clears a bar left visible by the URL DONE step, and also any bar visible when the
        // fragment resumes.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed so it does not stay on screen after the view and its observers are gone, and
        // the binding is then released.
        networkErrorDialog.dismiss()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy()")
    }

    private fun openLoginBrowser() {
        // Despite its name, builder holds the built CustomTabsIntent, and the NEW_TASK flag is set
        // on its intent.
        val builder = CustomTabsIntent.Builder().build()
        builder.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // With a saved account the URL is used as is; otherwise prompt=login is appended, so a URL
        // whose query is a=1 becomes a=1&prompt=login.
        if (GlobalVariables.loginAccount != null) {
            builder.launchUrl(requireActivity(), Uri.parse(GlobalVariables.gocayinLoginUrl))
        } else {
            val updatedLoginUrl =
                Uri.parse(GlobalVariables.gocayinLoginUrl).buildUpon()
                    .appendQueryParameter("prompt", "login")
                    .build()
            builder.launchUrl(requireActivity(), updatedLoginUrl)
        }
    }

    private fun goToCMSLoginPage() {
        val action =
            GuideFragmentDirections
                .actionGuideFragmentToCMSLoginFragment()
        // If the view is already gone, the navigation is skipped without error.
        view?.findNavController()?.navigate(action)
    }

    private fun goToMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        // Clearing the task means Back from MainActivity does not return to these login screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun showProgressBar() {
        statusProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        statusProgressBar.visibility = View.GONE
    }
}
