/*
 * Shows a month calendar, a room dropdown and the events of one room on the chosen day, with all
 * data moving through four view models shared with the host activity. Room lists flow from
 * MainViewModel.allSelectedRooms into MeetingViewModel, whose room names fill the dropdown.
 * Choosing a room starts a month fetch of its events; when that fetch reports DONE, the fragment
 * asks for the selected day's events, which reach the adapter through eventItems. Calendar clicks,
 * month changes, room picks, the refresh button and returning from search each call setFirstStart
 * and re-run part of this chain. The progress bar and list visibility follow several status
 * LiveData values, and onPause resets the meeting and event statuses to PREPARE so observers do
 * not act on old results when the view comes back.
 */
package com.bradaza.meetingpost.ui.screens.main.meeting

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.FragmentMeetingBinding
import com.bradaza.meetingpost.domain.model.feature.event.EventArgs
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.remote.response.license.LicenseRes
import com.bradaza.meetingpost.domain.model.source.result.EventResult
import com.bradaza.meetingpost.ui.adapters.DropdownPopupAdapter
import com.bradaza.meetingpost.ui.adapters.EventItemAdapter
import com.bradaza.meetingpost.ui.adapters.ItemDecoration
import com.bradaza.meetingpost.ui.adapters.bindLimitTitleLength
import com.bradaza.meetingpost.ui.components.datepicker.component.CalendarListener
import com.bradaza.meetingpost.ui.components.snackbar.CustomSnackbar
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.ui.screens.main.event.AddEditEventDialog
import com.bradaza.meetingpost.ui.screens.main.event.NoPermissionDialog
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.Constants.ActionType
import com.bradaza.meetingpost.utils.Constants.ApiStatus.DONE
import com.bradaza.meetingpost.utils.Constants.ApiStatus.ERROR
import com.bradaza.meetingpost.utils.Constants.ApiStatus.LOADING
import com.bradaza.meetingpost.utils.Constants.ApiStatus.PREPARE
import com.bradaza.meetingpost.utils.Constants.FragmentType
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.MeetingViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.YearMonth

/**
 * Hilt injects this fragment, and activityViewModels scopes every view model to the host activity,
 * so their values outlive this view and are shared with other screens in the same activity.
 */
@AndroidEntryPoint
class MeetingFragment : Hilt_MeetingFragment() {
    companion object {
        private const val TAG = "MeetingFragment"
    }

    private var _binding: FragmentMeetingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val mainViewModel: MainViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()
    private val meetingViewModel: MeetingViewModel by activityViewModels()

    private lateinit var statusProgressBar: ProgressBar
    private lateinit var eventRecyclerView: RecyclerView
    private lateinit var eventItemList: List<EventItem>
    private lateinit var eventItemAdapter: EventItemAdapter
    private lateinit var refreshButton: ImageButton
    private lateinit var refreshTextView: TextView
    /**
     * Set only in onCreate, so it is true for a new fragment instance but not when just the view
     * is rebuilt. It is cleared by the first month fetch that reaches DONE, which then re-posts
     * the selected date instead of loading the day's events directly.
     */
    private var meetingEntryFlag = false
    /**
     * Starts at today and then mirrors meetingViewModel.selectedDate once that LiveData is
     * observed.
     */
    private var selectedDate = LocalDate.now()
    private var selectedYearMonth = YearMonth.now()

    // 房間下拉選單
    private var allRooms: List<RoomEntity> = emptyList()
    private var roomNames: List<String> = emptyList()
    /**
     * Empty until a room is picked; it is re-posted to the view model whenever a non-empty
     * room-name list arrives, so the choice carries over a reload.
     */
    private var selectedRoomName: String = ""
    private var selectedRoom: RoomEntity? = null
    private lateinit var selectButton: MaterialButton

    // 新增活動
    private lateinit var addEventButton: FloatingActionButton
    /**
     * Shared by the add-event and no-permission dialogs, so a second tap while either is showing
     * does nothing; each dialog's dismiss listener resets it.
     */
    private var addEventDialogIsOpen = false

    // Arrow
    private var arrowUp: Drawable? = null
    private var arrowDown: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate()")
        // Marks the first data load since this instance was created; the DONE branch of
        // getEventsOfMonthStatus reads it.
        meetingEntryFlag = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeetingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated()")

        (activity as MainActivity?)?.supportActionBar?.show()
        val bottomNavView = (activity as MainActivity?)?.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNavView?.visibility = View.VISIBLE

        // Must run before the observers and click listeners below, because they use the lateinit
        // views that initUI assigns.
        initUI()

        // A new date triggers a day query only when a room is selected; setSelectedDateEvent does
        // nothing while selectedRoom is null.
        meetingViewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            selectedDate = date
            setSelectedDateEvent()
        }

        meetingViewModel.selectedYearMonth.observe(viewLifecycleOwner) { yearMonth ->
            selectedYearMonth = yearMonth
        }

        meetingViewModel.allRooms.observe(viewLifecycleOwner) { rooms ->
            allRooms = rooms
        }

        meetingViewModel.roomNames.observe(viewLifecycleOwner) { names ->
            Log.d(TAG, "roomNames: $names")
            roomNames = names
            // An empty list leaves the dropdown unbuilt, so the select button has no click
            // listener until names arrive.
            if (names.isNotEmpty()) {
                setRoomDropdown()
                // Sends the remembered name back after the name list changes, letting the view
                // model match it against the new rooms.
                meetingViewModel.updateSelectedRoomName(selectedRoomName)
            }
        }

        meetingViewModel.selectedRoomName.observe(viewLifecycleOwner) { name ->
            Log.d(TAG, "selectedRoomName: ${name}")
            selectedRoomName = name.orEmpty()
            selectButton.bindLimitTitleLength(name)
        }

        meetingViewModel.selectedRoom.observe(viewLifecycleOwner) { room ->
            selectedRoom = room
            // The add button's visibility is set from the room type every time a non-null room
            // arrives.
            room?.let { checkRoomType(it.type) }
            // A null room or a null resource email skips the fetch. The month used is the
            // selectedYearMonth field, which its own observer keeps current.
            selectedRoom?.resourceEmail?.let {
                meetingViewModel.getEventsOfMonth(
                    requireContext(),
                    it,
                    selectedYearMonth
                )
            }
        }

        binding.datePicker.setCalendarListener(object : CalendarListener {
            override fun onDateSelected(date: LocalDate) {
                Log.d(TAG, "現在選擇的日期: $date")
                meetingViewModel.updateSelectedDate(date)
            }

            override fun onYearMonthChanged(yearMonth: YearMonth) {
                Log.d(TAG, "現在的月曆年月: $yearMonth")
                // Clearing the room stops day queries against the old month until a room arrives
                // again through the reload that initData starts.
                selectedRoom = null
                meetingViewModel.setFirstStart()
                meetingViewModel.updateSelectedYearMonth(yearMonth)
                mainViewModel.initData(requireContext())
            }
        })

        meetingViewModel.errorMessage.observe(viewLifecycleOwner){ message ->
            Log.d(TAG, "Meeting errorMessage: $message")
            // An empty message is the reset value set by initMeetingStatus, so nothing is shown
            // for it.
            if (message.isNotEmpty()) {
                // 檢查是否需要重新登入
                if (
                    ErrorHandling(
                    requireContext()).checkReLoginError(message)
                    ) {
                    // A message that calls for a new login sets the token-expired flag instead of
                    // showing the message.
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(requireContext()).showErrorMessage(binding.root, message)
                }
            }
        }

        mainViewModel.licenseData.observe(viewLifecycleOwner) { licenseData ->
            if (!GlobalVariables.snackbarIsClosed) {
                if (!licenseData?.dueAt.isNullOrEmpty()) {
                    val daysBetween = meetingViewModel.countExpiryDays(licenseData.dueAt)
                    // Shows the banner for any count of 30 or less, including zero or a negative
                    // count; for example 12 days shows it and 45 does not.
                    if (daysBetween <= 30) {
                        setExpiredSnackbar(licenseData, daysBetween)
                    }
                }
            }
        }

        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) { rooms ->
            Log.d(TAG, "allSelectedRooms: $rooms")
            if (!rooms.isNullOrEmpty()) {
                meetingViewModel.updateAllRooms(rooms)
            } else { // 無房間 UI
                // A null or empty list hides the add button and the spinner, leaving an empty list
                // visible.
                setNoRoomUI()
            }
        }

        // refresh button click
        refreshButton.setOnClickListener {
            // Resets the meeting state, marks a refresh, and clears cached rooms and events
            // through the main view model.
            meetingViewModel.setFirstStart()
            mainViewModel.setRefreshMineStatus(true)
            mainViewModel.clearAllRoomAndEvent(requireContext())
        }

        mainViewModel.lastUpdateTime.observe(viewLifecycleOwner) { lastUpdateTime ->
            if (lastUpdateTime.isNotEmpty()) {
                refreshTextView.text = lastUpdateTime
            }
        }

        mainViewModel.refreshButtonEnabled.observe(viewLifecycleOwner){ enabled ->
            Log.d(TAG, "refreshButtonEnabled: $enabled")
            refreshButton.isEnabled = enabled
        }

        meetingViewModel.eventItems.observe(viewLifecycleOwner) { eventItems ->
            eventItemList = eventItems.toMutableList()
            Log.d(TAG, "eventItemList: $eventItemList")
            // The date is set before the items so the adapter draws the new list against the
            // matching day.
            eventItemAdapter.selectedDate = selectedDate
            eventItemAdapter.eventItems = eventItemList.toMutableList()
        }

        // 取得 room 狀態
        mainViewModel.getRoomStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "getRoomStatus: $status")
            when (status) {
                LOADING -> {
                    // The refresh flag set here is cleared later, when the month fetch reaches
                    // DONE or ERROR. DONE for rooms changes nothing, so the spinner stays until a
                    // month or combined status hides it.
                    mainViewModel.refreshInProgress = true
                    statusProgressBar.visibility = View.VISIBLE
                    eventRecyclerView.visibility = View.INVISIBLE
                }
                DONE -> {
                }
                ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    eventRecyclerView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

        // 取得 event 狀態
        meetingViewModel.getEventsOfMonthStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "getEventsOfMonthStatus: $status")
            when (status) {
                LOADING -> {
                }
                DONE -> {
                    // On the first load, re-posting the date sends it through the selectedDate
                    // observer, which requests that day's events.
                    if (meetingEntryFlag) {
                        meetingViewModel.updateSelectedDate(selectedDate)
                        meetingEntryFlag = false
                        GlobalVariables.isFirstFetchData = false
                        Log.d(TAG, "isFirstFetchData: ${GlobalVariables.isFirstFetchData}")
                    } else {
                        // Show events for the date on the recycler view
                        eventRecyclerView.visibility = View.VISIBLE
                        // If the picker now shows a different month from the one holding the
                        // selected day, the list is cleared instead of queried, because that day
                        // is outside the fetched month.
                        val currentMonth = YearMonth.of(selectedDate.year, selectedDate.month)
                        if (selectedYearMonth == currentMonth) {
                            setSelectedDateEvent()
                        } else {
                            statusProgressBar.visibility = View.GONE
                            meetingViewModel.clearEventItems()
                        }
                    }

                    // The last-update time is written only once a refreshed month fetch completes;
                    // on ERROR the flag is just cleared.
                    if (mainViewModel.refreshInProgress) {
                        mainViewModel.updateRefreshTime(requireContext())
                        mainViewModel.refreshInProgress = false
                    }
                }
                ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    eventRecyclerView.visibility = View.VISIBLE

                    if (mainViewModel.refreshInProgress) {
                        mainViewModel.refreshInProgress = false
                    }
                }
                else -> {
                }
            }
        }

        // This observer writes the same two views as the status observers above, so whichever
        // status arrives last decides what is visible.
        meetingViewModel.combinedStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                LOADING -> {
                    statusProgressBar.visibility = View.VISIBLE
                    eventRecyclerView.visibility = View.INVISIBLE
                }
                DONE -> {
                    statusProgressBar.visibility = View.GONE
                    eventRecyclerView.visibility = View.VISIBLE
                }
                ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    eventRecyclerView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // 從搜尋返回重設 API
        searchViewModel.meetingSearchClosed.observe(viewLifecycleOwner) { closed ->
            if (closed) {
                meetingViewModel.setFirstStart()
                selectedRoom?.resourceEmail?.let {
                    meetingViewModel.getEventsOfMonth(
                        requireContext(), it, selectedYearMonth
                    )
                }
                searchViewModel.setMeetingSearchClosed(false)
            }
        }

        addEventButton.setOnClickListener {
            // With permission the add dialog opens; without it the no-permission dialog opens.
            // Both use the same open flag.
            if (mainViewModel.checkAddEventPermission()) {
                showAddEventDialog()
            } else {
                showNoPermissionDialog()
            }
        }

        eventViewModel.meetingEventStatus.observe(viewLifecycleOwner) { eventResult ->
            Log.d(TAG, "meetingEventStatus: $eventResult")
            eventResult?.let {
                val actionType = it.actionType
                val result = it.result
                val message = it.message
                when (result) {
                    LOADING -> {
                        binding.statusProgressBar.visibility = View.VISIBLE
                    }
                    DONE -> {
                        Log.d(TAG, "eventSelectedRoomEmail: ${eventViewModel.selectedRoomEmail}")
                        // 設定修改活動的房間
                        selectedRoom = null
                        selectedRoomName = meetingViewModel.findRoomOptionByEmail(
                            eventViewModel.selectedRoomEmail
                        )
                        // 無修改日期時使用目前選擇的日期
                        val date = eventViewModel.modifiedDate ?: selectedDate
                        // Uses the changed date when the edit moved the event, otherwise the
                        // current date. The picker is updated silently so its onDateSelected
                        // callback does not post the date again.
                        meetingViewModel.updateSelectedDate(date)
                        binding.datePicker.setSelectedDateSilently(date)
                        binding.datePicker.yearMonth = YearMonth.of(date.year, date.month)
                        // Setting an empty EventResult keeps this result from being handled again
                        // when the LiveData is observed again.
                        eventViewModel.updateMeetingEventStatus(EventResult())
                    }
                    ERROR -> {
                        binding.statusProgressBar.visibility = View.GONE
                        val errorHandling = ErrorHandling(requireContext())
                        val errorMessage = errorHandling.setEventErrorMessage(actionType, message)
                        meetingViewModel.setMeetingErrorMessage(errorMessage)
                        // Reloads the selected day so the list matches stored data after a failed
                        // add or edit.
                        setSelectedDateEvent()
                        eventViewModel.updateMeetingEventStatus(EventResult())
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setNoRoomUI() {
        statusProgressBar.visibility = View.GONE
        eventRecyclerView.visibility = View.VISIBLE
        addEventButton.visibility = View.GONE
    }

    private fun setRoomDropdown() {
        selectButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        // A new adapter is built on every non-empty name list, so positions always index the
        // current roomNames. A pick updates the label and the stored name, then reloads everything
        // through initData.
        val dropdownAdapter = DropdownPopupAdapter(
            requireContext(),
            selectButton,
            roomNames,
            12,
            { position ->
                selectButton.text = roomNames[position]
                selectedRoomName = roomNames[position]

                meetingViewModel.setFirstStart()
                mainViewModel.initData(requireContext())
            }
        )

        selectButton.setOnClickListener {
            dropdownAdapter.show()
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause()")
        // Status LiveData keep their last value, so they are reset here before the view can be
        // observed again.
        initMeetingStatus()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
    }

    /**
     * The banner stays until closed; its action opens the purchase page and its close button sets
     * the global closed flag.
     */
    private fun setExpiredSnackbar(licenseData: LicenseRes.Data, daysBetween: Int) {
        val message = meetingViewModel.getExpiryHint(requireContext(), licenseData.name, daysBetween)
        val action = resources.getString(R.string.purchase)
        val marginBottom = resources.getDimensionPixelSize(R.dimen.snackbar_margin_bottom)

        CustomSnackbar.make(binding.meetingView)
            .setHintText(message)
            .setAction(action) {
                Log.d(TAG, action)
                openPurchaseUrl()
            }
            .setCloseButton {
                GlobalVariables.snackbarIsClosed = true
            }
            .setBottomMargin(marginBottom)
            .setDuration(Snackbar.LENGTH_INDEFINITE)
            .show()
    }

    private fun openPurchaseUrl() {
        try {
            // If no app can handle the view intent, startActivity throws; the exception text is
            // then shown through the meeting error message.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/product"))
            startActivity(intent)
        } catch (ex: Exception) {
            meetingViewModel.setMeetingErrorMessage(ex.message.toString())
        }
    }

    /**
     * Only type 1 shows the add-event button; every other value hides it.
     */
    private fun checkRoomType(type: Int) {
        when (type) {
            1 -> {
                addEventButton.visibility = View.VISIBLE
            }
            else -> {
                addEventButton.visibility = View.GONE
            }
        }
    }

    private fun setSelectedDateEvent() {
        // Needs a selected room; without one no query is made and the list keeps its current
        // items.
        selectedRoom?.let {
            Log.d(TAG, "Set Event -> roomEmail: ${it.resourceEmail}, selectedCalendar: $selectedDate")
            meetingViewModel.getEventsOfSelectedDate(
                requireContext(), it.resourceEmail, selectedDate
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    private fun initUI() {
        Log.d(TAG, "init()")

        // Initialize the EventItemAdapter with the correct constructor parameters
        eventItemAdapter = EventItemAdapter(
            requireContext(),
            Constants.FragmentType.MEETING, // Specify the fragment type
            parentFragmentManager, // Pass the parent fragment manager
            eventViewModel, // Pass the shared EventViewModel
        )

        selectButton = binding.selectButton
        refreshButton = binding.refreshButton
        refreshTextView = binding.refreshTextView

        arrowUp = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up)
        arrowDown = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down)

        // Posting puts the picker setup on a later main-thread message, after the view hierarchy
        // is attached.
        binding.root.rootView.post {
            setDatePicker()
        }
        addEventButton = binding.floatingButton
        statusProgressBar = binding.statusProgressBar
        eventRecyclerView = binding.meetingRecyclerView
        eventRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        eventRecyclerView.adapter = eventItemAdapter

        // Add item decoration
        val marginBottom = resources.getDimensionPixelSize(R.dimen.meeting_padding_bottom)
        eventRecyclerView.addItemDecoration(ItemDecoration(marginBottom))
    }

    /**
     * Applies the app locale and marks selectedDate on the picker without firing onDateSelected,
     * so no extra query is made at startup.
     */
    private fun setDatePicker() {
        // Set locale for the DatePickerView
        binding.datePicker.setLocale(DateTimeConverter().getAppLocale())
        // Set initial selected date (without triggering callback)
        binding.datePicker.setSelectedDateSilently(selectedDate)
    }

    // 顯示新增/編輯活動 dialog
    private fun showAddEventDialog() {
        // The EventArgs carry the MEETING fragment type, the ADD action, no existing event and the
        // selected date as the default day for the new event.
        if (!addEventDialogIsOpen) {
            addEventDialogIsOpen = true
            // Initialize EventArgs for Adding an Event
            val eventArgs = EventArgs(
                FragmentType.MEETING,
                ActionType.ADD,
                null,
                selectedDate
            )

            // Update EventViewModel with the new EventArgs
            eventViewModel.updateEventArgs(eventArgs)

            val addEventDialog = AddEditEventDialog()
            addEventDialog.show(parentFragmentManager, "Add Event")

            // The listener is set after show, which works because the dismiss can only happen
            // later, from user input.
            addEventDialog.isDismissListener = {
                addEventDialogIsOpen = false
            }
        }
    }

    private fun showNoPermissionDialog() {
        if (!addEventDialogIsOpen) {
            addEventDialogIsOpen = true
            val dialog = NoPermissionDialog()
            dialog.isDismissListener = {
                addEventDialogIsOpen = false
            }
            dialog.show(parentFragmentManager, "No Permission")
        }
    }

    /**
     * PREPARE falls into the else branches of the status observers, so the reset is ignored on
     * screen, and the empty message passes the isNotEmpty check without showing anything.
     */
    private fun initMeetingStatus() {
        eventViewModel.updateMeetingEventStatus(
            EventResult(actionType = ActionType.NONE, result = PREPARE, message = null)
        )
        meetingViewModel.setEventsOfMonthStatus(PREPARE)
        meetingViewModel.setMeetingErrorMessage("")
    }

    /**
     * Reports whether the loading spinner is showing; call it only after initUI has assigned
     * statusProgressBar.
     */
    fun isProgressing(): Boolean {
        return statusProgressBar.visibility == View.VISIBLE
    }
}
