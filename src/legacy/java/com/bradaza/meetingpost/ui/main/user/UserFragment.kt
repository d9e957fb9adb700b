/*
 * Shows the signed-in account's name and, for one account type, an IP, and offers about, logout,
 * delete-account, terms and privacy actions. View models are injected in onAttach. onViewCreated
 * requests the account and then reacts to LiveData emissions. Logout starts from a dialog result
 * and, depending on the account type, either clears local tables at once or first waits for
 * gocayinMPLogout to report DONE. When clearAllData reports SUCCESS, the global login state and
 * shared preferences are cleared and LoginActivity replaces the task. Error messages either flag
 * an expired token on MainViewModel or are shown and then reset to empty.
 */
package com.bradaza.meetingpost.ui.main.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.databinding.FragmentUserBinding
import com.bradaza.meetingpost.ui.login.LoginActivity
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.UserViewModel
import javax.inject.Inject

class UserFragment : Fragment() {

    private var _binding: FragmentUserBinding? = null
    /**
     * Throws if used while _binding is null, which is before onCreateView and after onDestroyView,
     * so it is only valid during the view lifecycle.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    private lateinit var statusProgressBar: ProgressBar

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as MainActivity).mainComponent.inject(this)
    }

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

        // The result comes back through accountData, which is observed below.
        userViewModel.getAccount(requireContext())

        binding.aboutLayout.setOnClickListener {
            val dialog = AboutDialog()
            dialog.show(parentFragmentManager, "About")
        }

        binding.logoutLayout.setOnClickListener {
            val dialog = LogoutDialog { result ->
                Log.d(TAG, "result: $result")
                // Only result 0 starts a logout; any other value is just logged.
                if (result == 0) {
                    accountLogout()
                }
            }
            dialog.show(parentFragmentManager, "Logout")
        }

        binding.termsOfServiceLayout.setOnClickListener {
            openWebView(0)
        }

        binding.privacyPolicyLayout.setOnClickListener {
            openWebView(1)
        }

        // The delete-account click listener is attached only once a non-null account arrives, so
        // tapping does nothing before then. Each later emission replaces it with one bound to the
        // newest account.
        userViewModel.accountData.observe(viewLifecycleOwner) {
            if (it != null) {
                setAccountInformation(it)
                binding.deleteAccountLayout.setOnClickListener { _ ->
                    val dialog = DeleteAccountDialog(it)
                    dialog.show(parentFragmentManager, "DeleteAccountDialog")
                }
            }
        }

        userViewModel.gocayinMPLogoutStatus.observe(viewLifecycleOwner) {
            when (it) {
                Constants.ApiStatus.LOADING -> {
                    showProgressBar()
                }

                Constants.ApiStatus.DONE -> {
                    hideProgressBar()
                    // For this path, local tables are cleared only after the remote logout reports
                    // DONE; on ERROR, local data stays.
                    userViewModel.clearAllTable(requireContext())
                }

                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                }

                else -> {}
            }
        }

        userViewModel.clearAllData.observe(viewLifecycleOwner) {
            Log.d(TAG, "result: $it")
            // Any other result leaves the user on this screen.
            if (it == Constants.RequestResult.SUCCESS) {
                clearLoginAccount()
            }
        }

        userViewModel.errorMessage.observe(viewLifecycleOwner) {
            Log.d(TAG, "User errorMessage: $it")
            // An empty string means there is nothing to show. Resetting it after display keeps a
            // re-observing view from showing the same message again. The token-error branch does
            // not reset it.
            if (it.isNotEmpty()) {
                if (ErrorHandling(requireContext()).checkTokenError(it)) {
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(requireContext()).showErrorMessage(binding.root, it)
                    userViewModel.setUserErrorMessage("")
                }
            }
        }
    }

    private fun clearLoginAccount() {
        // In-memory login state is cleared before preferences, and navigation comes last, so
        // nothing after this runs against the old account.
        GlobalVariables.loginAccount = null

        GlobalVariables.isFirstFetchData = false
        Log.d(TAG, "isFirstFetchData: ${GlobalVariables.isFirstFetchData}")

        userViewModel.clearSharedPreferences(requireContext())

        goToLoginActivity()
    }

    private fun goToLoginActivity() {
        val intent = Intent(context, LoginActivity::class.java)
        // Clearing the task removes MainActivity from the back stack, so Back cannot return to the
        // logged-out screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun openWebView(type: Int) {
        // Type 0 maps to terms and any other value to privacy, matching how WebViewDialog picks
        // its title from the same type.
        val url = if (type == 0) {
            "https://portal.example/terms-of-service"
        } else {
            "https://portal.example/privacy-policy"
        }
        val dialog = WebViewDialog(type, url)
        dialog.show(parentFragmentManager, "WebViewDialog")
    }

    private fun setAccountInformation(account: AccountEntity) {
        if (account.accountType == 0) {
            var name = resources.getString(R.string.cms)
            name = "$name - ${account.account}"
            binding.accountNameTextView.text = name

            // The IP comes from GlobalVariables.loginAccount, not from the account argument. If
            // that is null or no IP can be extracted, the view's visibility is left as it was.
            val ip = userViewModel.extractIpAddress(GlobalVariables.loginAccount?.cmsIp)
            if (ip != null) {
                binding.cmsIpTextView.text = ip
                binding.cmsIpTextView.visibility = View.VISIBLE
            }
        } else {
            var name = resources.getString(R.string.gocayin)
            name = "$name - ${account.account}"
            binding.accountNameTextView.text = name
            binding.cmsIpTextView.visibility = View.GONE
        }
    }

    private fun accountLogout() {
        val accountType = GlobalVariables.loginAccount?.accountType
        // A null or unknown type does nothing. Type 0 makes no remote call: clearing tables leads
        // to clearAllData, whose observer finishes the logout.
        when (accountType) {
            0 -> {
                userViewModel.clearAllTable(requireContext())
                userViewModel.clearCMSAPIService()
            }
            1 -> {
                userViewModel.gocayinMPLogout(requireContext())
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
        // Drops the binding so views are not held past the view's lifetime; binding then throws
        // until the next onCreateView.
        _binding = null
    }

    companion object {
        private const val TAG = "UserFragment"
    }
}
