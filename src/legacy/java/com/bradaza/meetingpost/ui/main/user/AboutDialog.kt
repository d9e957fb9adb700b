/*
 * Full-screen dialog that shows the app's version name and the value of GlobalVariables.roomLimit.
 * Injection runs in onAttach and casts the host activity to MainActivity, so the dialog can only
 * be shown from that activity. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.bradaza.meetingpost.ui.main.user

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogAboutBinding
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.UserViewModel
import javax.inject.Inject

class AboutDialog : DialogFragment() {

    @Inject
    lateinit var userViewModel: UserViewModel

    private var _binding: DialogAboutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var upButton: ImageButton

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen_LeftAndRight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        upButton = binding.upButton

        upButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Shows an empty string if the package lookup fails. If versionName itself is null, the
        // text view ends up empty.
        val appVersionName = getAppVersionName()
        binding.appVersionTextView.text = appVersionName

        val license = GlobalVariables.roomLimit
        Log.d(TAG, "license: $license")
        binding.licenseNumberTextView.text = license
    }

    /**
     * Looks up this app's own package with no flags. This getPackageInfo overload is deprecated on
     * newer API levels, which is why the warning is suppressed.
     */
    @Suppress("DEPRECATION")
    private fun getAppVersionName(): String? {
        val packageInfo: PackageInfo
        val versionName: String?
        try {
            packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            versionName = packageInfo.versionName
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        private const val TAG = "AboutDialog"
    }
}
