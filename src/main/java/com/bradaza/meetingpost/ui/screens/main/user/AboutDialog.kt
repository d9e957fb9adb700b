/*
 * Full-screen dialog showing the app version name, with the value of GlobalVariables.roomLimit as
 * the license number. Views are reached through a binding that exists only between onCreateView
 * and onDestroyView. Dismissing, whether by the up button or another way, runs the single listener
 * set by addOnDismissListener.
 */
package com.bradaza.meetingpost.ui.screens.main.user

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
import com.bradaza.meetingpost.utils.GlobalVariables

class AboutDialog: DialogFragment(){
    companion object {
        private const val TAG = "AboutDialog"
    }

    private var _binding: DialogAboutBinding? = null
    /**
     * Throws if read outside the view lifecycle, once onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private lateinit var upButton: ImageButton

    private var onDialogDismissListener: (() -> Unit)? = null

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

        val version = getAppVersionName()
        binding.appVersionTextView.text = version

        val license = GlobalVariables.roomLimit
        Log.d(TAG, "license: $license")
        binding.licenseNumberTextView.text = license
    }

    /**
     * Reads versionName from this app's own package info; if the package lookup fails, an empty
     * string is shown.
     */
    private fun getAppVersionName(): String {
        return try {
            val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    /**
     * Runs on every dismissal, so the caller is told however the dialog closed.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissListener?.invoke()
    }
}
