/*
 * Shows a confirmation dialog for deleting one event, built from a shared alert layout with yes,
 * no and close buttons. Its view models are injected from the MainActivity component at attach
 * time, so the dialog must be hosted by MainActivity. On yes it asks the event view model to
 * delete the event, then gives it the event's start as a Calendar and the event's room email, and
 * closes; no and close only dismiss.
 */
package com.bradaza.meetingpost.ui.main.event

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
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

class DeleteEventDialog(
    private val fragment: Int = 0,
    eventItem: EventItem? = null
) : DialogFragment() {
    /**
     * Set only when a non-null item is passed to the constructor; the yes handler reads it, so
     * callers that show this dialog must supply one.
     */
    private lateinit var eventItem: EventItem
    init { if (eventItem != null) this.eventItem = eventItem }

    @Inject
    lateinit var eventViewModel: EventViewModel
    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Injection happens here, before onCreate and onCreateDialog use the view models.
     */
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
        val builder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_alert, null)
        builder.setView(dialogView)

        val titleText: TextView = dialogView.findViewById(R.id.title_text_view)
        val messageText: TextView = dialogView.findViewById(R.id.message_text_view)
        val yesButton: MaterialButton = dialogView.findViewById(R.id.yes_button)
        val noButton: MaterialButton = dialogView.findViewById(R.id.no_button)
        val closeButton: ImageButton = dialogView.findViewById(R.id.close_button)

        titleText.text = resources.getString(R.string.delete_event)
        messageText.text = resources.getString(R.string.delete_hint)

        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            // The fragment value given to the constructor, 0 by default, is passed through
            // unchanged.
            eventViewModel.deleteEvent(
                fragment,
                eventItem,
                2
            )
            // calendar of the deleted event's start, in system time
            val modifiedEventItem = DateTimeConverter().stringISOToZonedDateTime(eventItem.eventEntity.start).let {
                DateTimeConverter().zonedDateTimeToSystem(
                    it
                )
            }.let {
                DateTimeConverter().zonedDateTimeToCalendar(
                    it
                )
            }
            // These two settings come after the delete call, so the view model receives the
            // deletion request before the calendar and room email of the deleted event.
            eventViewModel.settingModifiedCalendar(modifiedEventItem)
            eventViewModel.settingEventSelectedRoomEmail(eventItem.eventEntity.resourceEmail)
            // dialog is null before the dialog has been created, and in that case the safe call
            // does nothing.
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

    companion object {
        private const val TAG = "DeleteEventFragment"
    }

}
