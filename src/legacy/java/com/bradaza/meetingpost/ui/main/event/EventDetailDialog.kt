/*
 * Shows one meeting event full-screen and read-only. The item passed to the constructor is bound
 * to the layout and the repeat label is filled once. The room and time-zone rows are filled from
 * two LiveData streams on the main view model. Both view models are injected in onAttach, before
 * any view work. The binding lives only between onCreateView and onDestroyView, and a
 * framework-recreated instance closes because it lacks its event.
 */
package com.bradaza.meetingpost.ui.main.event

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.databinding.DialogEventDetailBinding
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.ui.setCapacityText
import com.bradaza.meetingpost.ui.setFacilitiesText
import com.bradaza.meetingpost.utils.DateTimeConverter
import com.bradaza.meetingpost.utils.EventUtil
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import javax.inject.Inject

class EventDetailDialog(eventItem: EventItem? = null) : DialogFragment() {
    private lateinit var eventItem: EventItem
    /**
     * The event is set only when one is passed; an instance built with the default null leaves it
     * uninitialized, and the first read in onViewCreated would throw.
     */
    init { if (eventItem != null) this.eventItem = eventItem }

    private var _binding: DialogEventDetailBinding? = null
    /**
     * Non-null accessor over the nullable backing field; it throws if used before inflation or
     * after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var eventViewModel: EventViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * The host must be MainActivity or the cast fails; injecting here fills both view models
     * before onCreate and before the observers in onViewCreated use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
    }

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

        val closeButton = binding.closeButton
        closeButton.setOnClickListener { dialog?.dismiss() }

        // Display the repeat text
        setRepeatText()

        // Display the room data
        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) { selectedRooms ->
            val room = eventViewModel.findRoomByEventItem(eventItem, selectedRooms)
            // Re-runs whenever the selected rooms change; when no room is found, the three room
            // rows receive null values.
            setRoomData(room)
        }

        // Display the time zone
        mainViewModel.timeZoneEntities.observe(viewLifecycleOwner) { entities ->
            Log.d(TAG, "entities: $entities")
            // A timezone string such as "3" picks index 3; null or non-numeric text such as "abc"
            // falls back to mainViewModel.taipeiIndex.
            val timeZoneIndex = eventItem.eventEntity.timezone?.toIntOrNull() ?: mainViewModel.taipeiIndex
            binding.timeZoneTextView.text = eventViewModel.getTimeZoneStringById(entities, timeZoneIndex)
        }
    }

    private fun setRoomData(roomEntity: RoomEntity?) {
        binding.locationTextView.text = roomEntity?.name
        val facilitiesTextView = binding.facilitiesTextView
        setFacilitiesText(facilitiesTextView, roomEntity?.features)
        val capacityTextView = binding.capacityTextView
        setCapacityText(capacityTextView, roomEntity?.capacity)
    }

    private fun setRepeatText() {
        val calendar = DateTimeConverter().stringToCalendar(eventItem.eventEntity.start)
        val texts = EventUtil().modifyRepeatText(requireContext(), calendar)
        // The event's repeat value selects the label from texts, which are built from the event's
        // start date.
        binding.repeatTextView.text = texts[eventItem.eventEntity.repeat]
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so the window fills the screen's width and height every time it is
        // shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        Log.d(TAG, "event detail dialog dismiss")
    }

    companion object {
        private const val TAG = "EventDetailFragment"
    }
}
