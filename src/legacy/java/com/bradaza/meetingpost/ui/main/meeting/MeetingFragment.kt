/*
 * Shows one room's meetings: a month grid, a year/month picker popup, a room picker, and the event
 * list for the chosen day. The room list from MainViewModel goes through setRoom to
 * getEventWithCalendar, which asks MeetingViewModel for the month's events. When that month load
 * reports DONE, setEvent asks for the selected day's events, and eventItems then fills the list
 * adapter. Changing the shown month through dateTimeViewModel.meetingNowCalendar runs setCalendar,
 * and the grid is rebuilt when meetingDataOfMonth arrives. selectedCalendar, defaultCalendar,
 * nowCalendar and roomEmail are shared by nearly every handler, and onPause resets the view-model
 * statuses so they are not replayed on return.
 */
package com.bradaza.meetingpost.ui.main.meeting

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.item.calendar.CalendarData
import com.bradaza.meetingpost.data.item.calendar.DefaultItem
import com.bradaza.meetingpost.data.item.calendar.TodayItem
import com.bradaza.meetingpost.data.response.license.LicenseRes
import com.bradaza.meetingpost.data.result.EventResult
import com.bradaza.meetingpost.databinding.FragmentMeetingBinding
import com.bradaza.meetingpost.ui.ItemDecoration
import com.bradaza.meetingpost.ui.adapter.EventItemAdapter
import com.bradaza.meetingpost.ui.adapter.PopupAdapter
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerAdapter
import com.bradaza.meetingpost.ui.components.snackbar.CustomSnackbar
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.ui.main.event.AddEditEventDialog
import com.bradaza.meetingpost.ui.main.event.NoPermissionDialog
import com.bradaza.meetingpost.ui.setLimitTitleLength
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.DateTimeConverter
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.DateTimeViewModel
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.MeetingViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.Calendar
import javax.inject.Inject

/**
 * Gets its view models from the hosting activity's component in onAttach, so the host must be a
 * MainActivity; any other host makes the cast throw.
 */
class MeetingFragment : Fragment() {
    /**
     * Set by injection in onAttach, so this and the other injected models are ready before
     * onViewCreated reads them.
     */
    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var eventViewModel: EventViewModel

    @Inject
    lateinit var meetingViewModel: MeetingViewModel

    /**
     * Scoped to the activity, so the shown month and the popup state live as long as the activity,
     * not only this view.
     */
    private val dateTimeViewModel: DateTimeViewModel by activityViewModels()
    /**
     * The month on screen, copied from meetingNowCalendar in its observer; the prev and next
     * buttons step from it, so it must be set before they are tapped.
     */
    private lateinit var nowCalendar: Calendar
    /**
     * The highlighted day; a plain field, so it outlives view recreation, and init() reselects it
     * (or today when null).
     */
    private var defaultCalendar: Calendar? = null
    /**
     * The day whose events are listed; setEvent force-unwraps it, so it must be set before any day
     * query.
     */
    private var selectedCalendar: Calendar? = null
    /**
     * Set from the shown month's Calendar.MONTH (0-based) and YEAR, and also overwritten by popup
     * item positions; the popup uses it as the selected row.
     */
    private var monthSelected: Int? = null
    private var yearSelected: Int? = null
    private lateinit var todayCalendar: Calendar
    /**
     * Both are computed in setCalendar and read by the meetingDataOfMonth observer to mark today
     * and the default day in the grid.
     */
    private var isTodayMonth: Boolean = false
    private var isDefaultMonth: Boolean = false

    private var _binding: FragmentMeetingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var calendarRecyclerView: RecyclerView
    private lateinit var datePickerAdapter: DatePickerAdapter
    private lateinit var popupView: View
    private lateinit var popupWindow: PopupWindow
    private lateinit var popupAdapter: PopupAdapter
    private lateinit var popupRecyclerView: RecyclerView
    private lateinit var yearButton: MaterialButton
    private lateinit var monthButton: MaterialButton
    private lateinit var eventItemAdapter: EventItemAdapter
    private lateinit var eventItemList: MutableList<EventItem>
    private lateinit var roomList: MutableList<RoomEntity>
    /**
     * Kept at the same indexes as roomList, so one option index from the room popup or
     * selectedRoom addresses both lists.
     */
    private val roomNames = mutableListOf<String>()
    private lateinit var listPopupWindow: ListPopupWindow
    private lateinit var statusProgressBar: ProgressBar
    private lateinit var meetingRecyclerView: RecyclerView
    private lateinit var selectButton: MaterialButton
    private lateinit var selectYearMonthButton: MaterialButton
    private lateinit var todayButton: MaterialButton
    private lateinit var addEventButton: FloatingActionButton
    private lateinit var refreshButton: ImageButton
    private lateinit var refreshTextView: TextView
    /**
     * The room button shows arrowUp while its list popup is open and arrowDown after it closes.
     */
    private var arrowUp: Drawable? = null
    private var arrowDown: Drawable? = null
    /**
     * True from onCreate until the first DONE of a month load, which then selects the default day
     * and loads its events.
     */
    private var meetingEntryFlag: Boolean = false

    /**
     * Null until setRoom runs; the prev, next, today and popup-dismiss handlers skip fetching
     * while it is null.
     */
    private var roomEmail: String? = null
    /**
     * first is the grid cell of day 1 of the shown month; -1 until the month data arrives.
     */
    private var positionPair: Pair<Int, Int> = Pair(-1, -1)
    private var todayPosition: Int = -1
    private var defaultPosition: Int = -1

    private var popupItemList: MutableList<String>? = null
    /**
     * 0 is month mode, 1 is year mode, null before any type is emitted; it picks which of
     * monthSelected or yearSelected the popup edits.
     */
    private var popupStatus: Int? = null

    companion object {
        private const val TAG = "MeetingFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Menu 選單
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate()")
        // Set only here, so the first-load branch in the month-status observer runs once per
        // fragment instance, not on each view recreation.
        meetingEntryFlag = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root view itself.
        _binding = FragmentMeetingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated()")
        // 顯示ActionBar
        (activity as MainActivity?)?.supportActionBar?.show()
        // 顯示BottomNavigationView
        (activity as MainActivity?)?.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            ?.visibility = View.VISIBLE

        // Binds the views and adapters that the observers and listeners below touch, so it must
        // run before any of them is registered.
        init()

        // An empty message means cleared, as initMeetingStatus sets it; a re-login error raises
        // the token-expired flag instead of showing a message.
        meetingViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            Log.d(TAG, "Meeting errorMessage: $errorMessage")
            if (errorMessage.isNotEmpty()) {
                val isTokenExpired = ErrorHandling(requireContext()).checkReLoginError(errorMessage)
                if (isTokenExpired) {
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(requireContext()).showErrorMessage(
                        binding.root, errorMessage
                    )
                }
            }
        }

        mainViewModel.licenseData.observe(viewLifecycleOwner) { licenseData ->
            if (!GlobalVariables.snackbarIsClosed && !licenseData.dueAt.isNullOrEmpty()) {
                val daysBetween = meetingViewModel.countExpiryDays(licenseData.dueAt)
                // Covers any count of 30 or less, including 0 and negative counts for a licence
                // already past due.
                if (daysBetween <= 30) {
                    setExpiredSnackbar(licenseData, daysBetween)
                }
            }
        }

        // Each emission refills roomNames in place and rebuilds roomList and the list popup, then
        // reapplies meetingViewModel.selectedRoom, which must still be a valid index into the new
        // list.
        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) { rooms ->
            Log.d(TAG, "allSelectedRooms: $rooms")
            if (rooms.isNotEmpty()) {
                roomNames.clear()
                roomList = rooms.toMutableList()
                meetingViewModel.allRooms = rooms.toMutableList()
                rooms.forEach {
                    roomNames.add(it.name)
                }
                Log.d(TAG, "roomItemNames: ${roomNames.toString()}")

                selectButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )

                listPopupWindow = setListPopup(selectButton)

                selectButton.setOnClickListener {
                    listPopupWindow.show()
                    selectButton.icon = arrowUp
                    selectButton.setBackgroundColor(requireContext().getColor(R.color.light_blue))
                }

                // setRoom starts the month fetch for that room when a month is already shown.
                setRoom(meetingViewModel.selectedRoom)
                checkRoomType(roomList[meetingViewModel.selectedRoom].type)
            } else {
                // With no rooms there is nothing to fetch, so the spinner is hidden here and
                // adding events is disabled.
                statusProgressBar.visibility = View.GONE
                meetingRecyclerView.visibility = View.VISIBLE
                addEventButton.visibility = View.GONE
            }
        }

        refreshButton.setOnClickListener {
            // Starts a refresh in MainViewModel; refreshInProgress is read in the month-status
            // observer to stamp the update time once loading succeeds.
            mainViewModel.clearAllRoomAndEvent(requireContext())
        }

        mainViewModel.lastUpdateTime.observe(viewLifecycleOwner) { refreshTime ->
            if (refreshTime.isNotEmpty()) {
                refreshTextView.text = refreshTime
            }
        }

        mainViewModel.refreshButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            Log.d(TAG, "refreshButtonEnabled: $isEnabled")
            refreshButton.isEnabled = isEnabled
        }

        mainViewModel.getRoomStatus.observe(viewLifecycleOwner) { apiStatus ->
            Log.d(TAG, "getRoomStatus: $apiStatus")
            // DONE is not handled here; the spinner is cleared by the event and month status
            // observers once their loads finish.
            when (apiStatus) {
                Constants.ApiStatus.LOADING -> {
                    statusProgressBar.visibility = View.VISIBLE
                    meetingRecyclerView.visibility = View.INVISIBLE
                }
                Constants.ApiStatus.ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    meetingRecyclerView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        meetingViewModel.getEventStatus.observe(viewLifecycleOwner) { apiStatus ->
            Log.d(TAG, "getEventStatus: $apiStatus")
            when (apiStatus) {
                Constants.ApiStatus.LOADING -> {
                    statusProgressBar.visibility = View.VISIBLE
                    meetingRecyclerView.visibility = View.INVISIBLE
                }
                Constants.ApiStatus.DONE -> {
                    statusProgressBar.visibility = View.GONE
                    meetingRecyclerView.visibility = View.VISIBLE
                }
                Constants.ApiStatus.ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    meetingRecyclerView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // A mutable copy is passed to the adapter, so later emissions replace the list and do not
        // change it in place.
        meetingViewModel.eventItems.observe(viewLifecycleOwner) { events ->
            eventItemList = events.toMutableList()
            Log.d(TAG, "eventItemList: $eventItemList")
            eventItemAdapter.setEventItems(eventItemList)
        }

        // Month loads drive the day list: the first DONE after creation selects a day, and later
        // ones reload the selected day only when it lies in the shown month.
        meetingViewModel.getEventsOfMonthStatus.observe(viewLifecycleOwner) { apiStatus ->
            Log.d(TAG, "getEventsOfMonthStatus: $apiStatus")
            when (apiStatus) {
                Constants.ApiStatus.LOADING -> {
                    statusProgressBar.visibility = View.VISIBLE
                    meetingRecyclerView.visibility = View.INVISIBLE
                }
                Constants.ApiStatus.DONE -> {
                    Log.d(
                        TAG,
                        "get calendar event nowCalendar: ${dateTimeViewModel.meetingNowCalendar.value?.time}"
                    )
                    if (meetingEntryFlag) {
                        // setSelectDay also re-emits the shown month, and setEvent then loads that
                        // day's events before the flag is cleared.
                        setSelectDay(defaultCalendar ?: todayCalendar)
                        setEvent()
                        meetingEntryFlag = false
                        GlobalVariables.isFirstFetchData = false
                        Log.d(TAG, "isFirstFetchData: ${GlobalVariables.isFirstFetchData}")
                    } else {
                        statusProgressBar.visibility = View.GONE
                        meetingRecyclerView.visibility = View.VISIBLE
                        Log.d(TAG, "selectedCalendar: ${selectedCalendar?.time}")

                        // Example: if the selected day is in one month and the user steps to the
                        // next month, the month and year no longer both match, so the list is
                        // cleared instead of showing the old day's events.
                        selectedCalendar?.let { calendar ->
                            if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                                if (calendar.get(Calendar.MONTH) ==
                                    nowCalendar.get(Calendar.MONTH)
                                ) {
                                    setEvent()
                                } else {
                                    meetingViewModel.clearEventItems()
                                }
                            } else {
                                meetingViewModel.clearEventItems()
                            }
                        } ?: run {
                            meetingViewModel.clearEventItems()
                        }
                    }

                    // The refresh time is updated only after a successful month load; on ERROR the
                    // flag is just reset.
                    if (mainViewModel.refreshInProgress) {
                        mainViewModel.updateRefreshTime(requireContext())
                        mainViewModel.refreshInProgress = false
                    }
                }
                Constants.ApiStatus.ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    meetingRecyclerView.visibility = View.VISIBLE
                    if (mainViewModel.refreshInProgress) {
                        mainViewModel.refreshInProgress = false
                    }
                }
                else -> {}
            }
        }

        // After the search screen closes, the current month is reloaded for the selected room;
        // meetingNowCalendar must be set by then or the !! throws.
        searchViewModel.meetingSearchClosed.observe(viewLifecycleOwner) { isMeetingSearchClosed ->
            if (isMeetingSearchClosed) {
                getEventWithCalendar(
                    meetingViewModel.selectedRoomEmail,
                    dateTimeViewModel.meetingNowCalendar.value!!
                )
                // Resetting the flag keeps the reload from repeating when the observer is attached
                // again.
                searchViewModel.setMeetingSearchClosed(false)
            }
        }

        // The popup always opens in month mode, with the button tinted until the popup is
        // dismissed.
        selectYearMonthButton.setOnClickListener {
            // 切換Popup年月樣式
            setFocusStyle(0)
            dateTimeViewModel.setMeetingPopup(0)
            selectYearMonthButton.setBackgroundColor(requireContext().getColor(R.color.light_blue))
            showSelectPopup()
        }

        // Every change of shown month clears the event list and rebuilds the header and grid data;
        // the popup observers inside start only after a month is known, so monthSelected and
        // yearSelected are set when they run.
        dateTimeViewModel.meetingNowCalendar.observe(viewLifecycleOwner) { now ->
            Log.d(TAG, "nowCalendar: ${now.time}")
            nowCalendar = now
            meetingViewModel.clearEventItems()
            setCalendar(now)
            monthSelected = now.get(Calendar.MONTH)
            yearSelected = now.get(Calendar.YEAR)

            // 當Popup資料選單改變時, 設定RecyclerView資料
            dateTimeViewModel.meetingPopupItems.observe(viewLifecycleOwner) { popupData ->
                Log.d(TAG, "popupData: $popupData")
                // The list is copied before setPopupAdapter snapshots it again for click lookups.
                popupItemList = popupData.toMutableList()
                setPopupAdapter()
            }

            // 當Popup按鈕改變時, 選取RecyclerView位置
            dateTimeViewModel.meetingPopupPosition.observe(viewLifecycleOwner) { itemIndex ->
                Log.d(TAG, "popupItemIndex: $itemIndex")
                // Uses the month index in month mode and yearSelected in year mode; with no mode
                // nothing is selected or scrolled.
                val selectedPopupIndex: Int? =
                    if (popupStatus == 0) {
                        monthSelected
                    } else if (popupStatus == 1) {
                        yearSelected
                    } else {
                        null
                    }
                selectedPopupIndex?.let { index ->
                    popupAdapter.setSelectedPosition(index)
                    popupRecyclerView.scrollToPosition(index)
                }
                Log.d(TAG, "popupStatus: $popupStatus")
            }
        }

        // 當Popup類型改變時 (0: month, 1: year), 重設RecyclerView資料
        dateTimeViewModel.meetingPopupNowType.observe(viewLifecycleOwner) { type ->
            popupStatus = type
            setPopupAdapter()
        }

        val calendarView = binding.calendarView

        calendarRecyclerView =
            calendarView.findViewById(R.id.calendar_recycler_view)

        val prevButton = binding.prevButton
        val nextButton = binding.nextButton

        // Taken once at view creation from todayCalendar, the day number used to place today's
        // cell.
        val todayIndex = todayCalendar.get(Calendar.DAY_OF_MONTH)
        // Grid position = day number + first - 1. Example: day 1 in cell 3 (first = 3) and today
        // the 15th gives 15 + 3 - 1 = 17; outside today's month the position is -1.
        dateTimeViewModel.meetingDataOfMonth.observe(viewLifecycleOwner) { position ->
            positionPair = position.monthPosition
            todayPosition = if (isTodayMonth) {
                todayIndex + positionPair.first - 1
            } else -1
            val todayItem = TodayItem(isTodayMonth, todayPosition)

            val defaultIndex = defaultCalendar?.get(Calendar.DAY_OF_MONTH)
            // Keep the previous default position when the shown month is not the default month
            if (isDefaultMonth) {
                // Computed the same way from defaultCalendar; a null default gives -1.
                defaultPosition = if (defaultIndex != null) {
                    defaultIndex + positionPair.first - 1
                } else -1
            }
            val defaultItem = DefaultItem(isDefaultMonth, defaultPosition)

            val calendarData = CalendarData(
                dataOfMonth = position,
                todayItem = todayItem,
                defaultItem = defaultItem
            )

            // A new adapter with a fresh click handler is attached for each month before its data
            // is set.
            setDatePickerAdapter()
            datePickerAdapter.setCalendarData(calendarData)
        }

        prevButton.setOnClickListener {
            // 0 asks for the previous month and 1 for the next; the result is force-unwrapped, and
            // events are fetched only when a room is chosen.
            val prevCalendar = dateTimeViewModel.setPrevOrNextMonth(0, nowCalendar)
            dateTimeViewModel.setMeetingNowCalendar(prevCalendar!!)
            roomEmail?.let { it1 -> getEventWithCalendar(it1, prevCalendar) }
        }

        nextButton.setOnClickListener {
            // Same as the previous button with direction 1; nowCalendar here is the field set by
            // the shown-month observer.
            val nextCalendar = dateTimeViewModel.setPrevOrNextMonth(1, nowCalendar)
            dateTimeViewModel.setMeetingNowCalendar(nextCalendar!!)
            roomEmail?.let { it1 -> getEventWithCalendar(it1, nextCalendar) }
        }

        // Selecting today also moves the shown month to today; the month fetch then ends in DONE,
        // and because today is in that month its events are listed.
        todayButton.setOnClickListener {
            meetingViewModel.clearEventItems()
            setSelectDay(todayCalendar)
            Log.d(TAG, "today Set Event")
            roomEmail?.let { it1 -> getEventWithCalendar(it1, todayCalendar) }
        }

        addEventButton.setOnClickListener {
            // Users without add permission get an explanation dialog instead of the editor.
            if (mainViewModel.checkAddEventPermission()) {
                showAddEventDialog()
            } else {
                showNoPermissionDialog()
            }
        }

        // After an add or edit succeeds, the view jumps to the changed date and room: default day,
        // shown month, selected day, then setRoom, whose month fetch lists that day on DONE.
        eventViewModel.meetingEventStatus.observe(viewLifecycleOwner) { modifyEventStatus ->
            Log.d(TAG, "meetingEventStatus: $modifyEventStatus")
            if (modifyEventStatus != null) {
                val type = modifyEventStatus.type
                val status = modifyEventStatus.result
                val message = modifyEventStatus.message
                when (status) {
                    Constants.ApiStatus.LOADING -> {
                        binding.statusProgressBar.visibility = View.VISIBLE
                    }
                    Constants.ApiStatus.DONE -> {
                        Log.d(TAG, "meeting event status done: statusProgressBar gone")
                        binding.statusProgressBar.visibility = View.GONE

                        val modifiedCalendar = eventViewModel.modifiedCalendar
                        if (modifiedCalendar != null) {
                            // Clones keep the selection apart from the view model's Calendar, so
                            // later changes to one do not move the other.
                            defaultCalendar = modifiedCalendar.clone() as Calendar
                            Log.d(TAG, "add/edit selectedCalendar: ${selectedCalendar?.time}")
                            Log.d(
                                TAG,
                                "eventSelectedRoomEmail: ${eventViewModel.eventSelectedRoomEmail}"
                            )
                            // Maps the event's room email back to an index into roomList for
                            // setRoom.
                            val roomNumber =
                                meetingViewModel.findRoomOptionByEmail(
                                    eventViewModel.eventSelectedRoomEmail
                                )

                            dateTimeViewModel.setMeetingNowCalendar(modifiedCalendar)
                            selectedCalendar = modifiedCalendar.clone() as Calendar
                            setRoom(roomNumber)
                        }
                    }
                    Constants.ApiStatus.ERROR -> {
                        binding.statusProgressBar.visibility = View.GONE
                        // The error text depends on the operation type, and the day's events are
                        // reloaded so the list matches the server again.
                        val errorMessage =
                            ErrorHandling(requireContext()).setEventErrorMessage(type, message)
                        meetingViewModel.setMeetingErrorMessage(errorMessage)
                        setEvent()
                    }
                    else -> {}
                }
            }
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
        // Resets the event and month statuses to PREPARE and clears the error so LiveData, which
        // redelivers its last value to new observers, does not replay a DONE or an old error when
        // the view returns.
        initMeetingStatus()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
    }

    /**
     * The grid uses 7 columns, one per weekday; tapping a day makes it both the selected and the
     * highlighted day and loads its events.
     */
    private fun setDatePickerAdapter() {
            datePickerAdapter = DatePickerAdapter(requireContext()) { calendar ->
            Log.d(TAG, "Clicked on ${calendar.time}")
            selectedCalendar = calendar
            defaultCalendar = calendar
            setEvent()
        }

        calendarRecyclerView.layoutManager = GridLayoutManager(requireContext(), 7)
        calendarRecyclerView.adapter = datePickerAdapter
    }

    /**
     * The warning stays until the user acts; the close button sets the process-wide flag checked
     * by the licence observer.
     */
    private fun setExpiredSnackbar(
        licenseData: LicenseRes.Data,
        daysBetween: Int
    ) {
        val snackbarText =
            meetingViewModel.getExpiryHint(requireContext(), licenseData.name, daysBetween)
        val actionText = resources.getString(R.string.purchase)
        val bottomMargin =
            resources.getDimensionPixelSize(R.dimen.snackbar_margin_bottom)

        // Anchored to meetingView and lifted by a bottom margin taken from dimension resources.
        CustomSnackbar.make(binding.meetingView)
            .setHintText(snackbarText)
            .setAction(actionText) {
                Log.d(TAG, actionText)
                openPurchaseUrl()
            }
            .setCloseButton {
                GlobalVariables.snackbarIsClosed = true
            }
            .setBottomMargin(bottomMargin)
            .setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
            .show()
    }

    /**
     * Opens the purchase page in another app; if starting the activity throws, such as when no app
     * can handle the link, the message goes through the meeting error observer.
     */
    private fun openPurchaseUrl() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/product")
            )
            startActivity(intent)
        } catch (e: Exception) {
            meetingViewModel.setMeetingErrorMessage(e.message.toString())
        }
    }

    /**
     * The nowCalendar parameter hides the field of the same name, so the month passed in is used,
     * not the one on screen.
     */
    private fun getEventWithCalendar(resourceEmail: String, nowCalendar: Calendar) {
        Log.d(TAG, "get event with calendar -> resourceEmail: $resourceEmail," +
                " nowCalendar: ${nowCalendar.time}")

        meetingViewModel.getEventsOfMonth(
            requireContext(),
            resourceEmail,
            nowCalendar
        )
    }

    /**
     * option must be a valid index into both roomNames and roomList; the room's email becomes the
     * query key, and the month is fetched only once a shown month exists.
     */
    private fun setRoom(option: Int) {
        Log.d(TAG, "setRoom() -> roomNumber: $option")
        meetingViewModel.selectedRoom = option

        setLimitTitleLength(selectButton, roomNames[option])
        roomEmail = roomList[option].resourceEmail
        Log.d(TAG, "roomEmail: $roomEmail")
        // toString() turns a null email into the text "null" instead of null.
        meetingViewModel.selectedRoomEmail = roomEmail.toString()
        checkRoomType(roomList[option].type)
        if (dateTimeViewModel.meetingNowCalendar.value != null) {
            getEventWithCalendar(
                meetingViewModel.selectedRoomEmail,
                dateTimeViewModel.meetingNowCalendar.value!!
            )
        }
    }

    /**
     * Only rooms of type 1 show the add-event button; every other type hides it.
     */
    private fun checkRoomType(roomType: Int) {
        if (roomType != 1) {
            addEventButton.visibility = View.GONE
        } else {
            addEventButton.visibility = View.VISIBLE
        }
    }

    /**
     * Throws if no day has been selected; roomEmail may still be null if no room has been set yet.
     */
    private fun setEvent() {
        Log.d(TAG, "Set Event -> roomEmail: $roomEmail, selectedCalendar: ${selectedCalendar?.time}")
        meetingViewModel.getEventsOfSelectedDate(
            requireContext(),
            roomEmail,
            selectedCalendar!!
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; binding must not be read after
        // this.
        _binding = null
    }

    /**
     * Order matters: todayCalendar must exist before setSelectDay and setSelectPopup use it, and
     * the views are bound before onViewCreated registers listeners on them.
     */
    private fun init() {
        Log.d(TAG, "init()")
        todayCalendar = DateTimeConverter().getCurrentCalendar()
        eventItemAdapter = EventItemAdapter(
            1,
            0,
            requireContext(),
            parentFragmentManager
        )
        selectButton = binding.selectButton
        refreshButton = binding.refreshButton
        refreshTextView = binding.refreshTextView

        arrowUp = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up)
        arrowDown = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down)

        // Restores the previously highlighted day on view recreation, or today on first entry, and
        // sets the shown month to match.
        setSelectDay(defaultCalendar ?: todayCalendar)

        selectYearMonthButton = binding.selectYearMonthButton
        todayButton = binding.todayButton
        setSelectPopup()
        addEventButton = binding.floatingButton

        statusProgressBar = binding.statusProgressBar
        meetingRecyclerView = binding.meetingRecyclerView
        meetingRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        meetingRecyclerView.adapter = eventItemAdapter
        val paddingBottom =
            resources.getDimensionPixelSize(R.dimen.meeting_padding_bottom)
        // The bottom padding decoration adds space below the event list items.
        meetingRecyclerView.addItemDecoration(ItemDecoration(paddingBottom))
    }

    /**
     * A month counts as today's month only when both YEAR and MONTH match; the same month in
     * another year gives false, and a null default gives false for isDefaultMonth.
     */
    private fun setCalendar(calendar: Calendar) {
        Log.d(TAG, "calendar: ${calendar.time}")
        isTodayMonth = if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
            calendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH)
        } else {
            false
        }
        Log.d(TAG, "isTodayMonth: $isTodayMonth")

        isDefaultMonth = defaultCalendar?.let { default ->
            calendar.get(Calendar.YEAR) == default.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == default.get(Calendar.MONTH)
        } ?: false

        Log.d(TAG, "isDefaultMonth: $isDefaultMonth")

        // The grid itself is rebuilt later, in the meetingDataOfMonth observer.
        dateTimeViewModel.setMeetingCalendarData(calendar)
        val year = calendar.get(Calendar.YEAR).toString()
        val month = dateTimeViewModel.getMonthFormat(1, calendar)
        yearButton.text = year
        monthButton.text = month
        // The header reads month then year, matching the popup's two buttons.
        val monthYearDisplay = "$month $year"
        selectYearMonthButton.text = monthYearDisplay
    }

    /**
     * Builds the full-screen year/month popup once per view; choices only update the popup
     * buttons, and the shown month changes when the popup is dismissed.
     */
    private fun setSelectPopup() {
        val inflater =
            (activity as MainActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        // Inflated with no parent because the PopupWindow holds the view, not the fragment layout.
        popupView = inflater.inflate(R.layout.layout_custom_popup, null)

        monthButton = popupView.findViewById(R.id.month_button)
        yearButton = popupView.findViewById(R.id.year_button)

        // Popup選單
        popupRecyclerView = popupView.findViewById(R.id.popup_recycler_view)
        popupRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        monthButton.setOnClickListener {
            // 切換Popup年月樣式
            setFocusStyle(0)
            dateTimeViewModel.setMeetingPopup(0)
        }
        yearButton.setOnClickListener {
            // 切換Popup年月樣式
            setFocusStyle(1)
            dateTimeViewModel.setMeetingPopup(1)
        }

        initSelectPopup()

        // 建立PopupWindow
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 點擊Popup以外區域可關閉
        popupWindow.isFocusable = true
        // Setting isFocusable also makes the back key dismiss the popup.
        popupWindow.isOutsideTouchable = true

        popupWindow.setOnDismissListener {
            selectYearMonthButton.setBackgroundColor(requireContext().getColor(R.color.transparent))

            // The year comes from the year button's text, not yearSelected, and the day is fixed
            // to 1. Example: monthSelected 2 with the year button's text gives the 1st of the
            // third month of that year.
            val popupCalendar = if (monthSelected != null && yearSelected != null) {
                dateTimeViewModel.getCalendar(
                    yearButton.text.toString().toInt(),
                    monthSelected!!,
                    1
                )
            } else {
                null
            }
            popupCalendar?.let {
                Log.d(TAG, "popupCalendar: ${it.time}")
                dateTimeViewModel.setMeetingNowCalendar(it)
                roomEmail?.let { it1 -> getEventWithCalendar(it1, it) }
            }
        }
    }

    /**
     * Starts the popup buttons on today's month and year in month mode, before the shown month is
     * known.
     */
    private fun initSelectPopup() {
        val monthIndex = 1

        val month = dateTimeViewModel.getMonthFormat(monthIndex, todayCalendar)
        monthButton.text = month
        yearButton.text = todayCalendar.get(Calendar.YEAR).toString()

        setFocusStyle(0)
        dateTimeViewModel.setMeetingPopup(0)
    }

    /**
     * The inactive button is dimmed to 0.38 and its icon hidden; types other than 0 or 1 change
     * nothing.
     */
    private fun setFocusStyle(type: Int) {
        when (type) {
            0 -> {
                monthButton.alpha = 1.0f
                yearButton.alpha = 0.38f
                monthButton.icon.alpha = 255
                yearButton.icon.alpha = 0
            }
            1 -> {
                yearButton.alpha = 1.0f
                monthButton.alpha = 0.38f
                yearButton.icon.alpha = 255
                monthButton.icon.alpha = 0
            }
        }
    }

    /**
     * showAtLocation takes screen coordinates, so the button's on-screen position plus its height
     * and the top inset puts the popup just below it, shifted 8 px left.
     */
    private fun showSelectPopup() {
        // 取得按鈕位置
        val location = IntArray(2)
        selectYearMonthButton.getLocationOnScreen(location)
        val x = location[0] - 8
        val y = location[1] + selectYearMonthButton.height + GlobalVariables.topInset

        // 設定 Popup 高度
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // Width and offsets are raw pixels, not dp; the height is the space from the button to the
        // screen bottom minus both system insets.
        val width = screenWidth - 72
        val height =
            dateTimeViewModel.calculateDistanceToBottom(selectYearMonthButton, screenHeight) -
                GlobalVariables.topInset -
                GlobalVariables.bottomInset

        popupWindow.width = width
        popupWindow.height = height

        // Show PopupWindow
        popupWindow.showAtLocation(
            selectYearMonthButton,
            Gravity.NO_GRAVITY,
            x,
            y
        )
    }

    /**
     * index is -1 when no mode is set; month or year mode force-unwraps its value, so the
     * shown-month observer must have run.
     */
    private fun setPopupAdapter() {
        val index =
            if (popupStatus == 0) monthSelected!!
            else if (popupStatus == 1) yearSelected!!
            else -1

        // A snapshot copy, so item clicks read the same list the adapter shows even if
        // popupItemList is replaced.
        val data = popupItemList?.toMutableList()

        // A click stores the position as the new month or year and updates the button text;
        // nothing is fetched until dismiss.
        popupAdapter = PopupAdapter(requireContext(), index) { position ->
            // Item點擊事件處理
            when (popupStatus) {
                0 -> {
                    monthSelected = position
                }
                1 -> {
                    yearSelected = position
                }
            }
            val item = data!![position]
            setPopupButtonText(item)
        }
        popupRecyclerView.adapter = popupAdapter
        popupAdapter.setDataList(data)
    }

    /**
     * A month item is reformatted by the view model; a year item is shown as is and later parsed
     * with toInt on dismiss.
     */
    private fun setPopupButtonText(popupItem: String) {
        when (popupStatus) {
            0 -> {
                monthButton.text = dateTimeViewModel.getMonthFormat(popupItem)
            }
            1 -> {
                yearButton.text = popupItem
            }
        }
    }

    /**
     * The ArrayAdapter is bound to the roomNames list itself, which the rooms observer clears and
     * refills in place.
     */
    private fun setListPopup(v: View): ListPopupWindow {
        val listPopupWindow = ListPopupWindow(requireContext(), null).apply {
            anchorView = v

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.list_popup_window_item,
                roomNames
            )

            setAdapter(adapter)
            // Picking a room shows its name, selects it (which fetches its month), and closes the
            // list.
            setOnItemClickListener { _, _, position, _ ->
                selectButton.text = roomNames[position]
                setRoom(position)
                dismiss()
            }
            // Restores the closed look that the open handler changed.
            setOnDismissListener {
                selectButton.icon = arrowDown
                selectButton.setBackgroundColor(requireContext().getColor(R.color.white))
            }
        }
        return listPopupWindow
    }

    /**
     * Makes copies of today the selected and default day and moves the shown month to today.
     */
    private fun setSelectToday() {
        selectedCalendar = todayCalendar.clone() as Calendar
        defaultCalendar = todayCalendar.clone() as Calendar
        Log.d(TAG, "setSelectToday: ${selectedCalendar?.time}")
        dateTimeViewModel.setMeetingNowCalendar(todayCalendar)
    }

    /**
     * Stores clones so later changes to the argument do not move the selection; the view model
     * gets the original object.
     */
    private fun setSelectDay(calendar: Calendar) {
        selectedCalendar = calendar.clone() as Calendar
        defaultCalendar = calendar.clone() as Calendar
        dateTimeViewModel.setMeetingNowCalendar(calendar)
    }

    /**
     * Stops a second editor from opening on repeated taps; the dialog's dismiss listener clears
     * it.
     */
    private var addEventDialogIsOpen = false

    private fun showAddEventDialog() {
        if (!addEventDialogIsOpen) {
            addEventDialogIsOpen = true
            // A new event starts on the selected day, or on the shown month when no day is
            // selected.
            val addEventDialog =
                AddEditEventDialog(
                    1,
                    0,
                    null,
                    selectedCalendar ?: dateTimeViewModel.meetingNowCalendar.value
                )
            addEventDialog.show(parentFragmentManager, "Add Event")

            addEventDialog.setDismissListener {
                addEventDialogIsOpen = false
            }
        }
    }

    private fun showNoPermissionDialog() {
        val dialog = NoPermissionDialog()
        dialog.show(parentFragmentManager, "No Permission")
    }

    /**
     * The -1 type and null message in the reset result mark that no operation is in progress.
     */
    private fun initMeetingStatus() {
        eventViewModel.setModifyMeetingStatus(
            EventResult(
                -1, Constants.ApiStatus.PREPARE, null
            )
        )
        meetingViewModel.setEventsOfMonthStatus(Constants.ApiStatus.PREPARE)
        meetingViewModel.setMeetingErrorMessage("")
    }
}
