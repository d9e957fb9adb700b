/*
 * Lists events in a RecyclerView, or one placeholder row when there are none, and opens dialogs
 * for a tapped event. EventItemViewHolder.bind fills each row with times, a year-month header,
 * flag labels, a permission-gated action button and a background for disabled events. Tapping a
 * row opens a detail dialog. Tapping the action button opens a bottom sheet whose edit and delete
 * buttons lead to the edit, delete or operate dialogs. Before any of those three opens, the event
 * id goes to the optional onEventSelected callback, and edit also pushes EventArgs into the shared
 * EventViewModel.
 */
package com.bradaza.meetingpost.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogBottomSheetBinding
import com.bradaza.meetingpost.databinding.ListEventItemBinding
import com.bradaza.meetingpost.databinding.ListNoEventItemBinding
import com.bradaza.meetingpost.domain.model.feature.event.EventArgs
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.ui.screens.main.event.AddEditEventDialog
import com.bradaza.meetingpost.ui.screens.main.event.DeleteEventDialog
import com.bradaza.meetingpost.ui.screens.main.event.EventDetailDialog
import com.bradaza.meetingpost.ui.screens.main.event.OperateEventDialog
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDate

/**
 * fragmentType controls date formatting and whether month headers appear, and is forwarded to the
 * edit, delete and operate dialogs; when onEventSelected is null, selections are simply not
 * reported.
 */
class EventItemAdapter(
    private val context: Context,
    private val fragmentType: Constants.FragmentType,
    private val fragmentManager: FragmentManager,
    private val eventViewModel: EventViewModel,
    private val onEventSelected: ((String?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "EventItemAdapter"
        /**
         * getItemViewType picks one of these codes for the whole list, never per row, so a list
         * never mixes both kinds.
         */
        private const val NO_EVENT = 0
        private const val HAVE_EVENT = 1
    }

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged; adding to or removing
     * from the current list in place is not shown until the next assignment or notify call.
     */
    var eventItems = mutableListOf<EventItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only in bind when formatting start and end times, so a new value affects rows only once
     * they are bound again; setting it triggers no rebind.
     */
    var selectedDate: LocalDate? = null

    inner class EventItemViewHolder(private var binding: ListEventItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(eventItem: EventItem, position: Int) {
            binding.eventItem = eventItem
            binding.topicTextView.bindTruncateText(eventItem.eventEntity.summary)
            binding.startTextView.text = DateTimeConverter().dateTimeFormat(fragmentType, eventItem.eventEntity.start, selectedDate)
            binding.endTextView.text = DateTimeConverter().dateTimeFormat(fragmentType, eventItem.eventEntity.end, selectedDate)

            // 處理年月文字
            handleYearMonthText(position, eventItem)
            // 處理標籤
            handleLabel(eventItem)
            // 處理事件類別
            handleEventType(eventItem)
            // 處理失效事件
            handleDisableEvent(eventItem)

            // isClickable serves as a guard against repeated taps: it is cleared on the first tap
            // and restored only when the detail dialog is dismissed, so a fast double tap opens
            // one dialog.
            binding.eventItemLayout.setOnClickListener {
                if (binding.eventItemLayout.isClickable) {
                    binding.eventItemLayout.isClickable = false
                    showEventDetailDialog(eventItem) {
                        binding.eventItemLayout.isClickable = true
                    }
                }
            }

            binding.actionImageButton.setOnClickListener {
                if (binding.actionImageButton.isClickable) {
                    binding.actionImageButton.isClickable = false
                    // Same guard for the action button; the bottom sheet's dismiss listener
                    // restores it, which also happens when edit or delete closes the sheet.
                    onEventItemClicked(eventItem) {
                        binding.actionImageButton.isClickable = true
                    }
                }
            }

            // Forces the eventItem data-binding assignment to apply now rather than on the next
            // frame, so the row is complete before it is laid out.
            binding.executePendingBindings()
        }

        private fun handleYearMonthText(position: Int, eventItem: EventItem) {
            // Only MINE and SEARCH lists get month headers; other types hide the header explicitly
            // because a recycled holder may still show one from an earlier row.
            if (fragmentType == Constants.FragmentType.MINE || fragmentType == Constants.FragmentType.SEARCH) {
                val currentDate = DateTimeConverter().stringToYearMonthString(eventItem.eventEntity.start)
                if (position == 0) {
                    binding.yearMonthTextView.text = currentDate
                    binding.yearMonthTextView.visibility = View.VISIBLE
                } else {
                    val previousEventItem = eventItems[position - 1]
                    val previousDate = DateTimeConverter().stringToYearMonthString(previousEventItem.eventEntity.start)

                    // A header shows on the first row and wherever the year-month text differs
                    // from the row above. Rows starting in two different months each get a header,
                    // while a second row in the same month gets none. If the list is sorted by
                    // start, each month is headed once.
                    if (currentDate != previousDate) {
                        binding.yearMonthTextView.text = currentDate
                        binding.yearMonthTextView.visibility = View.VISIBLE
                    } else {
                        binding.yearMonthTextView.visibility = View.GONE
                    }
                }
            } else {
                binding.yearMonthTextView.visibility = View.GONE
            }
        }

        private fun handleLabel(eventItem: EventItem) {
            if (eventItem.eventEntity.allDay)
                binding.allDayLabel.visibility = View.VISIBLE
            else
                binding.allDayLabel.visibility = View.GONE

            if (eventItem.eventEntity.multiDay)
                binding.multiDayLabel.visibility = View.VISIBLE
            else
                binding.multiDayLabel.visibility = View.GONE

            if (eventItem.eventEntity.repeat != 0)
                binding.repeatLabel.visibility = View.VISIBLE
            else
                binding.repeatLabel.visibility = View.GONE

            if (eventItem.eventEntity.disable)
                binding.conflictLabel.visibility = View.VISIBLE
            else
                binding.conflictLabel.visibility = View.GONE

            // The label strip collapses only when none of the four flags holds; a single flag,
            // such as repeat = 2, keeps it visible.
            if (!eventItem.eventEntity.allDay && !eventItem.eventEntity.multiDay && eventItem.eventEntity.repeat == 0 && !eventItem.eventEntity.disable)
                binding.labelLayout.visibility = View.GONE
            else
                binding.labelLayout.visibility = View.VISIBLE
        }

        private fun handleEventType(eventItem: EventItem) {
            val editEvent = checkEditEventPermission(eventItem)
            if (eventItem.eventEntity.type == 1 && editEvent)
                binding.actionImageButton.visibility = View.VISIBLE
            else
                binding.actionImageButton.visibility = View.GONE
        }

        // 有行事曆或設定權限者可編輯自己建立的事件，role 99 可編輯全部
        private fun checkEditEventPermission(eventItem: EventItem): Boolean {
            return if (eventItem.eventEntity.type == 1) {
                // Null permission data fails both != 1 tests, and role is then null too, so the
                // result is false. Example: calendar = 1 and a login account name equal to creator
                // gives true; calendar = 0, setting = 0 and role = 5 gives false.
                if (GlobalVariables.accountPermData?.calendar != 1
                    && GlobalVariables.accountPermData?.setting != 1
                ) {
                    GlobalVariables.accountPermData?.role == 99
                } else
                    GlobalVariables.loginAccount?.accountName == eventItem.eventEntity.creator
                            || GlobalVariables.accountPermData?.role == 99
            } else
                false
        }

        private fun handleDisableEvent(eventItem: EventItem) {
            if (eventItem.eventEntity.disable)
                binding.eventItemLayout.setBackgroundResource(R.drawable.list_disable_event_bg)
            else
                binding.eventItemLayout.setBackgroundResource(R.drawable.list_event_bg)
        }
    }

    inner class NoEventViewHolder(binding: ListNoEventItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HAVE_EVENT -> {
                val binding = ListEventItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EventItemViewHolder(binding)
            }
            else -> {
                val binding = ListNoEventItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NoEventViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            eventItems.isNotEmpty() -> HAVE_EVENT
            else -> NO_EVENT
        }
    }

    override fun getItemCount(): Int {
        return when {
            // An empty list still reports one row so the placeholder layout appears instead of
            // blank space.
            eventItems.isEmpty() -> 1
            else -> eventItems.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HAVE_EVENT -> {
                val currentItem = eventItems[position]
                (holder as EventItemViewHolder).bind(currentItem, position)
            }
            // The placeholder has no data, so this branch binds nothing.
            NO_EVENT -> holder as NoEventViewHolder
        }
    }

    private fun showEventDetailDialog(eventItem: EventItem, onDialogDismiss: () -> Unit) {
        Log.d(TAG, "點擊 event id = ${eventItem.eventEntity.eventId} 的 item")
        val eventDetailDialog = EventDetailDialog(eventItem)
        // The caller's callback runs when the dialog closes, which makes the row tappable again.
        eventDetailDialog.addOnDismissListener(onDialogDismiss)
        eventDetailDialog.show(fragmentManager, "Event Detail Dialog")
    }

    private fun onEventItemClicked(eventItem: EventItem, onDialogDismiss: () -> Unit) {
        Log.d(TAG, "點擊 event id = ${eventItem.eventEntity.eventId} 的 item")
        val bottomSheetLayout = BottomSheetDialog(context)
        val bottomSheetBinding = DialogBottomSheetBinding.inflate(LayoutInflater.from(context))
        bottomSheetLayout.setContentView(bottomSheetBinding.root)
        // The sheet is shown directly on context, not through fragmentManager; any dismissal,
        // including by the edit and delete buttons, re-enables the action button.
        bottomSheetLayout.setOnDismissListener { onDialogDismiss() }
        bottomSheetLayout.show()

        bottomSheetBinding.editButton.setOnClickListener {
            bottomSheetLayout.dismiss()
            showEditEventDialog(eventItem)
        }
        bottomSheetBinding.deleteButton.setOnClickListener {
            bottomSheetLayout.dismiss()
            // Events with repeat == 0 go straight to the delete dialog; repeating ones go to the
            // operate dialog with the DELETE action.
            if (eventItem.eventEntity.repeat == 0) {
                showDeleteEventDialog(eventItem)
            } else {
                showOperateEventDialog(eventItem)
            }
        }
    }

    private fun setSelectedEventId(id: String?) {
        // With no callback the id is dropped; RoomItemAdapter passes one that stores it.
        onEventSelected?.invoke(id)
    }

    private fun showEditEventDialog(eventItem: EventItem) {
        setSelectedEventId(eventItem.eventEntity.eventId)
        val eventArgs = EventArgs(fragmentType, Constants.ActionType.EDIT, eventItem)
        // AddEditEventDialog is built with no arguments, so the action, fragment type and item
        // reach it only through the view model, which is why updateEventArgs runs before show.
        eventViewModel.updateEventArgs(eventArgs)
        val addEditEventDialog = AddEditEventDialog()
        addEditEventDialog.show(fragmentManager, "Edit Event")
    }

    private fun showDeleteEventDialog(eventItem: EventItem) {
        setSelectedEventId(eventItem.eventEntity.eventId)
        val deleteEventDialog = DeleteEventDialog(fragmentType, eventItem)
        deleteEventDialog.show(fragmentManager, "Delete Event Dialog")
    }

    private fun showOperateEventDialog(eventItem: EventItem) {
        setSelectedEventId(eventItem.eventEntity.eventId)
        val operateEventDialog = OperateEventDialog(fragmentType, Constants.ActionType.DELETE, eventItem, false) {}
        operateEventDialog.show(fragmentManager, "Operate Event Dialog")
    }
}
