/*
 * Full-screen dialog that explains account deletion, with wording chosen by the account's type.
 * The account arrives only through the constructor. For accountType 0 the dialog shows text only.
 * For any other type it also shows a button that opens an external web page.
 */
package com.bradaza.meetingpost.ui.main.user

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.AccountEntity
import com.bradaza.meetingpost.databinding.DialogDeleteAccountBinding

class DeleteAccountDialog(account: AccountEntity? = null) : DialogFragment() {
    /**
     * Left uninitialized when the constructor receives null, in which case the first read in
     * onViewCreated throws.
     */
    private lateinit var account: AccountEntity
    init { if (account != null) this.account = account }

    private var _binding: DialogDeleteAccountBinding? = null
    private val binding get() = _binding!!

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

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.upButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Only the value 0 hides the button row; for example, a type of 1 or 2 takes the else
        // branch and shows it.
        if (account.accountType == 0) {
            binding.subtitleTextView.text = this.getString(R.string.delete_cms_title)
            binding.descriptionTextView.text = this.getString(R.string.delete_cms_desc)
            binding.buttonLayout.visibility = View.GONE
        } else {
            binding.subtitleTextView.text = this.getString(R.string.delete_cayin_title)
            binding.descriptionTextView.text = this.getString(R.string.delete_cayin_desc)
            binding.buttonLayout.visibility = View.VISIBLE

            binding.cayinLoginButton.setOnClickListener {
                // ACTION_VIEW with an https URI lets the system choose a browser. startActivity
                // throws ActivityNotFoundException if no app can handle it.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/account/security-setting")
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed so that the binding getter is not used on a
        // dead view.
        _binding = null
    }

    companion object {
        private const val TAG = "DeleteAccountDialog"
    }
}
