/*
 * Asks the user to confirm an edit or delete of a repeating event and to choose whether it applies
 * to the current, after or all options. The constructor fixes the action, the event, the callback
 * and whether the current option is hidden, and onCreateDialog reads them to build the view. For
 * an edit, confirming passes the chosen Operate value to onDialogResult. For a delete, it calls
 * the activity-scoped EventViewModel directly. Every button then dismisses the dialog.
 */
package com.bradaza.meetingpost.ui.screens.main.event

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.Constants.ActionType
import com.bradaza.meetingpost.utils.Constants.FragmentType
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OperateEventDialog(
    private val fragmentType: FragmentType = FragmentType.MEETING,
    private val actionType: ActionType = ActionType.NONE,
    eventItem: EventItem? = null,
    private val modifiedRepeat: Boolean = false,
    private val onDialogResult: (Int) -> Unit = {}
) : Hilt_OperateEventDialog() {
    // This is set only when the constructor gets a non-null item, and the delete branch reads it,
    // so a delete dialog needs an item passed in.
    private lateinit var eventItem: EventItem
    init { if (eventItem != null) this.eventItem = eventItem }
    // Scoped to the activity, so the delete and the fields written below are seen by other screens
    // sharing this model.
    private val eventViewModel: EventViewModel by activityViewModels()

    companion object {
        private const val TAG = "RepeatEventDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_operate_event, null)
        builder.setView(view)

        val titleTextview = view.findViewById<TextView>(R.id.title_text_view)
        val radioGroup = view.findViewById<RadioGroup>(R.id.operate_radio_group)
        val yesButton = view.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = view.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = view.findViewById<ImageButton>(R.id.close_button)

        // Every action other than EDIT, NONE included, gets the delete title.
        val title = if(actionType==ActionType.EDIT) resources.getString(R.string.edit_event)
        else resources.getString(R.string.delete_event)

        titleTextview.text = title

        if (modifiedRepeat) {
            val currentRB = view.findViewById<RadioButton>(R.id.operate_current)
            currentRB.visibility = View.GONE
        }
        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            // checkedRadioButtonId is -1 when nothing is checked, which falls to CURRENT. For
            // example, with modifiedRepeat hiding operate_current and no choice made, CURRENT is
            // still sent.
            val selectedOption = when (radioGroup.checkedRadioButtonId) {
                R.id.operate_current -> Constants.Operate.CURRENT
                R.id.operate_after -> Constants.Operate.AFTER
                R.id.operate_all -> Constants.Operate.ALL
                else -> Constants.Operate.CURRENT
            }

            Log.d(TAG, "selectedOption: $selectedOption")
            if (actionType == ActionType.EDIT) {
                // 根據選擇的選項執行相應的操作
                onDialogResult(selectedOption)
            } else {
                // After the delete request, the cached modified date is cleared and the event's
                // room email becomes the selected room.
                eventViewModel.deleteEvent(fragmentType, eventItem, selectedOption)
                eventViewModel.modifiedDate = null
                eventViewModel.selectedRoomEmail = eventItem.eventEntity.resourceEmail
            }


            // Dismisses in both branches, after the callback or the view-model calls have run.
            dialog?.dismiss()
        }

        noButton.setOnClickListener {
            Log.d(TAG, "no")
            dialog?.dismiss()
        }

        closeButton.setOnClickListener {
            Log.d(TAG, "close")
            dialog?.dismiss()
        }

        return builder.create()
    }
}
