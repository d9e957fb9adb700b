/*
 * Full-screen dialog explaining how to delete the given account, with wording chosen by its
 * accountType. Type 0 only shows text. Any other type also shows a button that opens an external
 * web page through an ACTION_VIEW intent. The account arrives only through the constructor, so an
 * instance rebuilt by the framework does not have it.
 */
package com.bradaza.meetingpost.ui.screens.main.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogDeleteAccountBinding
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity

class DeleteAccountDialog(account: AccountEntity? = null): DialogFragment() {
    private lateinit var account: AccountEntity
    /**
     * The account must be supplied here: onViewCreated reads it, and if null is passed the
     * lateinit property stays unset.
     */
    init { if (account != null) this.account = account }
    companion object {
        private const val TAG = "DeleteAccountDialog"
    }

    private var _binding: DialogDeleteAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it anywhere else throws.
     */
    private val binding get() = _binding!!

    private var onDialogDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen_LeftAndRight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.upButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Example: accountType 0 hides buttonLayout, while 1 or any other value shows it and wires
        // the login button.
        when (account.accountType) {
            0 -> {
                binding.subtitleTextView.text = getString(R.string.delete_cms_title)
                binding.descriptionTextView.text = getString(R.string.delete_cms_desc)
                binding.buttonLayout.visibility = View.GONE
            }
            else -> {
                binding.subtitleTextView.text = getString(R.string.delete_cayin_title)
                binding.descriptionTextView.text = getString(R.string.delete_cayin_desc)
                binding.buttonLayout.visibility = View.VISIBLE
                binding.cayinLoginButton.setOnClickListener {
                    val url = "https://portal.example/account/security-setting"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Keeps one listener; a later call replaces it.
     */
    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    /**
     * Calls the listener from addOnDismissListener after any dismissal, including one from the up
     * button.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissListener?.invoke()
    }
}
