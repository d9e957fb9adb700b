/*
 * Shows a full-screen form for creating or editing a meeting event, with almost all form state
 * held in the activity-scoped EventViewModel. The dialog forwards user input to the view model and
 * renders what its LiveData emits. When eventArgs arrives, the view model is initialised and
 * initUI registers most of the remaining observers. Each valid start/end change queries available
 * rooms, which are filtered by capacity and facilities into the location dropdown. Save validates
 * the fields, then calls updateEvent, and one of three status streams either closes the dialog or
 * reports a schedule error.
 */
package com.bradaza.meetingpost.ui.screens.main.event

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogAddEditEventBinding
import com.bradaza.meetingpost.domain.model.feature.event.EventArgs
import com.bradaza.meetingpost.domain.model.feature.event.canEditRoom
import com.bradaza.meetingpost.domain.model.feature.event.isCmsAccount
import com.bradaza.meetingpost.domain.model.feature.event.isEditEvent
import com.bradaza.meetingpost.domain.model.feature.event.isRepeatEvent
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerDialog
import com.bradaza.meetingpost.ui.components.timepicker.TimePickerDialog
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.launch

/**
 * Keeps only a few values itself: eventArgs, the facility-sheet guard flag and the localised
 * validation messages; everything else is read from or written to EventViewModel.
 */
@AndroidEntryPoint
class AddEditEventDialog : Hilt_AddEditEventDialog() {

    /**
     * Date/time error codes arrive as the second value of the inValidDateTime pair.
     * updateDateTimeError maps only ERROR_END_TIME and ERROR_SAME_TIME to message text.
     */
    companion object {
        private const val TAG = "AddEditEventFragment"
        const val ERROR_EVENT_NAME_EMPTY = 1
        const val ERROR_END_TIME = 2
        const val ERROR_SAME_TIME = 3
        const val ERROR_NO_SELECT_ROOM = 4
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null binding getter throws if
     * any callback runs after the view is destroyed.
     */
    private var _binding: DialogAddEditEventBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the host activity, so their state outlives this dialog; that
     * is why onCreate resets EventViewModel.
     */
    private val eventViewModel: EventViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Assigned only by the eventArgs observer. The availableRooms, defaultRoomEntity and
     * setNoAvailableRoom paths read it, so they depend on eventArgs having emitted first.
     */
    private lateinit var eventArgs: EventArgs
    /**
     * True while a FacilityBottomSheet is showing, so repeated taps cannot stack sheets; the
     * sheet's dismiss callback resets it.
     */
    private var facilityFilterIsOpen: Boolean = false
    /**
     * Lets the host react after the dialog closes; invoked from onDismiss.
     */
    var isDismissListener: (() -> Unit)? = null
    /**
     * Filled by setupErrorMessage during initUI; validation reading them before that would throw.
     */
    private lateinit var errorMsgEventNameEmpty: String
    private lateinit var errorMsgEndTime: String
    private lateinit var errorMsgSameTime: String
    private lateinit var errorMsgNoSelectRoom: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is created; onResume additionally
        // stretches the window to match its parent.
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen_BottomToTop)
        // Clears values left in the shared view model by a previous dialog before any observer is
        // attached.
        eventViewModel.resetAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddEditEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The block overlay stays up until availableRoomStatus reports DONE or ERROR, so the form
        // cannot be used before the first room query settles.
        lockDialog()
        observeViewModel()
        setupListener()
    }

    private fun setupListener() {
        // Each picker trigger turns its own clickability off while its picker is open and restores
        // it from the picker's dismiss callback, so a double tap opens only one picker.
        binding.fromTextView.setOnClickListener {
            if(!binding.fromTextView.isClickable)
                return@setOnClickListener

            binding.fromTextView.setClickable(false)
            val dateTimeType = Constants.DateTimeType.START
            // With no start value yet, the picker opens on today.
            val selectedDate = eventViewModel.selectedStartDateTime.value?.toLocalDate() ?: LocalDate.now()
            showDatePickerDialog(dateTimeType, selectedDate, onDialogDismiss = { binding.fromTextView.setClickable(true) })
        }

        binding.toTextView.setOnClickListener {
            if(!binding.toTextView.isClickable)
                return@setOnClickListener

            binding.toTextView.setClickable(false)
            val dateTimeType = Constants.DateTimeType.END
            // The fallback end date is computed from the time one hour ahead, so at 23:30 the
            // picker opens on tomorrow's date.
            val selectedDate = eventViewModel.selectedEndDateTime.value?.toLocalDate() ?: LocalDateTime.now().plusHours(1).toLocalDate()
            showDatePickerDialog(dateTimeType, selectedDate, onDialogDismiss = { binding.toTextView.setClickable(true) })
        }

        binding.startTextView.setOnClickListener {
            if(!binding.startTextView.isClickable)
                return@setOnClickListener

            binding.startTextView.setClickable(false)
            val dateTimeType = Constants.DateTimeType.START
            // With no start value yet, the picker opens on the current time.
            val selectedTime = eventViewModel.selectedStartDateTime.value?.toLocalTime() ?: LocalTime.now()
            showTimePickerDialog(dateTimeType, selectedTime, onDialogDismiss = { binding.startTextView.setClickable(true) })
        }

        binding.endTextView.setOnClickListener {
            if(!binding.endTextView.isClickable)
                return@setOnClickListener

            binding.endTextView.setClickable(false)
            val dateTimeType = Constants.DateTimeType.END
            // LocalTime wraps around midnight, so at 23:30 the fallback end time is 00:30.
            val selectedTime = eventViewModel.selectedEndDateTime.value?.toLocalTime() ?: LocalTime.now().plusHours(1)
            showTimePickerDialog(dateTimeType, selectedTime, onDialogDismiss = { binding.endTextView.setClickable(true) })
        }

        // Every edit pushes the full text to the view model. setText calls in setupPermission also
        // fire these watchers, so prefilled values of an edited event reach the view model too.
        binding.eventNameTextField.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(eventName: Editable?) {
                eventViewModel.updateEventName(eventName.toString())
            }
        })

        binding.descriptionTextField.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(description: Editable?) {
                eventViewModel.updateDescription(description.toString())
            }
        })

        binding.roomUserTextField.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(roomUserName: Editable?) {
                eventViewModel.updateRoomUser(roomUserName.toString())
            }
        })


        // Cancel saves nothing: the view model's status is cleared before the dialog closes.
        binding.cancelButton.setOnClickListener {
            eventViewModel.clearStatus()
            dialog?.dismiss()
        }

        // Save is disabled only after validation passes, and only an ERROR branch of the status
        // observers turns it back on; on DONE the dialog closes instead.
        binding.saveButton.setOnClickListener {
            if(!binding.saveButton.isClickable)
                return@setOnClickListener

            if(checkUserInput()) {
                binding.saveButton.setClickable(false)
                eventViewModel.updateEvent()
            }
        }
    }

    /**
     * blockView is an overlay whose visibility alone decides whether the form underneath can be
     * touched.
     */
    private fun lockDialog() {
        binding.blockView.visibility = View.VISIBLE
    }

    private fun unlockDialog() {
        binding.blockView.visibility = View.GONE
    }

    private fun observeViewModel() {
        // The field is assigned before anything else because initEventData's follow-up work and
        // the UI setup read eventArgs. Each emission runs initUI again.
        eventViewModel.eventArgs.observe(viewLifecycleOwner) { eventArgs ->
            this.eventArgs = eventArgs
            eventViewModel.initEventData(requireContext(), eventArgs)
            setupDataBinding()
            initUI()
        }

        // Time zones from the main view model feed EventViewModel, which builds timeZoneOptions
        // from them.
        mainViewModel.timeZoneEntities.observe(viewLifecycleOwner) { timezones ->
            eventViewModel.setupTimeZoneData(timezones)
        }

        // An empty message means no error, so nothing is shown for it.
        eventViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Log.d(TAG, "AddEditEventDialog errorMessage: $message")
            if(message.isNotEmpty())
                ErrorHandling(requireContext()).showErrorMessage(binding.root, message)
        }

        // The pair is (isError, errorCode). Only a valid range triggers a new available-room
        // query; an invalid one just marks the date/time fields.
        eventViewModel.inValidDateTime.observe(viewLifecycleOwner) { result ->
            val isError = result.first
            val errorMsg = result.second
            Log.d(TAG, "inValidDateTime: $isError, errorMsg: $errorMsg")
            updateDateTimeError(isError, errorMsg)
            if(!isError)
                eventViewModel.getAvailableRooms(requireContext())
        }

        // LOADING shows the progress bar and blocks the form; DONE and ERROR both release it. Any
        // other status leaves the UI unchanged.
        eventViewModel.availableRoomStatus.observe(viewLifecycleOwner) { status ->
            when(status) {
                Constants.ApiStatus.LOADING -> {
                    binding.statusProgressBar.visibility = View.VISIBLE
                    lockDialog()
                }
                Constants.ApiStatus.DONE,
                Constants.ApiStatus.ERROR -> {
                    binding.statusProgressBar.visibility = View.GONE
                    unlockDialog()
                }
                else -> {}
            }
        }

        // When the room is editable, the capacity dropdown is rebuilt on every room update. A
        // non-empty list is filtered by the view model, and the filteredRooms observer fills the
        // dropdown; a null or empty list shows the no-room text directly.
        eventViewModel.availableRooms.observe(viewLifecycleOwner) { rooms ->
            Log.d(TAG, "availableRooms: $rooms")
            if(eventArgs.canEditRoom())
                setCapacityOption()

            if(!rooms.isNullOrEmpty())
                filterMeetingRoom()
            else
                setNoAvailableRoom()
        }

        // The facilities row only becomes tappable once options have been emitted; taps before
        // that do nothing.
        eventViewModel.facilityOptions.observe(viewLifecycleOwner) { _ ->
            binding.facilitiesLayout.setOnClickListener { showFacilityBottomSheet() }
        }

        // A change in the selected facilities updates the label and re-filters the current
        // available rooms, so the location dropdown always reflects the chosen facilities.
        eventViewModel.selectedFacilityIds.observe(viewLifecycleOwner) { selectedIds ->
            Log.d(TAG, "selectedFacilityIds: $selectedIds")
            updateFacilityText(selectedIds)
            val availableRooms = eventViewModel.availableRooms.value
            if(!availableRooms.isNullOrEmpty())
                filterMeetingRoom()
            else
                setNoAvailableRoom()
        }

        // An empty filter result shows the no-room text, even when unfiltered rooms exist.
        eventViewModel.filteredRooms.observe(viewLifecycleOwner) { rooms ->
            Log.d(TAG, "filteredRooms: $rooms")
            if(!rooms.isNullOrEmpty())
                updateRoomOptions(rooms)
            else
                setNoAvailableRoom()
        }

        // Facility selection is enabled only when eventArgs allows editing the room.
        eventViewModel.defaultRoomEntity.observe(viewLifecycleOwner) { roomEntity ->
            binding.locationTextView.setText(roomEntity?.name, false)
            Log.d(TAG, "roomEntity name: ${roomEntity?.name}")
            setFacilityDisable(eventArgs.canEditRoom())
        }

        // The meeting, mine and search status streams are handled identically. DONE closes the
        // dialog. On ERROR, save is re-enabled; a message containing the schedule-period text
        // (case-sensitive substring) is turned into an app message, shown through the errorMessage
        // observer, and the dialog stays open. Any other error, including a null message, closes
        // the dialog.
        eventViewModel.meetingEventStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "meetingEventStatus: $status")
            when(status.result) {
                Constants.ApiStatus.DONE -> {
                    dialog?.dismiss()
                }
                Constants.ApiStatus.ERROR -> {
                    binding.saveButton.setClickable(true)
                    val errorMessage = status.message
                    if(errorMessage != null && errorMessage.contains("Invalid period of schedule time.")) {
                        val appErrorMessage = ErrorHandling(requireContext()).setEventErrorMessage(status.actionType, errorMessage)
                        eventViewModel.setErrorMessage(appErrorMessage)
                    }
                    else {
                        dialog?.dismiss()
                    }
                }
                else -> {}
            }
        }

        // Same handling as meetingEventStatus.
        eventViewModel.mineEventStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "mineEventStatus: $status")
            when(status.result) {
                Constants.ApiStatus.DONE -> dialog?.dismiss()
                Constants.ApiStatus.ERROR -> {
                    binding.saveButton.setClickable(true)
                    val errorMessage = status.message
                    if(errorMessage != null && errorMessage.contains("Invalid period of schedule time.")) {
                        val appErrorMessage = ErrorHandling(requireContext()).setEventErrorMessage(status.actionType, errorMessage)
                        eventViewModel.setErrorMessage(appErrorMessage)
                    }
                    else {
                        dialog?.dismiss()
                    }
                }
                else -> {}
            }
        }

        // Same handling as meetingEventStatus.
        eventViewModel.searchEventStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "searchEventStatus: $status")
            when(status.result) {
                Constants.ApiStatus.DONE -> {
                    dialog?.dismiss()
                }
                Constants.ApiStatus.ERROR -> {
                    binding.saveButton.setClickable(true)
                    val errorMessage = status.message
                    if(errorMessage != null && errorMessage.contains("Invalid period of schedule time.")) {
                        val appErrorMessage = ErrorHandling(requireContext()).setEventErrorMessage(status.actionType, errorMessage)
                        eventViewModel.setErrorMessage(appErrorMessage)
                    }
                    else {
                        dialog?.dismiss()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Giving the binding a lifecycle owner lets layout expressions bound to eventViewModel observe
     * its LiveData.
     */
    private fun setupDataBinding() {
        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.eventViewModel = this@AddEditEventDialog.eventViewModel
        }
    }

    private fun filterMeetingRoom() {
        eventViewModel.filterMeetingRoom()
    }

    /**
     * setupPermission is a suspend function, so it runs in the fragment's lifecycleScope and is
     * cancelled with the fragment.
     */
    private fun initUI() {
        setupDateTime()
        setupAllDaySwitch()
        setupEarlierDropdown()
        setupRepeatDropdown()
        setupTimeZoneDropdown()
        setupErrorMessage()
        lifecycleScope.launch {
            setupPermission()
        }
    }

    /**
     * For an edit, looks up the event's room by its resource email and prefills name, description
     * and organizer, which also updates the view model through the text watchers. CMS accounts
     * cannot change capacity or location.
     */
    private suspend fun setupPermission() {
        if(eventArgs.isEditEvent()) {
            eventArgs.eventItem?.let {
                eventViewModel.getRoomByEmail(it.eventEntity.resourceEmail)
            }

            binding.eventNameTextField.editText?.setText(eventArgs.eventItem?.eventEntity?.summary)
            binding.descriptionTextField.editText?.setText(eventArgs.eventItem?.eventEntity?.description)
            binding.roomUserTextField.editText?.setText(eventArgs.eventItem?.eventEntity?.organizer)

            if(eventArgs.isCmsAccount()) {
                binding.capacityTextField.isEnabled = false
                binding.locationTextField.isEnabled = false
            }
        }

        // The apply-to-range dropdown appears only when editing a repeating event; new events and
        // single events hide it.
        if(eventArgs.isEditEvent()) {
            if(eventArgs.isRepeatEvent()) {
                setApplyToRangeOption()
                binding.applyTextField.visibility = View.VISIBLE
            }
            else {
                binding.applyTextField.visibility = View.GONE
            }
        }
        else {
            binding.applyTextField.visibility = View.GONE
        }

        // Editable rooms get capacity options and an unfiltered facility list.
        if(eventArgs.canEditRoom()) {
            setCapacityOption()
            eventViewModel.getRoomFacilities("all")
        }
    }

    private fun setupErrorMessage() {
        errorMsgEventNameEmpty = resources.getString(R.string.error_event_name_empty)
        errorMsgEndTime = resources.getString(R.string.error_end_time)
        errorMsgSameTime = resources.getString(R.string.error_same_time)
        errorMsgNoSelectRoom = resources.getString(R.string.error_no_select_room)
    }

    /**
     * A start change rebuilds the repeat options from the new start and the edited event, then
     * validates. An end change only validates. Each side reads the other's current value, which
     * may still be null.
     */
    private fun setupDateTime() {
        eventViewModel.selectedStartDateTime.observe(viewLifecycleOwner) { selectedStartDateTime ->
            eventViewModel.setupRepeatOptions(requireContext(), selectedStartDateTime, eventViewModel.eventArgs.value?.eventItem)
            eventViewModel.validateDateTime(selectedStartDateTime, eventViewModel.selectedEndDateTime.value)
        }
        eventViewModel.selectedEndDateTime.observe(viewLifecycleOwner) { selectedEndDateTime ->
            eventViewModel.validateDateTime(eventViewModel.selectedStartDateTime.value, selectedEndDateTime)
        }
    }

    /**
     * The switch only reports to the view model; isAllDay then drives the UI. This includes
     * re-checking the switch, which does not fire its listener again when the value is unchanged.
     */
    private fun setupAllDaySwitch() {
        binding.allDaySwitch.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "allDaySwitch checked: $isChecked")
            eventViewModel.updateAllDay(isChecked)
        }

        // All-day events disable the start/end time fields and hide the time zone selector.
        eventViewModel.isAllDay.observe(viewLifecycleOwner) { isAllDay ->
            binding.startTextField.setEnabled(!isAllDay)
            binding.endTextField.setEnabled(!isAllDay)
            binding.allDaySwitch.isChecked = isAllDay
            binding.timezoneTextField.visibility = if(isAllDay) View.GONE else View.VISIBLE
        }
    }

    /**
     * The selection observer is attached inside the options observer and indexes options directly,
     * so selectedEarlier must be a valid position in the latest list.
     */
    private fun setupEarlierDropdown() {
        eventViewModel.earlierOptions.observe(viewLifecycleOwner) { options ->
            if (options.isNotEmpty()) {
                val earlierOptionsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, options)
                binding.earlierTextView.setAdapter(earlierOptionsAdapter)
                eventViewModel.selectedEarlier.observe(viewLifecycleOwner) { selectedEarlier ->
                    binding.earlierTextView.setText(options[selectedEarlier], false)
                }
            }
        }

        binding.earlierTextView.setOnItemClickListener { _, _, position, _ ->
            eventViewModel.updateSelectedEarlier(position)
        }
    }

    private fun setupRepeatDropdown() {
        eventViewModel.repeatOptions.observe(viewLifecycleOwner) { repeatOptions ->
            if (repeatOptions.isNotEmpty()) {
                // The adapter lists labels in display order, while selectedRepeat holds a repeat
                // code; the when below translates code to label. For example, code 4 shows
                // repeatOptions[1] and code 1 shows repeatOptions[2].
                val repeatOptionsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, repeatOptions)
                binding.repeatTextView.setAdapter(repeatOptionsAdapter)
                eventViewModel.selectedRepeat.observe(viewLifecycleOwner) { repeatOption ->
                    // The repeat code does not match the position of its label in the options list
                    val selectedRepeatOption = when(repeatOption) {
                        0 -> repeatOptions[0]
                        1 -> repeatOptions[2]
                        2 -> repeatOptions[3]
                        3 -> repeatOptions[4]
                        4 -> repeatOptions[1]
                        else -> repeatOptions[0]
                    }
                    binding.repeatTextView.setText(selectedRepeatOption, false)
                    // Repeat code 0 dims the apply-to-range dropdown to half opacity and disables
                    // it.
                    val disable = repeatOption == 0
                    binding.applyTextView.isEnabled = !disable
                    binding.applyTextView.alpha = if (disable) 0.5f else 1f
                }
            }
        }

        // The raw dropdown position is passed as-is to setSelectedRepeat.
        binding.repeatTextView.setOnItemClickListener { _, _, position, _ ->
            eventViewModel.setSelectedRepeat(position)
        }
    }

    /**
     * Both the to-date and end-time fields get the error flag, but message text goes only on the
     * to-date field. An unmapped or null code sets the flags with no text. checkUserInput later
     * reads these flags.
     */
    private fun updateDateTimeError(invalidDateTime: Boolean, errorCode: Int?) {
        binding.toTextField.isErrorEnabled = invalidDateTime
        binding.endTextField.isErrorEnabled = invalidDateTime

        if(invalidDateTime) {
            errorCode?.let {
                when(it) {
                    ERROR_END_TIME -> binding.toTextField.error = errorMsgEndTime
                    ERROR_SAME_TIME -> binding.toTextField.error = errorMsgSameTime
                }
            }
        }

    }

    /**
     * Despite the function name, true enables the facility row at full opacity and false disables
     * it at half opacity.
     */
    private fun setFacilityDisable(isEnable: Boolean) {
        binding.facilitiesLayout.isEnabled = isEnable
        binding.facilitiesImage.isEnabled = isEnable
        binding.facilitiesTitle.isEnabled = isEnable
        binding.facilitiesTextView.isEnabled = isEnable

        val alpha = if(isEnable) 1f else 0.5f
        binding.facilitiesLayout.alpha = alpha
    }

    /**
     * Removing the adapter makes stale rooms unselectable. Only new events clear the selected
     * room; an edited event keeps its original room.
     */
    private fun setNoAvailableRoom() {
        Log.d(TAG, "setNoAvailableRoom()")
        val noRoomText = resources.getString(R.string.no_room_text)
        binding.locationTextView.setAdapter(null)
        binding.locationTextView.setText(noRoomText, false)
        if(!eventArgs.isEditEvent())
            eventViewModel.updateSelectedRoomEntity(null)
    }

    /**
     * The name is always checked and the location only when editable. Date/time validity is not
     * recomputed here; the flags from the last validateDateTime result are reused. Returns true
     * only when all four flags are off.
     */
    private fun checkUserInput(): Boolean {
        validateEmptyInput(binding.eventNameTextField, eventViewModel.eventName.value)

        if(eventArgs.canEditRoom()) {
            validateEmptyInput(binding.locationTextField, eventViewModel.selectedRoomEntity.value)
        }

        return  !binding.eventNameTextField.isErrorEnabled &&
                !binding.toTextField.isErrorEnabled &&
                !binding.endTextField.isErrorEnabled &&
                !binding.locationTextField.isErrorEnabled
    }

    /**
     * Kotlin's toString on null yields "null", which is not empty, so the explicit null check
     * catches the missing room. A blank event name "" is caught by isEmpty. Each field gets its
     * own message before its error flag is set.
     */
    private fun validateEmptyInput(textField: TextInputLayout, userInput: Any?) {
        if(TextUtils.isEmpty(userInput.toString()) || userInput == null) {
            if(textField == binding.eventNameTextField)
                textField.error = errorMsgEventNameEmpty
            else if(textField == binding.locationTextField)
                textField.error = errorMsgNoSelectRoom

            textField.isErrorEnabled = true
        }
        else {
            textField.isErrorEnabled = false
        }
    }

    private fun setupTimeZoneDropdown() {
        Log.d(TAG, "setupTimeZoneDropdown()")
        // As with the other dropdowns, the index observer is nested inside the options observer.
        eventViewModel.timeZoneOptions.observe(viewLifecycleOwner) { options ->
            if (options.isNotEmpty()) {
                val timeZoneOptionsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, options)
                binding.timezoneTextView.setAdapter(timeZoneOptionsAdapter)
                eventViewModel.selectedTimeZoneIndex.observe(viewLifecycleOwner) { selectedTimezone ->
                    binding.timezoneTextView.setText(options[selectedTimezone ?: 100], false)
                    eventViewModel.getAvailableRooms(requireContext())
                }
            }
        }

        binding.timezoneTextView.setOnItemClickListener { _, _, position, _ ->
            Log.d(TAG, "selected timezone: ${eventViewModel.timeZoneOptions.value?.get(position)}")
            eventViewModel.updateSelectedTimeZone(position)
        }
    }
    /**
     * The list order defines operate positions: 0 current, 1 after, 2 all. A null selectedOperate
     * shows position 0.
     */
    private fun setApplyToRangeOption() {
        val listEarlierOptions = listOf(
            resources.getString(R.string.operate_current),
            resources.getString(R.string.operate_after),
            resources.getString(R.string.operate_all)
        )

        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, listEarlierOptions)
        binding.applyTextView.setAdapter(arrayAdapter)

        eventViewModel.selectedOperate.observe(viewLifecycleOwner) { selectedOperate ->
            binding.applyTextView.setText(listEarlierOptions[selectedOperate ?: 0], false)
        }

        binding.applyTextView.setOnItemClickListener { _, _, position, _ ->
            eventViewModel.updateSelectedOperate(position)
        }
    }

    /**
     * The field first shows the select-room prompt, which is replaced by the default room name
     * when one is set. A click passes the position within the names built from filteredRooms.
     */
    private fun updateRoomOptions(filteredRooms: List<RoomEntity>) {
        val roomNames = eventViewModel.getRoomNames(filteredRooms)
        val locationAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, roomNames)

        binding.locationTextView.setAdapter(locationAdapter)
        binding.locationTextView.setText(errorMsgNoSelectRoom, false)

        binding.locationTextView.setOnItemClickListener { _, _, position, _ ->
            eventViewModel.updateSelectedRoomEntity(position)
        }

        eventViewModel.defaultRoomEntity.value?.let {
            binding.locationTextView.setText(it.name, false)
        }
    }

    private fun setCapacityOption() {
        val capacityOptions = eventViewModel.generateCapacityOptions(requireContext())
        Log.d(TAG, "capacity options: $capacityOptions")
        val capacityOptionsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, capacityOptions)

        binding.capacityTextView.setAdapter(capacityOptionsAdapter)

        // The first option is shown when no capacity is chosen (0) or the chosen one is not among
        // the generated options.
        if(eventViewModel.selectedCapacity.value == 0 || !capacityOptions.contains(eventViewModel.selectedCapacity.value.toString())) {
            binding.capacityTextView.setText(capacityOptions[0], false)
        }

        // A picked option that does not parse as an integer is stored as capacity 0.
        binding.capacityTextView.setOnItemClickListener { _, _, index, _ ->
            Log.d(TAG, "selected capacity(item click): ${capacityOptions[index]}")
            eventViewModel.updateSelectedCapacity(capacityOptions[index].toIntOrNull() ?: 0)
        }

        // Typed text and text set programmatically both update the capacity and re-filter rooms.
        // For example, typing "12" stores 12, while "abc" stores 0.
        binding.capacityTextView.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(text: Editable?) {
                text?.let { eventViewModel.updateSelectedCapacity(it.toString().toIntOrNull() ?: 0) }

                val availableRooms = eventViewModel.availableRooms.value
                if(!availableRooms.isNullOrEmpty())
                    filterMeetingRoom()
                else
                    setNoAvailableRoom()

                Log.d(TAG, "selected capacity(text change): $text")
            }
        })

        // The IME Done action hides the keyboard and consumes the event; other actions fall
        // through to default handling.
        binding.capacityTextView.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(v)
                true
            } else {
                false
            }
        }
    }

    private fun Fragment.hideKeyboard(view: View) {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The flag is raised before show and cleared only by the sheet's dismiss callback. Missing
     * options or selections become empty lists, and the sheet's result replaces the selected
     * facility ids.
     */
    private fun showFacilityBottomSheet() {
        if (!facilityFilterIsOpen) {
            facilityFilterIsOpen = true

            val facilityOptions = eventViewModel.facilityOptions.value ?: ArrayList()
            val selectedOptionIds = eventViewModel.selectedFacilityIds.value ?: ArrayList()
            val facilityBottomSheetDialog = FacilityBottomSheet(
                facilityOptions,
                selectedOptionIds
            ) { selectedOptions ->
                eventViewModel.updateSelectedFacilityIds(selectedOptions.toMutableList())
            }

            facilityBottomSheetDialog.show(parentFragmentManager, "Select Facility Bottom Sheet")
            facilityBottomSheetDialog.isDismissListener = {
                facilityFilterIsOpen = false
            }
        }
    }

    /**
     * The view model turns ids into display text; an empty result shows the no-facility string.
     */
    private fun updateFacilityText(options: List<Int>) {
        Log.d(TAG, "selectedOptions: $options")
        val selectedFacilities = eventViewModel.updateFacilityText(options.toMutableList())
        val text: CharSequence = selectedFacilities.ifEmpty { resources.getString(R.string.no_facility) }
        binding.facilitiesTextView.setText(text)
    }

    /**
     * The picked date goes to the start or end date according to the type. The dismiss callback
     * runs whether or not a date was picked, which restores the trigger's clickability.
     */
    private fun showDatePickerDialog(dateTimeType: Constants.DateTimeType, defaultDate: LocalDate, onDialogDismiss: () -> Unit) {
        val datePickerDialog = DatePickerDialog(defaultDate, { selectedDate ->
            if(dateTimeType == Constants.DateTimeType.START)
                eventViewModel.updateStartDate(selectedDate)
            else
                eventViewModel.updateEndDate(selectedDate)
        })
        datePickerDialog.addOnDismissListener(onDialogDismiss)
        datePickerDialog.show(parentFragmentManager, "DatePickerDialog")
    }

    /**
     * Same routing as the date picker, for start or end time.
     */
    private fun showTimePickerDialog(dateTimeType: Constants.DateTimeType, defaultTime: LocalTime, onDialogDismiss: () -> Unit) {
        val timePickerDialog = TimePickerDialog(dateTimeType, defaultTime) { selectedTime ->
            if(dateTimeType == Constants.DateTimeType.START)
                eventViewModel.updateStartTime(selectedTime)
            else
                eventViewModel.updateEndTime(selectedTime)
        }
        timePickerDialog.addOnDismissListener(onDialogDismiss)
        timePickerDialog.show(parentFragmentManager, "TimePickerDialog")
    }

    override fun onResume() {
        super.onResume()
        // Forces the window to fill the screen on every resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host callback runs after the dialog has been dismissed.
        isDismissListener?.invoke()
    }
}
