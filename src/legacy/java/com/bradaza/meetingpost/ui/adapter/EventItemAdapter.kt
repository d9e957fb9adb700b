/*
 * RecyclerView adapter that lists EventItem rows, or a single placeholder row when the list is
 * empty, and routes row taps to dialogs. Assigning eventItems redraws the whole list. Each bound
 * row formats its start and end times, shows a month header by comparing with the previous item,
 * and toggles labels from the event's flags. It also shows the action button according to the
 * global account permissions and picks a background for disabled events. The action button opens a
 * bottom sheet whose edit and delete choices record selectedEventId before opening the matching
 * dialog.
 */
package com.bradaza.meetingpost.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.databinding.ListEventItemBinding
import com.bradaza.meetingpost.databinding.ListNoEventItemBinding
import com.bradaza.meetingpost.ui.main.event.AddEditEventDialog
import com.bradaza.meetingpost.ui.main.event.DeleteEventDialog
import com.bradaza.meetingpost.ui.main.event.EventDetailDialog
import com.bradaza.meetingpost.ui.main.event.OperateEventDialog
import com.bradaza.meetingpost.utils.DateTimeConverter
import com.bradaza.meetingpost.utils.GlobalVariables
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * fragment is passed unchanged to the edit, delete and operate dialogs, and only values 0 and 2
 * show month headers; type 0 formats times as HH:mm and any other value as MM-dd HH:mm.
 */
class EventItemAdapter(
    val fragment: Int,
    val type: Int,
    val context: Context,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Only assigning a new list reaches this setter, and notifyDataSetChanged then rebinds every
     * row without diffing.
     */
    var eventItems: List<EventItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * handleYearMonthText overwrites this with the text of the most recently bound header; the
     * header decision itself reads eventItems, not this field.
     */
    var yearMonthText = ""
    /**
     * Readable from outside but written only by the edit, delete and operate dialog methods, just
     * before each dialog is shown.
     */
    var selectedEventId: String? = null
        private set

    companion object {
        private const val HAVE_EVENT = 1
        private const val NO_EVENT = 0
        /**
         * Resolved once for the class and shared by every SimpleDateFormat this adapter creates.
         */
        private val locale: Locale = DateTimeConverter().getAppLocale()
        private const val TAG = "EventItemAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == HAVE_EVENT) {
            val binding = ListEventItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            EventItemViewHolder(binding)
        } else {
            val binding = ListNoEventItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NoEventViewHolder(binding)
        }
    }

    /**
     * The view type depends only on whether the list is empty, never on position, because an empty
     * list has exactly one row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (eventItems.isNullOrEmpty()) {
            NO_EVENT
        } else {
            HAVE_EVENT
        }
    }

    /**
     * For example, 0 items give 1 placeholder row of type NO_EVENT, while 5 items give 5 rows of
     * type HAVE_EVENT.
     */
    override fun getItemCount(): Int {
        return if (eventItems.isNullOrEmpty()) {
            1  // show the text at least
        } else {
            eventItems.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder row has no data to fill in; only event rows are bound.
        when (holder.itemViewType) {
            NO_EVENT -> {
                val viewHolder = holder as NoEventViewHolder
            }
            HAVE_EVENT -> {
                val eventItem = eventItems[position]
                val viewHolder = holder as EventItemViewHolder
                viewHolder.bind(eventItem, position)
            }
        }
    }

    // Entire Item click -> Detail Info
    private fun showEventDetailDialog(eventItem: EventItem) {
        Log.d(TAG, "點擊 event id = ${eventItem.eventEntity.eventId} 的 item")

        // Show Event Detail Dialog
        EventDetailDialog(eventItem)
            .show(fragmentManager, "Event Detail Dialog")
    }

    // Trigger action click -> bottom dialog - edit/delete
    private fun onEventItemClicked(eventItem: EventItem) {
        Log.d(TAG, "點擊 event id = ${eventItem.eventEntity.eventId} 的 item")

        // Show Edit / Delete Dialog
        val dialog = BottomSheetDialog(context)
        // The content view must be set before findViewById can find edit_button and delete_button;
        // the ?. calls leave a button that the layout lacks without a listener.
        dialog.setContentView(R.layout.dialog_bottom_sheet)
        dialog.show()

        // Edit button listener
        dialog.findViewById<Button>(R.id.edit_button)
            ?.setOnClickListener {
                // The sheet is dismissed first so it does not stay open under the next dialog.
                dialog.dismiss()
                showEditEventDialog(eventItem)
            }

        // Delete button listener
        dialog.findViewById<Button>(R.id.delete_button)
            ?.setOnClickListener {
                dialog.dismiss()
                // A repeat value of 0 gets the plain delete confirmation; any other value goes to
                // OperateEventDialog, the same rule handleLabel uses for the repeat label.
                if (eventItem.eventEntity.repeat == 0) {
                    showDeleteEventDialog(eventItem)
                } else {
                    showOperateEventDialog(eventItem)
                }
            }
    }

    private fun showEditEventDialog(eventItem: EventItem) {
        selectedEventId = eventItem.eventEntity.eventId

        AddEditEventDialog(
            fragment,
            1,
            eventItem,
            null
        ).show(fragmentManager, "EditEventDialog")
    }

    private fun showDeleteEventDialog(eventItem: EventItem) {
        selectedEventId = eventItem.eventEntity.eventId

        DeleteEventDialog(fragment, eventItem)
            .show(fragmentManager, "Delete Event Dialog")
    }

    // Delete recurrence event
    private fun showOperateEventDialog(eventItem: EventItem) {
        selectedEventId = eventItem.eventEntity.eventId

        OperateEventDialog(
            fragment,
            2,
            eventItem,
            false
        ) { }.show(fragmentManager, "Operate Event Dialog")
    }

    /**
     * The input carries a UTC offset, but neither formatter sets a time zone, so output is in the
     * device's default zone. For example, a value ending 15:00:00+08:00 prints 15:00 for type 0
     * only on a UTC+8 device.
     */
    private fun dateTimeFormat(type: Int, datetimeString: String): String {
        // datetimeString format = 2017-08-13T15:00:00+08:00
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", locale)
        // parse throws ParseException when the start of the string does not match the pattern; if
        // date were null, the calendar from getCurrentCalendar would be formatted unchanged.
        val date = dateFormat.parse(datetimeString)
        val calendar = DateTimeConverter().getCurrentCalendar()
        date?.let {
            calendar.time = date
        }
        val formatter: SimpleDateFormat = if (type == 0) {
            // HH:mm
            SimpleDateFormat("HH:mm", locale)
        } else {
            // MM-dd HH:mm
            SimpleDateFormat("MM-dd HH:mm", locale)
        }
        return formatter.format(calendar.time)
    }

    inner class EventItemViewHolder(private val binding: ListEventItemBinding) :
        ViewHolder(binding.root) {
        fun bind(eventItem: EventItem, position: Int) {
            // Setting the binding variable first lets the layout's own binding expressions use
            // this item; executePendingBindings at the end applies them right away, before a
            // recycled row is drawn.
            binding.eventItem = eventItem

            // Deal with transformed time
            binding.startTextView.text = dateTimeFormat(type, eventItem.eventEntity.start!!)
            // Both start and end must be non-null here, since !! throws NullPointerException
            // otherwise.
            binding.endTextView.text = dateTimeFormat(type, eventItem.eventEntity.end!!)

            // Set year month label text
            handleYearMonthText(position, eventItem)

            // Handle labels
            handleLabel(eventItem)

            // Handle action image button by event type
            handleEventType(eventItem)

            // Handle disable event by conflict
            handleDisableEvent(eventItem)

            // Entire Item listener -> Detail Info Dialog
            binding.eventItemLayout.setOnClickListener {
                // Both listeners are set again on every bind, so a recycled view always refers to
                // the item it currently shows.
                showEventDetailDialog(eventItem)
            }

            // Trigger action listener -> bottom dialog - edit/delete
            binding.actionImageButton.setOnClickListener {
                onEventItemClicked(eventItem)
            }

            binding.executePendingBindings()
        }

        // Handle different fragment and position
        private fun handleYearMonthText(position: Int, eventItem: EventItem) {
            // Only fragments 0 and 2 show month headers. A header appears on the first row, and
            // after that only when the month differs from the previous row's in the list. This
            // compares with the list itself, so it does not depend on the order rows are bound.
            if (fragment == 0 || fragment == 2) {
                if (position == 0) {
                    yearMonthText = DateTimeConverter()
                        .stringToYearMonthString(eventItem.eventEntity.start!!)
                    binding.yearMonthTextView.text = yearMonthText
                    binding.yearMonthTextView.visibility = View.VISIBLE
                } else {
                    val yearMonth = DateTimeConverter()
                        .stringToYearMonthString(eventItem.eventEntity.start!!)

                    val previousYearMonth = DateTimeConverter()
                        .stringToYearMonthString(eventItems[position - 1].eventEntity.start!!)

                    // compare
                    if (yearMonth != previousYearMonth) {
                        yearMonthText = yearMonth
                        binding.yearMonthTextView.text = yearMonthText
                        binding.yearMonthTextView.visibility = View.VISIBLE
                    } else {
                        // GONE must be set explicitly, because a recycled holder may still show a
                        // header from an earlier row.
                        binding.yearMonthTextView.visibility = View.GONE
                    }
                }
            } else {
                binding.yearMonthTextView.visibility = View.GONE
            }
        }

        // Handle labels
        private fun handleLabel(eventItem: EventItem) {
            // 全天 event
            if (eventItem.eventEntity.allDay) {
                // Each label is set both ways because holders are reused. labelLayout below is
                // hidden only when none of allDay, multiDay, a non-zero repeat or disable applies.
                binding.allDayLabel.visibility = View.VISIBLE
            } else {
                binding.allDayLabel.visibility = View.GONE
            }

            // 跨天 event
            if (eventItem.eventEntity.multiDay) {
                binding.multiDayLabel.visibility = View.VISIBLE
            } else {
                binding.multiDayLabel.visibility = View.GONE
            }

            // 重複 event
            if (eventItem.eventEntity.repeat != 0) {
                binding.repeatLabel.visibility = View.VISIBLE
            } else {
                binding.repeatLabel.visibility = View.GONE
            }

            // event conflict
            if (eventItem.eventEntity.disable) {
                binding.conflictLabel.visibility = View.VISIBLE
            } else {
                binding.conflictLabel.visibility = View.GONE
            }

            // Label Limitation
            if (!(eventItem.eventEntity.allDay || eventItem.eventEntity.multiDay
                        || (eventItem.eventEntity.repeat != 0) || eventItem.eventEntity.disable)
            ) {
                // don't show label
                binding.labelLayout.visibility = View.GONE
            } else {
                // show label
                binding.labelLayout.visibility = View.VISIBLE
            }
        }

        // Handle action image button by event type
        private fun handleEventType(eventItem: EventItem) {
            val allow = checkEditEventPermission(eventItem)
            // The button shows only for type 1 events that checkEditEventPermission allows, so a
            // user without permission cannot reach the edit or delete sheet.
            if (eventItem.eventEntity.type == 1 && allow) {
                binding.actionImageButton.visibility = View.VISIBLE
            } else {
                // Type != 1 OR not allowed edit event
                binding.actionImageButton.visibility = View.GONE
            }
        }

        // Check allowing to edit / delete event
        private fun checkEditEventPermission(eventItem: EventItem): Boolean {
            // For type 1, a user with calendar or setting permission equal to 1 may act on events
            // they created or on any event if their role is 99. Without either permission, only
            // role 99 is allowed. If accountPermData is null, every comparison is false and access
            // is denied. For example, calendar 1 and role 5 on another creator's event gives
            // false.
            return if (eventItem.eventEntity.type == 1) {
                // Calendar / setting permission -> only edit / delete own event
                // Role 99 permission -> all can edit / delete
                if (GlobalVariables.accountPermData?.calendar == 1
                    || GlobalVariables.accountPermData?.setting == 1) {
                    (GlobalVariables.loginAccount?.accountName == eventItem.eventEntity.creator)
                            || (GlobalVariables.accountPermData?.role == 99)
                } else GlobalVariables.accountPermData?.role == 99
            } else {
                false
            }
        }

        private fun handleDisableEvent(eventItem: EventItem) {
            // Disabled events, which handleLabel also marks with the conflict label, get a
            // separate background; both branches set one because the holder is reused.
            if (eventItem.eventEntity.disable) {
                binding.eventItemLayout.setBackgroundResource(R.drawable.list_disable_event_bg)
            } else {
                binding.eventItemLayout.setBackgroundResource(R.drawable.list_event_bg)
            }
        }
    }

    /**
     * The placeholder layout is static, so the binding is used only for its root view.
     */
    inner class NoEventViewHolder(binding: ListNoEventItemBinding) : ViewHolder(binding.root)
}
