/*
 * Builds a one-button alert telling the user they lack permission, reusing the shared two-button
 * alert layout with the second button hidden. The OK and close buttons both dismiss it. Every
 * dismissal, by those buttons or otherwise, runs the caller's optional listener from onDismiss.
 */
package com.bradaza.meetingpost.ui.main.event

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

    /**
     * Invoked once per dismissal; when it is null, nothing extra runs.
     */
    var isDismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        isDismissListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent because the AlertDialog builder attaches the view itself.
        val dialogView = inflater.inflate(R.layout.dialog_alert, null)
        dialogBuilder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.title_text_view)
        val messageTextView = dialogView.findViewById<TextView>(R.id.message_text_view)
        val yesButton = dialogView.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = dialogView.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = dialogView.findViewById<ImageButton>(R.id.close_button)

        titleTextView.text = resources.getString(R.string.no_permission)
        messageTextView.text = resources.getString(R.string.no_permission_hint)
        yesButton.text = resources.getString(R.string.ok)

        // Only the OK button is offered; the no button stays in the layout but takes no space.
        noButton.visibility = View.GONE

        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            dialog?.dismiss()
        }
        closeButton.setOnClickListener {
            Log.d(TAG, "close")
            dialog?.dismiss()
        }

        // The title, message and both click listeners are set before create(), so the built dialog
        // already carries them.
        return dialogBuilder.create()
    }

    companion object {
        private const val TAG = "NoPermissionDialog"
    }
}
