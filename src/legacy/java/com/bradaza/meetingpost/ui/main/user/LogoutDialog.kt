/*
 * Yes/no logout confirmation built as an AlertDialog from a shared alert layout, with that
 * layout's close button hidden. Each button passes a result code to the constructor's
 * onDialogResult callback and then dismisses the dialog. The caller decides what to do with the
 * result.
 */
package com.bradaza.meetingpost.ui.main.user

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.google.android.material.button.MaterialButton

class LogoutDialog(private val onDialogResult: (result: Int) -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater = requireActivity().layoutInflater
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView, which is why the InflateParams warning is suppressed.
        val view = inflater.inflate(R.layout.dialog_alert, null)
        builder.setView(view)

        val titleTextView = view.findViewById<TextView>(R.id.title_text_view)
        val messageTextView = view.findViewById<TextView>(R.id.message_text_view)
        val yesButton = view.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = view.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = view.findViewById<ImageButton>(R.id.close_button)
        closeButton.visibility = View.GONE

        titleTextView.text = resources.getString(R.string.logout)
        messageTextView.text = resources.getString(R.string.logout_hint)

        // The callback runs before the dismissal. Nothing is reported if the dialog is cancelled
        // by back press or an outside touch, since no cancel handler passes a code.
        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            onDialogResult(0) // yes
            dialog?.dismiss()
        }

        noButton.setOnClickListener {
            Log.d(TAG, "no")
            onDialogResult(1) // no
            dialog?.dismiss()
        }

        return builder.create()
    }

    companion object {
        private const val TAG = "LogoutDialog"
    }
}
