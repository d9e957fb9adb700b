/*
 * Shows a full-screen dialog with the details of the event passed to its constructor. It binds the
 * event to the layout and sets the repeat text once from the event's repeat code. It then observes
 * two activity-scoped view models: each new room list refills the room fields, and each new
 * time-zone list reformats the start and end times in the event's zone. A listener set through
 * addOnDismissListener runs when the dialog is dismissed.
 */
package com.bradaza.meetingpost.ui.screens.main.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogEventDetailBinding
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.ui.adapters.bindCapacityText
import com.bradaza.meetingpost.ui.adapters.bindFacilitiesText
import com.bradaza.meetingpost.ui.adapters.formatToDatetime
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.EventUtil
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZoneId
import java.time.ZoneOffset
import android.content.DialogInterface

@AndroidEntryPoint
class EventDetailDialog(eventItem: EventItem? = null) : Hilt_EventDetailDialog() {
    private lateinit var eventItem: EventItem
    /**
     * The lateinit field is set only when an event is given. Built without one, the first read in
     * onViewCreated throws.
     */
    init { if (eventItem != null) this.eventItem = eventItem }

    companion object {
        private const val TAG = "EventDetailFragment"
    }

    private var _binding: DialogEventDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: DialogEventDetailBinding
        get() = _binding!!

    private val eventViewModel: EventViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogEventDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        binding.eventItem = eventItem
        Log.d(TAG, "eventItem:$eventItem")

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        setRepeatText()

        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) {
            Log.d(TAG, "allRooms: $it")
            // The room is looked up again on every change to the selected rooms. A null result
            // leaves the location and the other room fields empty.
            setRoomData(eventViewModel.findRoomByEventItem(eventItem, it))
        }

        mainViewModel.timeZoneEntities.observe(viewLifecycleOwner) {
            Log.d(TAG, "entities: $it")
            // update time zone
            val timezone = eventViewModel.getTimeZoneStringById(
                it,
                eventItem.eventEntity.timezone?.toIntOrNull() ?: 100
            )
            // only a "GMT+hh:mm" style prefix is parsed as an offset
            val gmtText = timezone.substringBefore(" ").takeIf { text -> text.startsWith("GMT") }
            // With "GMT+09:00 Tokyo", gmtText is "GMT+09:00", and "+09:00" becomes a fixed +09:00
            // zone. A malformed offset makes ZoneOffset.of throw, and the system zone is used
            // instead. When the event's timezone is missing or not a number, id 100 is looked up.
            val timezoneId: ZoneId = try {
                if (gmtText != null) {
                    ZoneId.of(
                        ZoneOffset.of(
                            gmtText.removePrefix("GMT")
                        ).id
                    )
                } else {
                    ZoneId.systemDefault()
                }
            } catch (e: Exception) {
                ZoneId.systemDefault()
            }
            binding.startTextView.formatToDatetime(
                eventItem.eventEntity.start,
                timezoneId
            )
            binding.endTextView.formatToDatetime(eventItem.eventEntity.end, timezoneId)
            binding.timeZoneTextView.text = timezone
        }
    }

    private fun setRoomData(roomEntity: RoomEntity?) {
        binding.locationTextView.text = roomEntity?.name
        binding.facilitiesTextView.bindFacilitiesText(roomEntity?.features)
        binding.capacityTextView.bindCapacityText(roomEntity?.capacity)
    }

    /**
     * Holds at most one listener, so a later call to addOnDismissListener replaces the earlier
     * one.
     */
    private var onDialogDismissListener: (() -> Unit)? = null

    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    private fun setRepeatText() {
        val localDateTime = DateTimeConverter().isoStringToZonedDateTime(eventItem.eventEntity.start)
            .toLocalDateTime()
        val repeatList = EventUtil().modifyRepeatText(requireContext(), localDateTime)
        // Maps the repeat code to an index in the list from modifyRepeatText. Code 4 uses index 1,
        // codes 1 to 3 use indices 2 to 4, and any other value, including null, uses index 0. The
        // list therefore needs at least five entries.
        binding.repeatTextView.text = when (eventItem.eventEntity.repeat) {
            1 -> repeatList[2]
            2 -> repeatList[3]
            3 -> repeatList[4]
            4 -> repeatList[1]
            else -> repeatList[0]
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to the full screen on every resume. While no dialog exists,
        // the safe calls skip this.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to let the view be
        // freed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d(TAG, "event detail dialog dismiss")
        // onDismiss runs for every dismissal, not only for the close button, and the listener runs
        // each time.
        onDialogDismissListener?.invoke()
    }
}
