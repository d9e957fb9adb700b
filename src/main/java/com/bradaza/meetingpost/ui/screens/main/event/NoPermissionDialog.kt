/*
 * Builds an alert dialog from the shared dialog_alert layout, filled with the no-permission title,
 * hint and an OK button, with the second button hidden. OK and the close icon both just dismiss
 * it, and isDismissListener runs on every dismissal, however it happens.
 */
package com.bradaza.meetingpost.ui.screens.main.event

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.google.android.material.button.MaterialButton

class NoPermissionDialog : DialogFragment() {
    companion object {
        private const val TAG = "NoPermissionDialog"
    }

    var isDismissListener: (() -> Unit)? = null

    /**
     * Calls the listener after the framework's own dismissal handling, so callers hear of any
     * close, not only button clicks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissListener?.invoke()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater = requireActivity().layoutInflater

        // Inflated with no parent because the AlertDialog builder attaches it as its content view.
        val dialogLayout = inflater.inflate(R.layout.dialog_alert, null)
        builder.setView(dialogLayout)

        val titleTextView = dialogLayout.findViewById<TextView>(R.id.title_text_view)
        val messageTextView = dialogLayout.findViewById<TextView>(R.id.message_text_view)
        val yesButton = dialogLayout.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = dialogLayout.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = dialogLayout.findViewById<ImageButton>(R.id.close_button)

        titleTextView.text = resources.getString(R.string.no_permission)
        messageTextView.text = resources.getString(R.string.no_permission_hint)
        yesButton.text = resources.getString(R.string.ok)
        // Hidden so only the single OK action remains.
        noButton.visibility = View.GONE

        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            dialog?.dismiss()
        }

        closeButton.setOnClickListener {
            Log.d(TAG, "close")
            dialog?.dismiss()
        }

        return builder.create()
    }
}
