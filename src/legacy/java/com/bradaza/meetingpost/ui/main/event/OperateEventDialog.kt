/*
 * Asks how far an edit or delete of an event should reach and acts on the answer. The type flag
 * picks the mode: 1 means edit, and any other value means delete. On confirm, the checked radio
 * button is turned into an option number. Edit mode only hands that number to onDialogResult.
 * Delete mode asks the event view model to delete, then records the event's start time and room
 * email there. Every button closes the dialog, and a framework-recreated instance dismisses itself
 * because its constructor arguments are gone.
 */
package com.bradaza.meetingpost.ui.main.event

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.DateTimeConverter
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class OperateEventDialog(
    private val fragment: Int = 0,
    private val type: Int = 0,
    eventItem: EventItem? = null,
    private val modifiedRepeat: Boolean = false,
    private val onDialogResult: (Int) -> Unit = {}
) : DialogFragment() {
    private lateinit var eventItem: EventItem
    // The event is set only when an item is passed; the delete path reads it, so an instance built
    // with the defaults would throw there.
    init { if (eventItem != null) this.eventItem = eventItem }

    @Inject
    lateinit var eventViewModel: EventViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_operate_event, null)
        dialogBuilder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.title_text_view)
        val operateRadioGroup = dialogView.findViewById<RadioGroup>(R.id.operate_radio_group)
        val yesButton = dialogView.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = dialogView.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = dialogView.findViewById<ImageButton>(R.id.close_button)

        // Any type other than 1 shows the delete title, matching the delete branch taken on
        // confirm.
        val title =
            if (type == 1) resources.getString(R.string.edit_event) else resources.getString(R.string.delete_event)
        titleTextView.text = title

        // When modifiedRepeat is true, the option for the current occurrence is hidden, leaving
        // the after and all choices.
        if (modifiedRepeat) {
            val radioButton = dialogView.findViewById<RadioButton>(R.id.operate_current)
            radioButton.visibility = View.GONE
        }

        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            // Maps the choice to a number: operate_after gives 1, operate_all gives 2, and
            // operate_current or no checked button gives 0.
            val selectedOption = when (operateRadioGroup.checkedRadioButtonId) {
                R.id.operate_after -> 1
                R.id.operate_all -> 2
                else -> 0
            }
            Log.d(TAG, "selectedOption: $selectedOption")

            if (type == 1) {
                onDialogResult(selectedOption)
            }
            else {
                // The fragment value and the option number are passed through unchanged.
                eventViewModel.deleteEvent(fragment, eventItem, selectedOption)

                // Setting the modified calendar
                val startTime = DateTimeConverter().stringISOToZonedDateTime(eventItem.eventEntity.start)
                val startTimeSystem = DateTimeConverter().zonedDateTimeToSystem(startTime)
                val modifiedCalendar = DateTimeConverter().zonedDateTimeToCalendar(startTimeSystem)
                eventViewModel.settingModifiedCalendar(modifiedCalendar)

                // The event's room email is stored after the delete call and the calendar update.
                eventViewModel.settingEventSelectedRoomEmail(eventItem.eventEntity.resourceEmail)
            }

            // Closes in both modes, after the callback or the view model calls have returned.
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

        return dialogBuilder.create()
    }

    companion object {
        private const val TAG = "RepeatEventDialog"
    }
}
