/*
 * Shows the signed-in account's details and settings entries, and runs logout from the first tap
 * to the return to the login screen. Each tappable row turns off its own clickability while its
 * dialog is open and turns it back on in the dismiss callback, so repeated taps never stack
 * dialogs. Logout takes one of two routes. One clears local tables directly. The other waits for a
 * network logout to report DONE, then clears the tables. Either way, the clearAllData result
 * triggers wiping the global state and shared preferences and restarting at LoginActivity. Error
 * messages from UserViewModel are either sent to MainViewModel as token expiry or shown to the
 * user.
 */
package com.bradaza.meetingpost.ui.screens.main.user

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.FragmentUserBinding
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.ui.screens.login.LoginActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserFragment : Hilt_UserFragment() {
    companion object {
        private const val TAG = "UserFragment"
    }

    private var _binding: FragmentUserBinding? = null
    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView, and
     * throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so both view models and their LiveData are shared with other
     * fragments of the same activity.
     */
    private val userViewModel: UserViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated, so showProgressBar and hideProgressBar must not run before then.
     */
    private lateinit var statusProgressBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusProgressBar = binding.statusProgressBar
        val context = requireContext()
        // Starts loading the account. The result arrives through the accountData observer below.
        userViewModel.getAccount(context)
        binding.aboutLayout.apply {
            setOnClickListener {
                // A second tap while the dialog is still showing is ignored until the dismiss
                // listener re-enables the row.
                if (!isClickable) return@setOnClickListener
                isClickable = false
                val dialog = AboutDialog()
                dialog.addOnDismissListener {
                    isClickable = true
                }
                dialog.show(parentFragmentManager, "About")
            }
        }

        binding.logoutLayout.apply {
            setOnClickListener {
                if (!isClickable) return@setOnClickListener
                isClickable = false
                // The first callback gets the dialog result and the second runs on dismiss. Only
                // the second re-enables the row, so it stays disabled until the dialog closes,
                // whatever the choice.
                val dialog = LogoutDialog(
                    { result ->
                        Log.d(TAG, "result: $result")
                        // 0 means the user confirmed the logout
                        if (result == 0) {
                            accountLogout()
                        }
                    },
                    {
                        isClickable = true
                    }
                )
                dialog.show(parentFragmentManager, "Logout")
            }
        }

        binding.termsOfServiceLayout.apply {
            setOnClickListener {
                if (!isClickable) return@setOnClickListener
                isClickable = false
                // Type 0 opens the terms-of-service page in WebViewDialog.
                openWebView(0) {
                    isClickable = true
                }
            }
        }

        binding.privacyPolicyLayout.apply {
            setOnClickListener {
                if (!isClickable) return@setOnClickListener
                isClickable = false
                openWebView(1) {
                    isClickable = true
                }
            }
        }

        // The delete listener is installed only once an account arrives. It is replaced on each
        // emission, so the dialog always receives the latest account, and before the first one a
        // tap does nothing.
        userViewModel.accountData.observe(viewLifecycleOwner) { account ->
            if (account == null) return@observe
            setAccountInformation(account)
            binding.deleteAccountLayout.apply {
                setOnClickListener {
                    if (!isClickable) return@setOnClickListener
                    isClickable = false
                    val dialog = DeleteAccountDialog(account)
                    dialog.addOnDismissListener {
                        isClickable = true
                    }
                    dialog.show(parentFragmentManager, "DeleteAccountDialog")
                }
            }

        }

        // Drives only the network logout route. The progress bar shows while LOADING and hides on
        // ERROR or DONE.
        userViewModel.gocayinMPLogoutStatus.observe(viewLifecycleOwner) { apiStatus ->
            when (apiStatus) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }
                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                }
                Constants.ApiStatus.DONE -> {
                    hideProgressBar()
                    val context = requireContext()
                    // The logout finished, so local tables are cleared next. Completion comes back
                    // through clearAllData.
                    userViewModel.clearAllTable(context)
                }
                else -> {}
            }
        }

        userViewModel.clearAllData.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "result: $result")
            // Only SUCCESS continues to wiping login state and leaving the screen. Any other
            // result keeps the user here.
            if (result == Constants.RequestResult.SUCCESS) {
                clearLoginAccount()
            }
        }

        userViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            Log.d(TAG, "User errorMessage: $errorMessage")
            // An empty message means nothing pending. After a normal error is shown, the message
            // is reset to an empty string so a recreated view does not show it again.
            if (errorMessage.isNotEmpty()) {
                val context = requireContext()
                val isTokenExpiredError = ErrorHandling(context).checkTokenError(errorMessage)
                if (isTokenExpiredError) {
                    // Token expiry is not shown here but handed to the activity-level
                    // MainViewModel.
                    mainViewModel.settingTokenExpired(true)
                } else {
                    val context = requireContext()
                    ErrorHandling(context).showErrorMessage(binding.root, errorMessage)
                    userViewModel.setUserErrorMessage("")
                }
            }
        }
    }

    /**
     * Runs after the tables are cleared. It drops the in-memory login, resets isFirstFetchData to
     * true, clears shared preferences, then navigates away.
     */
    private fun clearLoginAccount() {
        GlobalVariables.apply {
            loginAccount = null
            isFirstFetchData = true
            Log.d(TAG, "isFirstFetchData: $isFirstFetchData")
        }

        val context = requireContext()
        userViewModel.clearSharedPreferences(context)
        goToLoginActivity()
    }

    private fun goToLoginActivity() {
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes the current task's activities, so Back cannot return to
        // this screen after logout.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openWebView(type: Int, onDialogDismiss: () -> Unit) {
        // Type 0 selects the terms-of-service page and any other value the privacy-policy page.
        val url = if (type == 0) "https://vendor.example/terms-of-service" else "https://vendor.example/privacy-policy"
        val dialog = WebViewDialog(type, url)
        dialog.addOnDismissListener(onDialogDismiss)
        dialog.show(parentFragmentManager, "WebViewDialog")
    }

    private fun setAccountInformation(account: AccountEntity) {
        // For type 0, the IP comes from GlobalVariables.loginAccount rather than the account
        // argument. The IP view is made visible only when extraction returns non-null.
        if (account.accountType == 0) {
            val text = getString(R.string.cms) + " - " + account.account
            binding.accountNameTextView.text = text
            val cmsIp = userViewModel.extractIpAddress(GlobalVariables.loginAccount?.cmsIp)
            if (cmsIp != null) {
                binding.cmsIpTextView.text = cmsIp
                binding.cmsIpTextView.visibility = View.VISIBLE
            }
        } else {
            val text = getString(R.string.gocayin) + " - " + account.account;
            binding.accountNameTextView.text = text
            binding.cmsIpTextView.visibility = View.GONE
        }
    }

    private fun accountLogout() {
        // Type 0 clears the tables and the CMS API service right away. Type 1 first calls the
        // logout request and continues in the status observer. A null login account or any other
        // type does nothing.
        when (GlobalVariables.loginAccount?.accountType) {
            0 -> {
                val context = requireContext()
                userViewModel.clearAllTable(context)
                userViewModel.clearCMSAPIService()
            }
            1 -> {
                userViewModel.gocayinMPLogout()
            }
        }
    }

    private fun showProgressBar() {
        statusProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        statusProgressBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
