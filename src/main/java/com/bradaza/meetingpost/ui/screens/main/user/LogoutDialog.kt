/*
 * Asks the user to confirm logging out, in an alert dialog built from a shared alert layout. The
 * caller gets the answer through onDialogResult: 0 for yes and 1 for no. This is delivered before
 * the dialog is dismissed, and any dismissal then runs onDialogDismissListener.
 */
package com.bradaza.meetingpost.ui.screens.main.user

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.google.android.material.button.MaterialButton

class LogoutDialog(
    private val onDialogResult: (result: Int) -> Unit = {},
    private var onDialogDismissListener: (() -> Unit)? = null
) : DialogFragment() {
    companion object {
        private const val TAG = "LogoutDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val layoutInflater = requireActivity().layoutInflater
        // Inflated without a parent because the AlertDialog places the view through setView.
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_alert, null)

        builder.setView(dialogLayout)

        val title = dialogLayout.findViewById<TextView>(R.id.title_text_view)
        val message = dialogLayout.findViewById<TextView>(R.id.message_text_view)
        val yesButton = dialogLayout.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = dialogLayout.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = dialogLayout.findViewById<ImageButton>(R.id.close_button)
        // The close button is hidden. If the dialog closes without yes or no, no result is
        // reported and only the dismiss listener runs.
        closeButton.visibility = View.GONE

        title.text = this.resources.getString(R.string.logout)
        message.text = this.resources.getString(R.string.logout_hint)

        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            // The result is sent before dismiss, so it reaches the caller ahead of the dismiss
            // listener.
            onDialogResult(0)
            this.dialog?.dismiss()
        }

        noButton.setOnClickListener {
            Log.d(TAG, "no")
            onDialogResult(1)
            this.dialog?.dismiss()
        }

        return builder.create()
    }

    // Replaces the listener given to the constructor, if there was one.
    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissListener?.invoke()
    }




}
