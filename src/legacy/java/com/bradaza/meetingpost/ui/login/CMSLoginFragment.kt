/*
 * Collects a server address, port, protocol, account and password, checks them as the user types
 * and again on submit, builds a base URL from them, and asks the injected LoginViewModel to log
 * in. Results come back through two LiveData observers: one shows error messages and the other
 * drives the progress bar. On success that status observer saves the account and opens
 * MainActivity. When the user picks the automatic protocol option, a failed https attempt is
 * retried once over http, tracked by auto and autoInProgress. Injection in onAttach and init in
 * onViewCreated must run before any listener reads the view model or the lateinit views.
 */
package com.bradaza.meetingpost.ui.login

import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.FragmentCmsLoginBinding
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.LoginViewModel
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class CMSLoginFragment : Fragment() {

    /**
     * Filled in onAttach from the host activity's login component, so the host must be a
     * LoginActivity or the cast throws.
     */
    @Inject
    lateinit var loginViewModel: LoginViewModel

    private var _binding: FragmentCmsLoginBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var ipDomainTextField: TextInputLayout
    private lateinit var portTextField: TextInputLayout
    private lateinit var protocolTextField: TextInputLayout
    private lateinit var accountTextField: TextInputLayout
    private lateinit var passwordTextField: TextInputLayout
    private lateinit var protocolTextView: AutoCompleteTextView
    private lateinit var statusProgressBar: ProgressBar

    /**
     * Latest input from the watchers. getUserInput overwrites these on submit, with whitespace
     * removed from the address and port.
     */
    private var ipDomainText: String? = null
    private var portText: String? = null
    private var accountText: String? = null
    private var passwordText: String? = null
    /**
     * Set by getUserInput, a dropdown item click or the protocol watcher; reading it before any of
     * these throws.
     */
    private lateinit var protocolText : String

    /**
     * autoString is the localized label of the automatic option; auto is the scheme that option
     * currently uses, starting as "https".
     */
    private lateinit var autoString : String
    private lateinit var auto : String

    /**
     * While true, the error observer does not show messages, so failures during the http retry
     * stay quiet.
     */
    private var autoInProgress = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoginActivity).getLoginComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate()")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCmsLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

        binding.upButton.setOnClickListener {
            findNavController().navigateUp()
        }

        //Set up listener for text input
        ipDomainTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ipDomainText = s.toString()
                validateInput(ipDomainTextField, ipDomainText)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        portTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                portText = s.toString()
                validateInput(portTextField, portText)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        protocolTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                protocolText = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        accountTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                accountText = s.toString()
                validateInput(accountTextField, accountText)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        passwordTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                passwordText = s.toString()
                validateInput(passwordTextField, passwordText)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //Set up observers
        loginViewModel.cmsErrorMessage.observe(viewLifecycleOwner, Observer<String>{ errorMessage ->
            Log.d(TAG, "cmsErrorMessage: " + errorMessage)
            // Empty messages are ignored, as are messages that arrive while the automatic retry
            // runs.
            if (errorMessage.isNotEmpty() && !autoInProgress) {
                val errorHandling = ErrorHandling(requireContext())
                errorHandling.showErrorMessage(binding.root, errorMessage)
            }

        })

        loginViewModel.cmsMPLoginStatus.observe(viewLifecycleOwner, Observer { status ->
            Log.d(TAG, "cms login status: " + status)
            when(status){
                Constants.ApiStatus.LOADING -> showProgressBar()
                Constants.ApiStatus.DONE -> {
                    // On success the account held in GlobalVariables is saved before the task is
                    // replaced by MainActivity.
                    val loginAccount = GlobalVariables.getLoginAccount()
                    loginViewModel.saveLoginAccount(loginAccount, requireContext())
                    hideProgressBar()
                    goToMainActivity()
                }
                Constants.ApiStatus.ERROR -> {
                    hideProgressBar()
                    //Do "auto": retry once with http after https failed
                    if (protocolText == autoString && auto == "https") {
                        autoInProgress = true
                        auto = "http"
                        cmsLogin()
                    } else {
                        auto = "https"
                        autoInProgress = false
                    }
                }
                // A null status is ignored.
                null -> {
                    //do nothing
                }
            }
        })

        //Set up on click listener for buttons
        binding.loginButton.setOnClickListener {
            // Must run before checkUserInput, which validates the fields this sets.
            getUserInput()

            val isValid = checkUserInput()

            if (isValid) {
                cmsLogin()
            } else {
                Log.d(TAG, "Invalid Input")
            }
        }
    }

    /**
     * Builds the URL and stores it in GlobalVariables before calling the view model. A URL that
     * fails URLUtil.isValidUrl is sent to the same error LiveData, so it appears through the
     * observer.
     */
    private fun cmsLogin() {
        val baseUrl = getBaseUrl()

        if (URLUtil.isValidUrl(baseUrl)) {
            GlobalVariables.setCmsMPBaseUrl(baseUrl)
            Log.d(TAG, "baseUrl: $" + GlobalVariables.getCmsMPBaseUrl())
            loginViewModel.cmsMPLogin(requireContext(), accountText, passwordText)
        } else {
            loginViewModel.setCMSErrorMessage("Invalid URL")
        }
    }

    /**
     * Reads the views from the binding, so it must run after onCreateView and before the text
     * watchers are attached.
     */
    private fun init() {
        ipDomainTextField = binding.ipDomainTextField
        portTextField = binding.portTextField
        protocolTextField = binding.protocolTextField
        accountTextField = binding.accountTextField
        passwordTextField = binding.passwordTextField
        protocolTextView = binding.protocolTextView

        autoString = resources.getString(R.string.auto)
        auto = "https"

        statusProgressBar = binding.statusProgressBar

        setProtocolOption()
    }

    private fun setProtocolOption() {
        val arr = resources.getStringArray(R.array.protocol_array)
        val adapter : ArrayAdapter<String> = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, arr)
        protocolTextView.setAdapter(adapter)
        // Preselects the first protocol; passing false to setText stops the dropdown from
        // filtering and popping up.
        protocolTextView.setText(arr[0], false)

        // Choosing an entry stores the array value directly in protocolText.
        protocolTextView.setOnItemClickListener { parent, view, position, id ->
            protocolText = arr[position]
        }
    }

    /**
     * Strips all whitespace from the address, port and protocol; the account and password are kept
     * exactly as typed.
     */
    private fun getUserInput() {
        ipDomainText =
            ipDomainTextField.editText?.text.toString().replace("\\s".toRegex(), "")

        portText = portTextField.editText?.text.toString().replace("\\s".toRegex(), "")

        protocolText = protocolTextField.editText?.text.toString().replace("\\s".toRegex(), "")

        accountText =
            accountTextField.editText?.text.toString()

        passwordText =
            passwordTextField.editText?.text.toString()

    }

    /**
     * Validates all four fields first so each one shows its own error, then fails if any of them
     * is flagged. The protocol is never checked here.
     */
    private fun checkUserInput(): Boolean {
        validateInput(ipDomainTextField, ipDomainText)
        validateInput(portTextField, portText)
        validateInput(accountTextField, accountText)
        validateInput(passwordTextField, passwordText)

        if (ipDomainTextField.isErrorEnabled || portTextField.isErrorEnabled ||
            accountTextField.isErrorEnabled || passwordTextField.isErrorEnabled) return false

        return true
    }

    /**
     * Null and empty text both count as empty. The field is matched against the four layouts to
     * pick its message; any other layout gets an empty message.
     */
    private fun validateInput(textField: TextInputLayout, text: String?) {
        if (TextUtils.isEmpty(text)) {
            val errorMessage = when (textField) {
                ipDomainTextField -> resources.getString(R.string.error_ip_empty)
                portTextField -> resources.getString(R.string.error_port_empty)
                accountTextField -> resources.getString(R.string.error_account_empty)
                passwordTextField -> resources.getString(R.string.error_password_empty)
                else -> ""
            }
            textField.error = errorMessage
            textField.isErrorEnabled = true
        } else {
            textField.isErrorEnabled = false
        }
    }

    private fun getBaseUrl(): String {
        var baseUrl: String
        // The protocol text is converted by the view model, unless it is the automatic label, in
        // which case the current auto scheme is used.
        var httpType = loginViewModel.upperToLowerText(protocolText)

        if (protocolText == autoString) {
            httpType = auto
        }

        baseUrl = if (TextUtils.isEmpty(portText)) {
            "$httpType://$ipDomainText/meeting/"
        } else {
            "$httpType://$ipDomainText:$portText/meeting/"
        }

        return baseUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView()")
        // The login status is reset before the binding is released. LiveData hands its latest
        // value to new observers, so this keeps a finished status from reaching a later view.
        loginViewModel.resetCMSLoginStatus()
        _binding = null
    }

    private fun goToMainActivity(){
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes the login screens from the task. The
            // FROM_LOGIN extra is passed along to MainActivity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("FROM_LOGIN", true)
        }
        startActivity(intent)
    }

    private fun showProgressBar(){
        statusProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar(){
        statusProgressBar.visibility = View.GONE
    }

    companion object {
        private const val TAG = "CMSLoginFragment"
    }
}
