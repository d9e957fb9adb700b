/*
 * Shows a full-screen form for adding a calendar event (type 0) or editing one (type 1), prefilled
 * from an optional EventItem or, when adding, from a start Calendar. The date and time pickers
 * store their picks in separate date and time calendars. combineDateAndTime merges these picks
 * with the defaults into selectedStartCalendar and selectedEndCalendar, checks that start comes
 * before end, and, when adding, asks EventViewModel for free rooms, which arrive back through
 * LiveData observers. On save, the input is read and checked. Repeating edits go through
 * OperateEventDialog first. postEvent then builds a PutEventReq in the chosen time zone, hands it
 * to EventViewModel and closes the dialog.
 */
package com.bradaza.meetingpost.ui.main.event

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.entities.TimeZoneEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.request.PutEventReq
import com.bradaza.meetingpost.databinding.DialogAddEditEventBinding
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerDialog
import com.bradaza.meetingpost.ui.components.timepicker.TimePickerDialog
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.ui.setCapacityText
import com.bradaza.meetingpost.ui.setFacilitiesText
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.DateTimeConverter
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.EventUtil
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.DateTimeViewModel
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import javax.inject.Inject

/**
 * fragment is passed on unchanged to putEvent and OperateEventDialog. type 0 adds and type 1
 * edits, and edit mode needs eventItem. eventCalendar is read only when adding, to derive the
 * default start and end. None of these are saved to the Bundle.
 */
class AddEditEventDialog(
    private val fragment: Int = 0,
    private val type: Int = 0,
    private val eventItem: EventItem? = null,
    private val eventCalendar: Calendar = Calendar.getInstance()
) : DialogFragment() {

    companion object {
        private const val TAG = "AddEditEventFragment"
    }

    /**
     * Activity-scoped, so it is shared with the host activity and its other fragments. Here it
     * only formats dates and times for the text fields.
     */
    private val dateTimeViewModel: DateTimeViewModel by activityViewModels()
    /**
     * Filled by the injection in onAttach. It must not be touched before onAttach has run.
     */
    @Inject lateinit var mainViewModel: MainViewModel
    @Inject lateinit var eventViewModel: EventViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: DialogAddEditEventBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var fromTextField: TextInputLayout
    private lateinit var toTextField: TextInputLayout
    private lateinit var startTextField: TextInputLayout
    private lateinit var endTextField: TextInputLayout
    private lateinit var eventNameTextField: TextInputLayout
    private lateinit var descriptionTextField: TextInputLayout
    private lateinit var timezoneTextField: TextInputLayout
    private lateinit var eventCreatorTextField: TextInputLayout
    private lateinit var repeatTextField: TextInputLayout
    private lateinit var earlierTextField: TextInputLayout
    private lateinit var locationTextField: TextInputLayout
    private lateinit var allDayEventSwitch: MaterialSwitch
    private lateinit var fromTextView: AutoCompleteTextView
    private lateinit var toTextView: AutoCompleteTextView
    private lateinit var startTextView: AutoCompleteTextView
    private lateinit var endTextView: AutoCompleteTextView
    private lateinit var timezoneTextView: AutoCompleteTextView
    private lateinit var repeatTextView: AutoCompleteTextView
    private lateinit var earlierTextView: AutoCompleteTextView
    private lateinit var locationTextView: AutoCompleteTextView
    private lateinit var facilitiesTextView: TextView
    private lateinit var capacityTextView: TextView
    private lateinit var statusProgressBar: ProgressBar

    /**
     * fromCalendar and toCalendar hold picked dates, and startCalendar and endCalendar hold picked
     * times. null means the user has not picked that part. The default pair comes from
     * setDefaultCalendar, and the selected pair is the merged result from combineDateAndTime.
     */
    private var fromCalendar: Calendar? = null
    private var toCalendar: Calendar? = null
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    private var defaultStartCalendar: Calendar? = null
    private var defaultEndCalendar: Calendar? = null
    private var selectedStartCalendar: Calendar? = null
    private var selectedEndCalendar: Calendar? = null

    /**
     * Formatted text of the last picks. selectedStart and selectedEnd also feed checkAllDayEvent
     * and restore the time fields when the all-day switch is turned off.
     */
    private var selectedFrom: String? = null
    private var selectedTo: String? = null
    private var selectedStart: String? = null
    private var selectedEnd: String? = null
    private var eventName: String? = null
    private var description: String? = null

    /**
     * Assigned in setDefaultCalendar. In edit mode this happens only when eventItem is present.
     */
    private lateinit var defaultStartTime: String
    private lateinit var defaultEndTime: String

    /**
     * Indexes into option lists. selectedTimeZoneOption indexes timeZoneEntities and
     * timeZoneOptions. selectedRepeat indexes the repeat labels. selectedEarlier indexes the
     * minute options, so it equals the minute count. selectedLocation indexes availableRoom and
     * roomNameList. null means nothing chosen yet.
     */
    private var selectedTimeZoneOption: Int? = null
    private var selectedRepeat: Int? = null
    private var selectedEarlier: Int? = null
    private var selectedLocation: Int? = null
    private var allDay = false

    /**
     * timeZoneEntities and timeZoneOptions are parallel lists: the same index names the same zone
     * in both.
     */
    private var timeZoneEntities: List<TimeZoneEntity> = emptyList()
    private var timeZoneOptions: List<String> = emptyList()
    private lateinit var selectedTimeZoneEntity: TimeZoneEntity
    /**
     * availableRoom is assigned only when a non-empty room list arrives in add mode. roomNameList
     * is built from the same list, so indexes match.
     */
    private lateinit var availableRoom: List<RoomEntity>
    private var roomNameList: List<String> = emptyList()

    private lateinit var errorMsgEventNameEmpty: String
    private lateinit var errorMsgEndTime: String
    private lateinit var errorMsgSameTime: String
    private lateinit var errorMsgNoSelectRoom: String

    /**
     * Called from onDismiss, so it runs on every close: cancel, save, or dismissal on recreation.
     */
    var isDismissListener: (() -> Unit)? = null

    // from MainActivity
    override fun onAttach(context: Context) {
        // The injection after this call fills mainViewModel and eventViewModel before any view
        // code runs. The cast means the host activity has to be MainActivity.
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
        // A DialogFragment style has to be set before its dialog is created, which happens after
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen_BottomToTop)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = DialogAddEditEventBinding.inflate(inflater, container, false)
        // Views are wired in onViewCreated, not here, so binding is complete before init reads it.
        return binding.root
    }

    /**
     * init runs before any observer or listener is attached, because they all use the lateinit
     * views and default calendars that init sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions in the layout follow LiveData. The layout can read
        // eventItem to prefill fields.
        binding.lifecycleOwner = this
        binding.eventItem = eventItem
        init()

        val titleTextView = binding.titleTextView
        // Only 0 and 1 are handled. Any other type leaves the title and the facilities section as
        // the layout sets them.
        when (type) {
            0 -> {
                titleTextView.setText(R.string.add_event)
                // The creator name comes back through the eventCreator observer below, which
                // writes it into eventCreatorTextField.
                eventViewModel.getEventCreator_2()
                hideFacilitiesAndCapacity()
            }
            1 -> {
                titleTextView.setText(R.string.edit_event)
                // The room is fixed when editing. The room is fetched by its email only to show
                // its name, facilities and capacity through the roomEntity observer.
                locationTextField.isEnabled = false
                eventItem?.let {
                    eventViewModel.getRoomByEmail(eventItem.eventEntity.resourceEmail)
                }
            }
        }

        // The message is reset to "" after it is shown, and empty values are skipped. Otherwise
        // the same error would show again whenever the LiveData replays it to a new observer.
        eventViewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            Log.d(TAG, "Add / Edit Event errorMessage: $errorMsg")
            if(errorMsg.isNotEmpty()) {
                ErrorHandling(requireContext()).showErrorMessage(binding.root, errorMsg)
                eventViewModel.setEventErrorMessage("")
            }
        }

        eventViewModel.eventCreator.observe(viewLifecycleOwner) { creator ->
            eventCreatorTextField.editText?.setText(creator)
        }

        // selectedTimeZoneOption is first set here, through setTimeZoneOption. getAvailableRoom
        // indexes timeZoneEntities with it, so it must run after setTimeZoneOption.
        mainViewModel.timeZoneEntities.observe(viewLifecycleOwner) { entities ->
            timeZoneEntities = entities
            timeZoneOptions = mainViewModel.getTimeZoneOptions()
            setTimeZoneOption()
            getAvailableRoom()
        }

        // Only edit mode uses this result. The add path gets rooms through availableRoomEntities.
        eventViewModel.roomEntity.observe(viewLifecycleOwner) { roomEntity ->
            if(type == 1) {
                locationTextView.setText(roomEntity.name, false)
                setFacilitiesAndCapacity(roomEntity)
            }
        }

        // Each new room list keeps the earlier choice, matched by resourceEmail. For example, a
        // room chosen at index 2 that now sits at index 0 becomes selectedLocation 0. A room that
        // is no longer listed makes it null, and the field is left blank. availableRoom is read
        // only when selectedLocation is non-null, which can only happen after availableRoom has
        // been assigned.
        eventViewModel.availableRoomEntities.observe(viewLifecycleOwner) { roomEntities ->
            // update room option whenever time or timezone is changed for add event
            if(type == 0) {
                Log.d(TAG, "roomEntities: $roomEntities")
                if (roomEntities != null && roomEntities.isNotEmpty()) {
                    val previousEmail = selectedLocation?.let { availableRoom[it].resourceEmail }
                    availableRoom = roomEntities
                    selectedLocation = roomEntities.indexOfFirst { it.resourceEmail == previousEmail }
                        .takeIf { it >= 0 }
                    roomNameList = eventViewModel.getRoomNames(roomEntities)
                    setLocationOption()
                } else {
                    Log.d(TAG, "no available room")
                    setNoAvailableRoom()
                }
            }
        }

        // ERROR clears the room choice just like an empty list, so a failed lookup blocks saving
        // in add mode.
        eventViewModel.availableRoomStatus.observe(viewLifecycleOwner) { status ->
            if(type == 0) {
                when (status) {
                    Constants.ApiStatus.LOADING -> {
                        statusProgressBar.visibility = View.VISIBLE
                    }
                    Constants.ApiStatus.ERROR -> {
                        statusProgressBar.visibility = View.GONE
                        setNoAvailableRoom()
                    }
                    Constants.ApiStatus.DONE -> {
                        statusProgressBar.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }

        // In touch mode the first tap only focuses the field. performClick makes that same tap
        // open the picker.
        fromTextView.setOnFocusChangeListener { v, hasFocus ->
            if (fromTextView.isInTouchMode && hasFocus) {
                v.performClick()
            }
        }
        fromTextView.setOnClickListener {
            // The picker opens at the merged start if there is one, otherwise at the default
            // start.
            showDatePickerDialog(0, selectedStartCalendar ?: defaultStartCalendar!!)
        }

        toTextView.setOnFocusChangeListener { v, hasFocus ->
            if (toTextView.isInTouchMode && hasFocus) {
                v.performClick()
            }
        }
        toTextView.setOnClickListener {
            showDatePickerDialog(1, selectedEndCalendar ?: defaultEndCalendar!!)
        }

        startTextView.setOnFocusChangeListener { v, hasFocus ->
            if (startTextView.isInTouchMode && hasFocus) {
                v.performClick()
            }
        }
        startTextView.setOnClickListener {
            showTimePickerDialog(0, selectedStartCalendar ?: defaultStartCalendar!!)
        }

        endTextView.setOnFocusChangeListener { v, hasFocus ->
            if (endTextView.isInTouchMode && hasFocus) {
                v.performClick()
            }
        }
        endTextView.setOnClickListener {
            showTimePickerDialog(1, selectedEndCalendar ?: defaultEndCalendar!!)
        }

        // This runs before the switch listener below is attached, so prefilling the switch does
        // not overwrite the time fields with 00:00 and 23:59.
        if(eventItem != null) {
            allDay = eventItem.eventEntity.allDay
            setAllDaySwitch()
        }

        // Toggling the switch only changes allDay and the time text. The selected calendars are
        // recomputed later by combineDateAndTime, at the latest inside checkUserInput on save.
        // setAllDaySwitch also triggers this listener when the checked state changes.
        allDayEventSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                allDay = true
                startTextField.isEnabled = false
                endTextField.isEnabled = false
                startTextView.setText("00:00")
                endTextView.setText("23:59")
            }
            else {
                allDay = false
                startTextField.isEnabled = true
                endTextField.isEnabled = true

                // use switch to edit, need to reset the text when switch is unchecked
                val startText = selectedStart ?: defaultStartTime
                // With no time picked, the defaults from setDefaultCalendar are restored.
                val endText = selectedEnd ?: defaultEndTime
                startTextView.setText(startText)
                endTextView.setText(endText)
                Log.d(TAG, "allDayEventSwitch startText: $startText, endText: $endText")
            }
        }

        // Marks the event flow as cancelled in the view model before closing. The close then runs
        // isDismissListener through onDismiss.
        binding.cancelButton.setOnClickListener {
            eventViewModel.settingEventStatus(Constants.EventStatus.CANCELLED)
            dialog?.dismiss()
        }

        // Save does nothing until a time zone is selected. getUserInput has to run first, because
        // checkUserInput validates the fields it fills.
        binding.saveButton.setOnClickListener {
            if (selectedTimeZoneOption == null) return@setOnClickListener
            getUserInput()
            if (checkUserInput()) {

                // type == edit
                if (type != 0) {
                    // 原本是重複和改動後是重複，要選擇保留還是刪除重複事件
                    if (!(eventItem?.eventEntity?.repeat == 0 ||
                                selectedRepeat == 0)) {
                        // Both the old and the new repeat value are non-zero here. For example,
                        // old 1 and new 1 gives modifiedRepeat false, and old 1 and new 2 gives
                        // true. OperateEventDialog receives this flag and calls postEvent with the
                        // chosen operate.
                        Log.d(TAG, "repeat event")
                        val modifiedRepeat = if (eventItem?.eventEntity?.repeat != selectedRepeat) {
                            Log.d(TAG, "有修改 repeat")
                            true
                        } else {
                            Log.d(TAG, "無修改 repeat")
                            false
                        }
                        showRepeatEventDialog(modifiedRepeat)
                        return@setOnClickListener
                    }
                }
                // 改不重複事件 or 新增事件
                Log.d(TAG, "not repeat event")
                // Add, or an edit where either the old or the new repeat is 0. A null operate
                // becomes 2 in postEvent.
                postEvent(null)
            }
        }
    }

    /**
     * Clears the dropdown adapter and the selection. In add mode checkUserInput then flags the
     * location field, and saving stops.
     */
    private fun setNoAvailableRoom() {
        val noAvailableRoom = resources.getString(R.string.no_room_text)
        locationTextView.setAdapter(null)
        locationTextView.setText(noAvailableRoom, false)
        selectedLocation = null

        hideFacilitiesAndCapacity()
    }

    /**
     * operate is null on the direct save path and the value picked in OperateEventDialog on the
     * repeat path. The merged start and end, or the defaults, are read as local times in the
     * selected zone. handlePutDateTime then turns them into the request strings, taking allDay
     * into account.
     */
    private fun postEvent(operate: Int?) {
        val timezoneId = selectedTimeZoneEntity.id
        val timezone = selectedTimeZoneEntity.timezone


        val selectedStartDatetime = DateTimeConverter().calendarToLocalToZonedDateTime(
            selectedStartCalendar ?: defaultStartCalendar!!, timezone)
        val selectedEndDatetime   = DateTimeConverter().calendarToLocalToZonedDateTime(
            selectedEndCalendar ?: defaultEndCalendar!!, timezone
        )

        val (startText, endText) = eventViewModel.handlePutDateTime(
            selectedStartDatetime, selectedEndDatetime, allDay)

        Log.d(TAG, "startFormat: $startText, endFormat:$endText")

        // Edit: values left unset fall back to the stored event fields. Those fields are read with
        // !!, so they must be present.
        if (type == 1) {

            // Returns without dismissing when there is no event to edit.
            eventItem ?: return

            // edit original event
            val response = PutEventReq(
                subject = eventItem.eventEntity.start, // this is the original start text which is used to find the event
                operate = operate ?: 2,
                json = PutEventReq.EventJson(
                    gid = GlobalVariables.loginAccount?.teamId.toString(),
                    resource = eventItem.eventEntity.resourceEmail,
                    recurringId = eventItem.eventEntity.eventId,
                    start = startText,
                    end = endText,
                    recurring = selectedRepeat ?: eventItem.eventEntity.repeat!!,
                    earlier = selectedEarlier ?: eventItem.eventEntity.earlier!!,
                    summary = eventName ?: eventItem.eventEntity.summary!!,
                    description = description ?: eventItem.eventEntity.description!!,
                    organizer = eventItem.eventEntity.organizer!!,
                    timezone = timezoneId
                )
            )

            // In putEvent the second argument is 1 for edit and 0 for add, matching type.
            Log.d(TAG, "edit request: $response")
            eventViewModel.putEvent(fragment, 1, eventItem, response, allDay)
            // The new start is converted to the system zone and stored as a Calendar in the view
            // model, together with the room's email.
            val systemDateTime = DateTimeConverter().zonedDateTimeToSystem(selectedStartDatetime)
            var modifiedCalendar = DateTimeConverter().zonedDateTimeToCalendar(systemDateTime)

            eventViewModel.settingModifiedCalendar(modifiedCalendar)
            eventViewModel.settingEventSelectedRoomEmail(eventItem.eventEntity.resourceEmail)


        } else {

            // Add: checkUserInput has already failed when selectedLocation is null, so the !! here
            // holds on the save path.
            val selectedRoom = availableRoom[selectedLocation!!]

            // create an event => set subject to start
            val response = PutEventReq(
                subject = startText,
                operate = 2,
                json = PutEventReq.EventJson(
                    gid = GlobalVariables.loginAccount?.teamId.toString(),
                    resource = selectedRoom.resourceEmail,
                    recurringId = "",
                    start = startText,
                    end = endText,
                    recurring = selectedRepeat ?: 0,
                    earlier = selectedEarlier ?: 0,
                    summary = eventName ?: "",
                    description = description ?: "",
                    organizer = "",
                    timezone = timezoneId
                )
            )

            // New events have no recurringId or organizer, and unset repeat and reminder values
            // default to 0.
            Log.d(TAG, "add request: $response")
            eventViewModel.putEvent(fragment, 0, eventItem, response, allDay)
            val systemDateTime = DateTimeConverter().zonedDateTimeToSystem(selectedStartDatetime)
            val modifiedCalendar = DateTimeConverter().zonedDateTimeToCalendar(systemDateTime)

            eventViewModel.settingModifiedCalendar(modifiedCalendar)
            eventViewModel.settingEventSelectedRoomEmail(selectedRoom.resourceEmail)


        }
        // Closes the dialog on both paths, which also runs isDismissListener.
        dialog?.dismiss()
    }

    /**
     * Reached only from the edit branch of the save button. The child dialog's callback passes the
     * chosen operate straight to postEvent.
     */
    private fun showRepeatEventDialog(itemModifyRepeat: Boolean) {
        OperateEventDialog(fragment, type, eventItem!!, itemModifyRepeat) { operate ->
            Log.d(TAG, "onDialogResult: $operate")
            postEvent(operate)
        }.show(childFragmentManager, "Repeat Event Dialog")
    }

    /**
     * Enables the time fields only when not all-day. The text itself is set by the switch
     * listener, which fires when isChecked actually changes.
     */
    private fun setAllDaySwitch() {
        allDayEventSwitch.isChecked = allDay
        if(allDay) {
            startTextField.isEnabled = false
            endTextField.isEnabled = false
        }
        else {
            startTextField.isEnabled = true
            endTextField.isEnabled = true
        }
    }

    /**
     * Order matters: the views are cached first, because setEarlierOption and setDefaultCalendar,
     * through setRepeatOption, write to them.
     */
    private fun init() {
        eventNameTextField      = binding.eventNameTextField
        eventCreatorTextField   = binding.eventCreatorTextField
        descriptionTextField    = binding.descriptionTextField
        fromTextField           = binding.fromTextField
        toTextField             = binding.toTextField
        startTextField          = binding.startTextField
        endTextField            = binding.endTextField
        timezoneTextField       = binding.timezoneTextField
        allDayEventSwitch       = binding.allDayEventSwitch
        repeatTextField         = binding.repeatTextField
        earlierTextField        = binding.earlierTextField
        locationTextField       = binding.locationTextField
        fromTextView            = binding.fromTextView
        toTextView              = binding.toTextView
        startTextView           = binding.startTextView
        endTextView             = binding.endTextView
        timezoneTextView        = binding.timezoneTextView
        repeatTextView          = binding.repeatTextView
        earlierTextView         = binding.earlierTextView
        facilitiesTextView      = binding.facilitiesTextView
        capacityTextView        = binding.capacityTextView
        locationTextView        = binding.locationTextView
        statusProgressBar       = binding.statusProgressBar

        // The error strings are loaded once, so that validateInput and checkSelectedDatetime can
        // compare and assign them without resource lookups.
        errorMsgEventNameEmpty = resources.getString(R.string.error_event_name_empty)
        errorMsgEndTime = resources.getString(R.string.error_end_time)
        errorMsgSameTime = resources.getString(R.string.error_same_time)
        errorMsgNoSelectRoom = resources.getString(R.string.error_no_select_room)

        setEarlierOption()
        setDefaultCalendar()
    }

    /**
     * Edit parses the stored start and end strings. Add derives a start and end pair from
     * eventCalendar. Either way the default time strings are set, which the all-day switch later
     * relies on.
     */
    private fun setDefaultCalendar() {
        if(type == 1) {

            if (eventItem != null) {
                defaultStartCalendar = DateTimeConverter().stringToLocalDateTimeCalendar(eventItem.eventEntity.start)
                defaultEndCalendar = DateTimeConverter().stringToLocalDateTimeCalendar(eventItem.eventEntity.end)
                defaultStartTime = DateTimeConverter().calendarToTimeString(defaultStartCalendar!!)
                defaultEndTime = DateTimeConverter().calendarToTimeString(defaultEndCalendar!!)
                Log.d(TAG, "defaultStartTime: ${defaultStartTime}, defaultEndTime: ${defaultEndTime}")
            }

        } else {
            val defaultCalendar = DateTimeConverter().getDefaultCalendar(eventCalendar)
            defaultStartCalendar = defaultCalendar.first
            defaultEndCalendar = defaultCalendar.second
            defaultStartTime = DateTimeConverter().calendarToTimeString(defaultStartCalendar!!)
            defaultEndTime = DateTimeConverter().calendarToTimeString(defaultEndCalendar!!)
        }

        // set textView
        fromTextView.setText(dateTimeViewModel.getDateFormat(defaultStartCalendar!!))
        toTextView.setText(dateTimeViewModel.getDateFormat(defaultEndCalendar!!))
        startTextView.setText(defaultStartTime)
        endTextView.setText(defaultEndTime)

        // initialize option
        setRepeatOption(defaultStartCalendar!!)
    }

    /**
     * Repeat and reminder values the user never changed are taken from the stored event. In add
     * mode they stay null, and postEvent uses 0.
     */
    private fun getUserInput() {
        eventName = eventNameTextField.editText?.text.toString()
        description = descriptionTextField.editText?.text.toString()
        selectedRepeat = selectedRepeat ?: eventItem?.eventEntity?.repeat
        selectedEarlier = selectedEarlier ?: eventItem?.eventEntity?.earlier
        // selectedTimeZoneOption is set only once the time-zone list has arrived; until then the
        // save button does nothing.
        selectedTimeZoneEntity = timeZoneEntities[selectedTimeZoneOption!!]
        Log.d(TAG, "selectedTimeZoneEntity: $selectedTimeZoneEntity")
    }

    /**
     * Each check records its result as an error flag on its field, and the return value reads
     * those flags. combineDateAndTime sets the flags on the to and end fields. The location is
     * checked only when adding.
     */
    private fun checkUserInput(): Boolean {
        validateInput(eventNameTextField, eventName)

        Log.d(TAG, "location: $selectedLocation")
        if(type == 0) {
            validateInput(locationTextField, selectedLocation)
        }

        combineDateAndTime()

        return (!eventNameTextField.isErrorEnabled && !toTextField.isErrorEnabled
                && !endTextField.isErrorEnabled && !locationTextField.isErrorEnabled
                )
    }

    /**
     * null makes input.toString() the text "null", so the null case is tested separately. For
     * example, selectedLocation 0 gives "0" and passes. Fields other than the event name and
     * location get the error flag with no message.
     */
    private fun validateInput(textField: TextInputLayout, input: Any?) {
        if(TextUtils.isEmpty(input.toString()) || input == null) {
            val errorMsg = when(textField) {
                eventNameTextField -> errorMsgEventNameEmpty
                locationTextField -> errorMsgNoSelectRoom
                else -> null
            }
            textField.error = errorMsg
            textField.isErrorEnabled = true
        }
        else {
            textField.isErrorEnabled = false
        }
    }

    /**
     * Runs every time the time-zone list arrives. An existing selection is kept through the elvis
     * operator. In edit mode the stored timezone is an entity id, parsed to Int and mapped to an
     * option index. When it is empty, the index from getTaipeiIndex is used.
     */
    private fun setTimeZoneOption() {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            timeZoneOptions
        )
        timezoneTextView.setAdapter(adapter)

        if (type == 1) {

            if (eventItem != null) {
                Log.d(TAG, "timezone: ${eventItem.eventEntity.timezone}")
                Log.d(TAG, "eventEntity: ${eventItem.eventEntity}")

                val timezone = eventItem.eventEntity.timezone

                if(!timezone.isNullOrEmpty()) {
                    selectedTimeZoneOption = selectedTimeZoneOption ?:
                                eventViewModel.findOptionById(timeZoneEntities, timezone.toInt())
                } else {
                    selectedTimeZoneOption = mainViewModel.getTaipeiIndex()
                }
            }
        } else {
            selectedTimeZoneOption = selectedTimeZoneOption ?: mainViewModel.getTaipeiIndex()
        }
        // The chosen index has to be valid in timeZoneOptions, or this throws.
        timezoneTextView.setText(timeZoneOptions[selectedTimeZoneOption!!], false)

        // The chosen position indexes both parallel lists. The room query that follows does
        // anything only in add mode.
        timezoneTextView.setOnItemClickListener { _, _, position, _ ->
            Log.d(TAG, "selected timezone: ${timeZoneOptions[position]}")
            selectedTimeZoneOption = position

            // reload available room whenever timezone is changed
            getAvailableRoom()
        }
    }

    // set repeat string and repeat option
    private fun setRepeatOption(startCalendar: Calendar) {

        // Rebuilt on every valid date or time change. Setting the item click listener again
        // replaces the previous one.
        val repeats = EventUtil().modifyRepeatText(requireContext(), startCalendar)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line, repeats)

        repeatTextView.setAdapter(adapter)
        if (type == 1) {

            if (eventItem != null) {
                // In edit mode the stored repeat value is used directly as an index into the
                // labels, so it has to be in range.
                val repeat = selectedRepeat ?: eventItem.eventEntity!!.repeat!!
                repeatTextView.setText(repeats[repeat], false)
            }
        } else {
            repeatTextView.setText(repeats[selectedRepeat ?: 0], false)
        }

        repeatTextView.setOnItemClickListener { _, _, position, _ ->
            selectedRepeat = position
        }
    }

    /**
     * Option i is "i mins", and option 0 is the no-reminder text, so the clicked position is the
     * minute count. For example, picking "15 mins" gives selectedEarlier 15. The stored earlier
     * value is used as an index, so it must be between 0 and 99.
     */
    private fun setEarlierOption() {
        val minuteOptions = generateMinuteOptions()
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line, minuteOptions
        )

        earlierTextView.setAdapter(adapter)

        val earlier = eventItem?.eventEntity?.earlier ?: 0
        earlierTextView.setText(minuteOptions[earlier], false)

        earlierTextView.setOnItemClickListener { _, _, position, _ ->
            selectedEarlier = position
        }
    }

    private fun setLocationOption() {
        Log.d(TAG, "set location option")

        // A new adapter is set for each room list, so the dropdown shows only the latest results.
        val adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_dropdown_item_1line, roomNameList)
        locationTextView.setAdapter(adapter)

        // The previously chosen room is shown again when it is still in the new list.
        if(selectedLocation != null) {
            locationTextView.setText(roomNameList[selectedLocation!!], false)
            setFacilitiesAndCapacity(availableRoom[selectedLocation!!])
        } else {
            locationTextView.setText("", false)
        }

        // Clicking a room updates the facilities and capacity first, then records the index used
        // by postEvent.
        locationTextView.setOnItemClickListener { _, _, position, _ ->
            setFacilitiesAndCapacity(availableRoom[position])
            selectedLocation = position
        }
    }

    /**
     * Only add mode reveals the section. In edit mode the visibility stays as the layout defines
     * it.
     */
    private fun setFacilitiesAndCapacity(roomEntity: RoomEntity?) {
        Log.d(TAG, "roomEntity: $roomEntity")
        setFacilitiesText(facilitiesTextView, roomEntity?.features)
        setCapacityText(capacityTextView, roomEntity?.capacity)

        if (type == 0) {
            showFacilitiesAndCapacity()
        }
    }

    /**
     * showFacilitiesAndCapacity and hideFacilitiesAndCapacity toggle the same five views.
     */
    private fun showFacilitiesAndCapacity() {
        binding.facilitiesLayout.visibility = View.VISIBLE
        binding.dividerFive.visibility = View.VISIBLE
        binding.capacityImage.visibility = View.VISIBLE
        binding.capacityTitle.visibility = View.VISIBLE
        binding.capacityTextView.visibility = View.VISIBLE
    }

    private fun hideFacilitiesAndCapacity() {
        binding.facilitiesLayout.visibility = View.GONE
        binding.dividerFive.visibility = View.GONE
        binding.capacityImage.visibility = View.GONE
        binding.capacityTitle.visibility = View.GONE
        binding.capacityTextView.visibility = View.GONE
    }

    /**
     * Returns 100 entries, for indexes 0 to 99. setEarlierOption relies on index i meaning i
     * minutes.
     */
    private fun generateMinuteOptions(): Array<String> {
        val options = mutableListOf<String>()
        val minutes = resources.getString(R.string.mins)

        // Generate 0 - 99 mins
        val noBeforehandOption = resources.getString(R.string.no_beforehand)
        options.add(noBeforehandOption)

        for (i in 1..99) {
            val minuteOption = "$i $minutes"
            options.add(minuteOption)
        }

        return options.toTypedArray()
    }

    /**
     * Inside this method the parameter type shadows the class property. Here 0 is the from-date
     * picker and 1 the to-date picker.
     */
    private fun showDatePickerDialog(type: Int, defaultCalendar: Calendar?) {
        Log.d(TAG, "defaultCalendar: ${defaultCalendar?.time}")
        if (type == 0) {
            // Each pick stores only the date part, then re-merges. The merge checks the order,
            // re-queries rooms and rebuilds the repeat labels.
            val datePickerDialog = DatePickerDialog(defaultCalendar) { calendar ->
                fromCalendar = calendar
                Log.d(TAG, "fromCalendar: ${fromCalendar?.time}")
                selectedFrom = dateTimeViewModel.getDateFormat(calendar)
                fromTextView.setText(selectedFrom)

                combineDateAndTime()
            }
            datePickerDialog.show(parentFragmentManager, "Date Picker Dialog")
        } else if (type == 1) {
            val datePickerDialog = DatePickerDialog(defaultCalendar) { calendar ->
                toCalendar = calendar
                Log.d(TAG, "toCalendar: ${toCalendar?.time}")
                selectedTo = dateTimeViewModel.getDateFormat(calendar)
                toTextView.setText(selectedTo)

                combineDateAndTime()
            }
            datePickerDialog.show(parentFragmentManager, "Date Picker Dialog")
        }
    }

    /**
     * type shadows the class property here too: 0 is the start time and 1 the end time. After each
     * pick, checkAllDayEvent can turn all-day on or off from the two time texts. setAllDaySwitch
     * then triggers the switch listener, which rewrites the time fields.
     */
    private fun showTimePickerDialog(type: Int, defaultCalendar: Calendar?) {
        Log.d(TAG, "defaultCalendar: ${defaultCalendar?.time}")
        if (type == 0) {
            val pickerDialog = TimePickerDialog(defaultCalendar, 0,
                { calendar ->
                    startCalendar = calendar
                    Log.d(TAG, "startCalendar: ${startCalendar?.time}")
                    selectedStart = dateTimeViewModel.getTimeFormat(calendar)
                    startTextView.setText(selectedStart)

                    Log.d(TAG, "showTimePickerDialog: ${selectedStart}")

                    // 篩選選擇 start or end time 成為allDay event
                    allDay = eventViewModel.checkAllDayEvent(selectedStart, selectedEnd)
                    Log.d(TAG, "allDay: ${allDay}")
                    setAllDaySwitch()

                    combineDateAndTime()
                })
            pickerDialog.show(parentFragmentManager, "Time Picker Dialog")
        }
        else if (type == 1) {
            val pickerDialog = TimePickerDialog(defaultCalendar, 1,
                { calendar ->
                    endCalendar = calendar
                    Log.d(TAG, "endCalendar: ${endCalendar?.time}")
                    selectedEnd = dateTimeViewModel.getTimeFormat(calendar)
                    endTextView.setText(selectedEnd)

                    allDay = eventViewModel.checkAllDayEvent(selectedStart, selectedEnd)
                    setAllDaySwitch()

                    combineDateAndTime()
                })
            pickerDialog.show(parentFragmentManager, "Time Picker Dialog")
        }
    }

    /**
     * Without all-day, the picked times are used. With all-day, the time parts come from
     * getAllDayEventCalendar instead. Because that pair is non-null, the merge step always runs in
     * all-day mode, even with no pick.
     */
    private fun combineDateAndTime() {

        // if not all day, use time from time dialog. If all day, use custom time
        var startTime = startCalendar
        var endTime = endCalendar
        if(allDay) {
            val allDayEvent = eventViewModel.getAllDayEventCalendar()
            startTime = allDayEvent.first
            endTime = allDayEvent.second
        }

        // at least one is changed, ex: start cal + (original end time of def cal)
        selectedStartCalendar = if(!(fromCalendar == null && startTime == null)) {
            eventViewModel.combineDateAndTime(fromCalendar ?: defaultStartCalendar!!, startTime ?: defaultStartCalendar!!)
        } else defaultStartCalendar!!
        Log.d("AddEditEventFragment", "selectedStartCalendar: ${selectedStartCalendar?.time}")

        selectedEndCalendar = if(!(toCalendar == null && endTime == null)) {
            eventViewModel.combineDateAndTime(toCalendar ?: defaultEndCalendar!!, endTime ?: defaultEndCalendar!!)
        } else defaultEndCalendar!!
        Log.d("AddEditEventFragment", "selectedEndCalendar: ${selectedEndCalendar?.time}")

        // An invalid order leaves the error flags on the to and end fields, which checkUserInput
        // reads. In that case no room query is made and the repeat labels keep their old start.
        if(checkSelectedDatetime(selectedStartCalendar, selectedEndCalendar)) {
            // fetch available room whenever datetime is changed
            getAvailableRoom()
            setRepeatOption(selectedStartCalendar ?: defaultStartCalendar!!)
        }
    }

    /**
     * A positive comparison is treated as start after end, and zero as equal start and end. Both
     * set an error on the to and end fields, and only a negative result clears them. The messages
     * differ: errorMsgEndTime versus errorMsgSameTime.
     */
    private fun checkSelectedDatetime(selectedFromDateTime: Calendar?, selectedToDateTime: Calendar?): Boolean {
        val comparisonResult = DateTimeConverter().compareCalendar(selectedFromDateTime ?: defaultStartCalendar!!, selectedToDateTime ?: defaultEndCalendar!!)
        Log.d("AddEditEventFragment", "comparison: $comparisonResult")
        return if (comparisonResult > 0) {
            Log.d("AddEditEventFragment", "errorMsgEndTime")
            toTextField.error = errorMsgEndTime
            endTextField.error = errorMsgEndTime
            toTextField.isErrorEnabled = true
            endTextField.isErrorEnabled = true
            false
        } else if (comparisonResult == 0) {
            Log.d("AddEditEventFragment", "errorMsgSameTime")
            toTextField.error = errorMsgSameTime
            endTextField.error = errorMsgSameTime
            toTextField.isErrorEnabled = true
            endTextField.isErrorEnabled = true
            false
        } else {
            toTextField.isErrorEnabled = false
            endTextField.isErrorEnabled = false
            true
        }
    }

    /**
     * Only add mode queries rooms. The merged, or default, start and end are read as local times
     * in the selected zone and formatted for the query. selectedTimeZoneEntity is refreshed as a
     * side effect.
     */
    private fun getAvailableRoom() {
        if(type == 0) {

            selectedTimeZoneEntity = timeZoneEntities[selectedTimeZoneOption!!]
            Log.d(TAG, "selectedTimeZoneEntity: $selectedTimeZoneEntity")
            val timezone = selectedTimeZoneEntity.timezone

            val startDatetime = DateTimeConverter().calendarToLocalToZonedDateTime(
                selectedStartCalendar ?: defaultStartCalendar!!, timezone)
            val endDatetime   = DateTimeConverter().calendarToLocalToZonedDateTime(
                selectedEndCalendar ?: defaultEndCalendar!!, timezone)

            val from = DateTimeConverter().zonedDateTimeToGetEventString(startDatetime)
            val to = DateTimeConverter().zonedDateTimeToGetEventString(endDatetime)

            Log.d(TAG, "from: $from, to: $to")
            eventViewModel.getAvailableRooms(requireContext(), "local", from, to)
        }
    }

    /**
     * The window exists only once the dialog is shown, so the full-screen size is applied here and
     * not at creation.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path.
        isDismissListener?.invoke()
    }

}
