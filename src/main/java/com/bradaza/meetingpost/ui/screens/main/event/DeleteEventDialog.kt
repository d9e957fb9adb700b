/*
 * Asks the user to confirm deleting one event, using the dialog_alert layout with the delete title
 * and hint. Yes asks the activity-scoped EventViewModel to delete the event with Operate.ALL for
 * the given fragment type, clears modifiedDate, stores the event's resource email as
 * selectedRoomEmail and closes. No and the close icon only close. The event comes in through the
 * constructor, not fragment arguments, which is why a framework-recreated dialog dismisses itself.
 */
package com.bradaza.meetingpost.ui.screens.main.event

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteEventDialog(
    private val fragmentType: Constants.FragmentType = Constants.FragmentType.MEETING,
    eventItem: EventItem? = null) : Hilt_DeleteEventDialog(){
    /**
     * This is set only when a non-null item is given. The yes handler reads it, so the dialog must
     * be built with an item before yes can be pressed.
     */
    private lateinit var eventItem: EventItem
    init { if (eventItem != null) this.eventItem = eventItem }

    companion object {
        private const val TAG = "DeleteEventFragment"
    }

    /**
     * The view model is scoped to the host activity, so values set on yes stay visible to that
     * activity's other screens after this dialog closes.
     */
    private val eventViewModel : EventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.Custom_Dialog_Alert)
        val inflater = requireActivity().layoutInflater
        // A null parent is passed because the builder places the view into the dialog through
        // setView.
        val dialogView = inflater.inflate(R.layout.dialog_alert, null)
        builder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.title_text_view)
        val messageTextView = dialogView.findViewById<TextView>(R.id.message_text_view)
        val yesButton = dialogView.findViewById<MaterialButton>(R.id.yes_button)
        val noButton = dialogView.findViewById<MaterialButton>(R.id.no_button)
        val closeButton = dialogView.findViewById<ImageButton>(R.id.close_button)

        titleTextView.text = resources.getString(R.string.delete_event)
        messageTextView.text = resources.getString(R.string.delete_hint)

        yesButton.setOnClickListener {
            Log.d(TAG, "yes")
            // 在自訂的 OnclickListener 事件
            eventViewModel.deleteEvent(fragmentType, eventItem, Constants.Operate.ALL)
            eventViewModel.modifiedDate = null
            // This reads the same item passed to deleteEvent, so the selected room becomes the
            // deleted event's resource.
            eventViewModel.selectedRoomEmail = eventItem.eventEntity.resourceEmail
            dialog?.dismiss()

        }

        noButton.setOnClickListener {
            Log.d(TAG, "no")
            // 您可以在這裡添加自定義的取消按鈕事件
            dialog?.dismiss()
        }

        closeButton.setOnClickListener {
            Log.d(TAG, "close")
            // 您可以在這裡添加自定義的取消按鈕事件
            dialog?.dismiss()
        }

        return builder.create()
    }


}
