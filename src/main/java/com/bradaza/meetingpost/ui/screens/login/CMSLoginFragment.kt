/*
 * Runs the CMS server login screen: it gathers address, port, protocol, account and password,
 * shows an empty-field error on every edit and again on the login click, then builds a base URL
 * and asks the activity-scoped LoginViewModel to log in. The outcome arrives through the view
 * model's status LiveData: LOADING shows the spinner, DONE saves the account and opens
 * MainActivity, and ERROR hides the spinner and may retry. When the AUTO protocol is chosen, the
 * fields auto and autoInProgress carry state across attempts, so a failed http attempt is retried
 * once over https. init() must run before any listener, because every view field is lateinit.
 */
package com.bradaza.meetingpost.ui.screens.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.FragmentCmsLoginBinding
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.LoginViewModel
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CMSLoginFragment : Hilt_CMSLoginFragment() {

    private var _binding: FragmentCmsLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the hosting activity, so its LiveData values outlive this fragment's view.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private lateinit var ipDomainTextField: TextInputLayout
    private lateinit var portTextField: TextInputLayout
    private lateinit var protocolTextField: TextInputLayout
    private lateinit var accountTextField: TextInputLayout
    private lateinit var passwordTextField: TextInputLayout
    private lateinit var protocolTextView: AutoCompleteTextView
    private lateinit var statusProgressBar: ProgressBar
    /**
     * While true, messages from cmsErrorMessage are not shown, so the failure of the http attempt
     * stays hidden while the https retry runs.
     */
    private var autoInProgress = false
    /**
     * These five strings are filled by the text watchers and again by getUserInput on every login
     * click; reading one before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var ipDomainText: String
    private lateinit var portText: String
    private lateinit var protocolText: String
    private lateinit var accountText: String
    private lateinit var passwordText: String
    /**
     * Localized label of the AUTO option, compared with protocolText to detect automatic protocol
     * selection.
     */
    private lateinit var autoString: String
    /**
     * Scheme used when AUTO is selected; it starts as "http" and becomes "https" for a single
     * retry.
     */
    private lateinit var auto: String

    companion object {
        private const val TAG = "CMSLoginFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate()")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for CMS login fragment
        _binding = FragmentCmsLoginBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the watchers and observers below dereference the lateinit view fields
        // that init assigns.
        init()

        // Back button (Click on the back button to navigate up)
        binding.upButton.setOnClickListener {
            findNavController().navigateUp()
        }


        // IP/Domain / Port / Protocol / Account / Password textWatcher
        // Add TextChangedListener to fields to listen for char sequence changes
        ipDomainTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Validating on each edit makes the empty-field error appear or clear as the user
            // types; the protocol watcher below only records the text.
            override fun afterTextChanged(s: Editable?) {
                ipDomainText = s.toString()
                validateInput(ipDomainTextField, ipDomainText)
            }
        })

        portTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                portText = s.toString()
                validateInput(portTextField, portText)
            }
        })

        protocolTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                protocolText = s.toString()
            }
        })

        accountTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                accountText = s.toString()
                validateInput(accountTextField, accountText)
            }
        })

        passwordTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                passwordText = s.toString()
                validateInput(passwordTextField, passwordText)
            }
        })


        // Observe cms error message changes
        loginViewModel.cmsErrorMessage.observe(viewLifecycleOwner) {
            Log.d(TAG, "cmsErrorMessage: $it")
            if (it.isNotEmpty() && !autoInProgress) {
                ErrorHandling(requireContext()).showErrorMessage(binding.root, it)
            }

        }


        // Observe CMS MeetingPost login status changes
        loginViewModel.cmsMPLoginStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "cms login status: $status")
            // Example with AUTO: the http attempt ends in ERROR, so auto becomes "https",
            // autoInProgress becomes true and cmsLogin runs again. If that attempt also ends in
            // ERROR, auto goes back to "http" and autoInProgress back to false. Otherwise DONE
            // proceeds normally.
            when (status) {
                Constants.ApiStatus.LOADING -> showProgressBar()
                Constants.ApiStatus.DONE -> {
                    // The account is saved before navigating, while requireContext() is still
                    // attached.
                    loginViewModel.saveLoginAccount(GlobalVariables.loginAccount, requireContext())
                    hideProgressBar()
                    goToMainActivity()
                }
                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                    // Check if protocol is AUTO, then according to if auto switches from http to https
                    if (protocolText == autoString) {
                        if (auto == "http") {
                            // http is failed, so change to https login
                            autoInProgress = true
                            auto = "https"
                            cmsLogin()
                        } else { // auto == https
                            // reset auto to http for next time auto login
                            auto = "http"
                            autoInProgress = false
                        }
                    } else {
                        // protocol not AUTO, just use error handling
                        auto = "http"
                        autoInProgress = false
                    }
                }
                else -> {}
            }
        }


        // Login button listener (click)
        binding.loginButton.setOnClickListener {

            // get the user input input
            getUserInput()

            // Check if user input is valid; if the judgement on the input is correct, perform the login action
            if (checkUserInput()) {
                // Only reached when none of the four checked fields is flagged empty; the protocol
                // is not validated.
                cmsLogin()
            } else {
                Log.d(TAG, "Invalid Input")
            }

        }


    }

    private fun cmsLogin() {
        val baseUrl = getBaseUrl()
        // A string that URLUtil.isValidUrl rejects never reaches the view model; the user gets an
        // error message, and the status stays unchanged, so no spinner is shown.
        if (URLUtil.isValidUrl(baseUrl)) {
            // Assigned before cmsMPLogin is called, so the global already holds this address
            // during that call.
            GlobalVariables.cmsMPBaseUrl = baseUrl
            Log.d(TAG, "baseUrl: $" + GlobalVariables.cmsMPBaseUrl)
            loginViewModel.cmsMPLogin(requireContext(), accountText, passwordText)
        } else {
            loginViewModel.setCMSErrorMessage("Invalid URL")
        }
    }


    // Init parameters
    private fun init() {
        ipDomainTextField = binding.ipDomainTextField
        portTextField = binding.portTextField
        protocolTextField = binding.protocolTextField
        accountTextField = binding.accountTextField
        passwordTextField = binding.passwordTextField
        protocolTextView = binding.protocolTextView

        // Read from resources so the comparison matches the text the dropdown actually displays.
        autoString = resources.getString(R.string.auto)
        auto = "http"
        statusProgressBar = binding.statusProgressBar

        setProtocolOption()
    }

    // Custom the protocol drop down list
    private fun setProtocolOption() {
        val protocolArray = resources.getStringArray(R.array.protocol_array)
        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, protocolArray)
        protocolTextView.setAdapter(arrayAdapter)
        // Passing false sets the text without filtering the list or opening the dropdown.
        // protocolText is not assigned here, and the protocol watcher is not yet attached at this
        // point.
        protocolTextView.setText(protocolArray[0], false)
        // Records the picked entry directly, in addition to the text watcher on the same field.
        protocolTextView.setOnItemClickListener { _, _, position, _ ->
            protocolText = protocolArray[position]
        }
    }

    // Perform the getting user inputs action
    private fun getUserInput() {

        // remove all whitespace characters (spaces, tabs, new-line characters...) from the server fields;
        // account and password are kept exactly as typed
        ipDomainText = ipDomainTextField.editText?.text.toString().replace("\\s".toRegex(), "")
        portText = portTextField.editText?.text.toString().replace("\\s".toRegex(), "")
        protocolText = protocolTextField.editText?.text.toString().replace("\\s".toRegex(), "")
        accountText = accountTextField.editText?.text.toString()
        passwordText = passwordTextField.editText?.text.toString()
    }


    // Check all inputs are valid
    private fun checkUserInput(): Boolean {
        // Each field is validated explicitly because a field the user never touched has not fired
        // its watcher and so carries no error state yet.
        validateInput(ipDomainTextField, ipDomainText)
        validateInput(portTextField, portText)
        validateInput(accountTextField, accountText)
        validateInput(passwordTextField, passwordText)

        // The result comes from the error flags that validateInput just set, not from the strings
        // directly.
        return !ipDomainTextField.isErrorEnabled && !portTextField.isErrorEnabled &&
                !accountTextField.isErrorEnabled && !passwordTextField.isErrorEnabled
    }


    // Check if all inputs are valid; if not display an error message
    private fun validateInput(textField: TextInputLayout, text: String) {
        // Only emptiness is checked; a single character such as "x" passes.
        if (TextUtils.isEmpty(text)) {
            // Chooses the message by comparing the given layout with the four known fields; any
            // other layout gets an empty message but is still flagged.
            textField.error = when (textField) {
                ipDomainTextField -> resources.getString(R.string.error_ip_empty)
                portTextField -> resources.getString(R.string.error_port_empty)
                accountTextField -> resources.getString(R.string.error_account_empty)
                passwordTextField -> resources.getString(R.string.error_password_empty)
                else -> ""
            }
            textField.isErrorEnabled = true
        } else {
            textField.isErrorEnabled = false
        }
    }


    // getting base url from user input
    private fun getBaseUrl(): String {
        // convert the protocol text from upper case to lower case
        var protocol = loginViewModel.upperToLowerText(protocolText)

        // when protocolText is AUTO, use the current auto protocol instead
        // (http first, https when retrying)
        if (protocolText == autoString) {
            // auto holds "http" on the first attempt and "https" during the retry started by the
            // status observer.
            protocol = auto
        }
        return if (TextUtils.isEmpty(portText)) {
            "$protocol://$ipDomainText/meeting/"
        } else {
            "$protocol://$ipDomainText:$portText/meeting/"
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

        Log.d(TAG, "onDestroyView()")

        // when leave the page, reset the login status
        loginViewModel.resetCMSLoginStatus()

        // Releases the view hierarchy; later access through binding would throw.
        _binding = null
    }


    // Go to the main activity after login
    private fun goToMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        // Clearing the task removes this login screen from the back stack, so Back from
        // MainActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    // Show progress bar
    private fun showProgressBar() {
        // Called when the status becomes LOADING, which includes the automatic https retry.
        statusProgressBar.visibility = View.VISIBLE
    }

    // Hide progress bar
    private fun hideProgressBar() {
        // GONE rather than INVISIBLE, so the bar takes no layout space once hidden.
        statusProgressBar.visibility = View.GONE
    }
}
