/*
 * Shows the user's meetings either as one time-ordered event list or grouped by room, and swaps a
 * single RecyclerView between two adapters from a popup menu. Each selected-rooms emission from
 * MainViewModel makes MineViewModel fetch three months of events. When that fetch reports DONE,
 * the fragment asks for all "mine" data, whose eventItems and roomItems LiveData fill the
 * adapters. Event changes reported by EventViewModel start the fetch again, and error strings go
 * through ErrorHandling, which either flags token expiry or shows a message. onPause resets every
 * status to PREPARE so the values LiveData replays on the next attach change nothing.
 */
package com.bradaza.meetingpost.ui.main.mine

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.item.RoomItem
import com.bradaza.meetingpost.data.item.RoomOption
import com.bradaza.meetingpost.data.result.EventResult
import com.bradaza.meetingpost.databinding.FragmentMineBinding
import com.bradaza.meetingpost.databinding.ListNoRoomItemBinding
import com.bradaza.meetingpost.ui.ItemDecoration
import com.bradaza.meetingpost.ui.adapter.EventItemAdapter
import com.bradaza.meetingpost.ui.adapter.RoomItemAdapter
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.Constants.ApiStatus
import com.bradaza.meetingpost.utils.Constants.RequestResult
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.MineViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import javax.inject.Inject

class MineFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentMineBinding? = null

    private val binding get() = _binding!!

    private lateinit var selectButton: MaterialButton
    private lateinit var listPopupWindow: ListPopupWindow
    private lateinit var refreshButton: ImageButton
    private lateinit var refreshTextView: TextView
    private lateinit var statusProgressBar: ProgressBar
    private lateinit var eventItemAdapter: EventItemAdapter
    private lateinit var eventItemList: List<EventItem>
    private lateinit var roomItemAdapter: RoomItemAdapter
    private lateinit var roomItemList: List<RoomItem>
    private lateinit var filterChip: Chip
    private lateinit var noRoomLayout: ListNoRoomItemBinding

    private var arrowUp: Drawable? = null
    private var arrowDown: Drawable? = null

    /**
     * Read only by setRoomUI; assigned by init and by the popup's item listener.
     */
    private var nowView = 0 // 0: Time View, 1: Room View

    /**
     * Latest list from allSelectedRooms, passed to every fetch call; it stays empty until the
     * first emission.
     */
    private var selectedRooms: List<RoomEntity> = emptyList()

    /**
     * While true, roomItems emissions are ignored so the list behind the open sheet does not
     * shift; the sheet's dismiss listener applies the latest value afterwards.
     */
    private var roomFilterIsOpen: Boolean = false

    /**
     * Options built from the last room list that reset the selection; setRoomOptions compares them
     * with == against a freshly built list to decide whether the user's choice still applies.
     */
    private var allRoomOptions: MutableList<RoomOption> = mutableListOf()
    /**
     * Indices into roomItemList that the room adapter currently shows; they also become the
     * sheet's initial selection.
     */
    private var preSelectedOption: List<Int> = mutableListOf()

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var mineViewModel: MineViewModel

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var eventViewModel: EventViewModel

    /**
     * Injection must happen before onCreate and the observers touch the view models; the cast
     * throws if the host is not MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate()")

        Log.d(TAG, "roomHasBeenSelected: $roomHasBeenSelected")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentMineBinding.inflate(inflater, container, false)

        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated()")

        // Show the action bar
        val mainActivity = (activity as MainActivity?)
        mainActivity?.supportActionBar?.show()

        // Show the bottom navigation view
        val bottomNavigationView: BottomNavigationView? =
            (activity as MainActivity?)?.findViewById(R.id.bottom_nav_view)
        bottomNavigationView?.visibility = View.VISIBLE

        // Must run before the listeners below, since it assigns the lateinit views they use.
        init()

        filterChip.setOnClickListener {
            showSelectRoomBottomSheet()
        }

        // Built after init because the popup anchors to selectButton.
        listPopupWindow = setListPopup(selectButton)
        selectButton.setOnClickListener {
            listPopupWindow.show()
            selectButton.icon = arrowUp
            selectButton.setBackgroundColor(
                requireContext().getColor(R.color.light_blue)
            )
        }

        refreshButton.setOnClickListener {
            mainViewModel.clearAllRoomAndEvent(requireContext())
        }

        mainViewModel.lastUpdateTime.observe(viewLifecycleOwner) {
            // An empty string leaves the previous refresh text in place.
            if (it.isNotEmpty()) {
                refreshTextView.text = it
            }
        }

        mainViewModel.refreshButtonEnabled.observe(viewLifecycleOwner) {
            Log.d(TAG, "refreshButtonEnabled: $it")

            refreshButton.isEnabled = it
        }

        // Each emission restarts the pipeline: default room items, then the three-month fetch,
        // whose status observer continues the chain.
        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) {
            selectedRooms = it

            Log.d(TAG, "allSelectedRooms: $selectedRooms")

            mineViewModel.setDefaultRoomItem(selectedRooms)

            mineViewModel.getEventsOfThreeMonths(requireContext(), selectedRooms)

            setRoomUI()
        }

        mainViewModel.getRoomStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "get room status $it")

            if (it == Constants.ApiStatus.ERROR) {
                statusProgressBar.visibility = View.GONE
            }
        }

        // LOADING hides the list behind the spinner. DONE asks for all data, and ERROR shows the
        // list again without reloading.
        mineViewModel.getEventsOfThreeMonthsStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "getEventsOfThreeMonthsStatus: $it")

            when (it) {
                ApiStatus.LOADING -> {
                    binding.mineRecyclerView.visibility = View.GONE
                    statusProgressBar.visibility = View.VISIBLE
                }
                ApiStatus.DONE -> {
                    mineViewModel.getMineAllData(requireContext(), selectedRooms)

                    // The refresh time is stamped only on a successful fetch. The flag is cleared
                    // in both DONE and ERROR, so a failed refresh does not leave it set.
                    if (mainViewModel.refreshInProgress) {
                        mainViewModel.updateRefreshTime(requireContext())
                        mainViewModel.refreshInProgress = false
                    }

                    // Cleared only on DONE, so the flag stays true after a failed first fetch.
                    GlobalVariables.isFirstFetchData = false

                    Log.d(TAG, "isFirstFetchData: ${GlobalVariables.isFirstFetchData}")
                }
                ApiStatus.ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    binding.mineRecyclerView.visibility = View.VISIBLE

                    if (mainViewModel.refreshInProgress) {
                        mainViewModel.refreshInProgress = false
                    }
                }
                else -> {
                }
            }
        }

        mineViewModel.eventItems.observe(viewLifecycleOwner) {
            eventItemList = it.toMutableList()

            eventItemAdapter.setEventItems(eventItemList)

            binding.mineRecyclerView.visibility = View.VISIBLE
        }

        mineViewModel.roomItems.observe(viewLifecycleOwner) {
            Log.d(TAG, "roomItems: $it")

            Log.d(TAG, "roomFilterIsOpen: $roomFilterIsOpen")

            // Skipped while the sheet is open; the sheet's dismiss listener picks up
            // roomItems.value instead.
            if (!roomFilterIsOpen) {
                roomItemList = it.toMutableList()

                initRoomData()

                binding.mineRecyclerView.visibility = View.VISIBLE
            }
        }

        mineViewModel.getMineAllDataStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "getMineAllDataStatus: $it")
            when (it) {
                // SUCCESS only hides the spinner; the eventItems observer makes the list visible
                // again.
                RequestResult.SUCCESS -> {
                    statusProgressBar.visibility = View.GONE
                }
                RequestResult.FAIL -> {
                    statusProgressBar.visibility = View.GONE
                    binding.mineRecyclerView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

        eventViewModel.mineEventStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "mineEventStatus: $it")

            // The status may be null, and then nothing happens.
            if (it != null) {
                val type = it.type
                val message = it.message

                when (it.result) {
                    ApiStatus.LOADING -> {
                        statusProgressBar.visibility = View.VISIBLE
                        binding.mineRecyclerView.visibility = View.GONE
                    }
                    ApiStatus.DONE -> {
                        // A successful event change reloads three months of events, which cycles
                        // back through getEventsOfThreeMonthsStatus above.
                        mineViewModel.getEventsOfThreeMonths(requireContext(), selectedRooms)
                    }
                    ApiStatus.ERROR -> {
                        statusProgressBar.visibility = View.GONE
                        binding.mineRecyclerView.visibility = View.VISIBLE

                        val errorMessage = ErrorHandling(requireContext()).setEventErrorMessage(type, message)
                        mineViewModel.setMineErrorMessage(errorMessage)
                    }
                    else -> {
                    }
                }
            }
        }

        searchViewModel.mineSearchClosed.observe(viewLifecycleOwner) {
            Log.d(TAG, "mineSearchClosed: $it")

            // Only true triggers a reload; resetting it to false makes each close reload once.
            if (it) {
                mineViewModel.getMineAllData(requireContext(), selectedRooms)
                searchViewModel.setMineSearchClosed(false)
            }
        }

        mineViewModel.errorMessage.observe(viewLifecycleOwner) {
            Log.d(TAG, "Mine errorMessage: $it")

            // An empty string means no error, and initMineStatus sets exactly that on pause.
            if (it.isNotEmpty()) {
                if (ErrorHandling(requireContext()).checkReLoginError(it)) {
                    // Mark the token as expired
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(requireContext()).showErrorMessage(binding.root, it)
                }
            }
        }
    }

    /**
     * Rebuilds the room options and applies them, keeping the user's selection when the room list
     * is unchanged.
     */
    private fun initRoomData() {
        val options = setRoomOptions()

        updateRoomItems(options)
    }

    /**
     * Builds one RoomOption per room, keyed by its position in roomItemList, then returns the
     * indices to show.
     */
    private fun setRoomOptions(): List<Int> {
        val initRoomList = mutableListOf<RoomOption>()

        roomItemList.forEachIndexed { index, roomItem ->
            val room = roomItem.roomEntity

            val roomOption = RoomOption(index, room.name, room.resourceEmail)

            initRoomList.add(roomOption)
        }

        // The user's choice is kept only if they picked rooms and the options are equal to the
        // stored ones. Example: stored options for rooms A,B,C with choice [0,2] and the same
        // rooms arriving again give [0,2]. If a room D arrives, the list is unequal, so every
        // index [0,1,2,3] is selected and D's options are stored.
        val options = if (roomHasBeenSelected && allRoomOptions == initRoomList) {
            preSelectedOption
        } else {
            val defaultSelectedOption =  mutableListOf<Int>().apply {
                addAll(roomItemList.indices.toList())
            }

            Log.d(TAG, "defaultSelectedOption: $defaultSelectedOption")

            allRoomOptions = initRoomList

            Log.d(TAG, "allRoomOptions: $allRoomOptions")

            defaultSelectedOption
        }

        Log.d(TAG, "options: $options")

        return options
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

        // Resets statuses on every pause, so observers reattached later see PREPARE instead of a
        // stale DONE or ERROR.
        initMineStatus()
    }

    override fun onStop() {
        super.onStop()

        Log.d(TAG, "onStop()")
    }

    /**
     * Acts only in Room view. When Time is chosen, the popup listener hides the chip and the empty
     * layout itself.
     */
    private fun setRoomUI() {
        when (nowView) {
            1 -> { // 1: Room View
                // With no selected rooms, the chip is hidden and the no-room layout is shown in
                // its place.
                if (selectedRooms.isEmpty()) {
                    filterChip.visibility = View.GONE
                    noRoomLayout.root.visibility = View.VISIBLE
                } else {
                    filterChip.visibility = View.VISIBLE
                    noRoomLayout.root.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun init() {
        // Both adapters are recreated with each new view and keep no data until their observers
        // emit.
        eventItemAdapter = EventItemAdapter(0, 1, requireContext(), parentFragmentManager)

        roomItemAdapter = RoomItemAdapter(0, 1, requireContext(), parentFragmentManager)

        binding.mineRecyclerView.adapter = eventItemAdapter
        // Each new view starts in Time view, matching the event adapter attached just above.
        nowView = 0
        binding.mineRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        selectButton = binding.selectButton
        arrowUp = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up)
        arrowDown = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down)

        filterChip = binding.filterChip

        refreshButton = binding.refreshButton
        refreshTextView = binding.refreshTextView

        statusProgressBar = binding.statusProgressBar

        val padding = resources.getDimensionPixelSize(R.dimen.mine_padding_bottom)
        // The binding is new each time, so this decoration is added once per view.
        binding.mineRecyclerView.addItemDecoration(ItemDecoration(padding))

        noRoomLayout = binding.noRoomLayout
    }

    private fun setListPopup(v: View): ListPopupWindow {
        val popup = ListPopupWindow(requireContext(), null)

        popup.anchorView = v

        val options = resources.getStringArray(R.array.mine_option)

        val arrayAdapter = ArrayAdapter(
            requireContext(), R.layout.list_popup_window_item, options
        )

        popup.setAdapter(arrayAdapter)

        // position follows the order of R.array.mine_option, with 0 for Time and 1 for Room, as
        // the branch comments say.
        popup.setOnItemClickListener { _, _, position, _ ->
            selectButton.text = options[position]

            when (position) {
                0 -> { // Time
                    Log.d(TAG, "Time")

                    nowView = 0

                    filterChip.visibility = View.GONE

                    binding.mineRecyclerView.adapter = eventItemAdapter

                    noRoomLayout.root.visibility = View.GONE

                }
                1 -> { // Room
                    Log.d(TAG, "Room")

                    nowView = 1

                    // nowView must be set to 1 first, because setRoomUI checks it.
                    setRoomUI()

                    binding.mineRecyclerView.adapter = roomItemAdapter
                }
            }

            popup.dismiss()
        }

        // Runs however the popup closes, either by item click or by touching outside, and restores
        // the closed-state icon and colour.
        popup.setOnDismissListener {
            selectButton.icon = arrowDown
            selectButton.setBackgroundColor(
                requireContext().getColor(R.color.white)
            )
        }

        return popup
    }

    /**
     * Set to true when the user confirms in the sheet; this class never sets it back to false.
     */
    private var roomHasBeenSelected = false

    private fun showSelectRoomBottomSheet() {
        Log.d(TAG, "preSelectedOption: $preSelectedOption")

        // Prevents a second sheet from opening while one is already shown.
        if (!roomFilterIsOpen) {
            roomFilterIsOpen = true

            // The callback receives indices into allRoomOptions, which equal roomItemList
            // positions because setRoomOptions builds options by index.
            val selectRoomBottomSheet = SelectRoomBottomSheet(allRoomOptions, preSelectedOption) { selectedRoomOptions ->
                roomHasBeenSelected = true

                updateRoomItems(selectedRoomOptions)
            }

            selectRoomBottomSheet.show(parentFragmentManager, "Select Room Bottom Sheet")

            // Clears the open flag first so later emissions are applied, then replays the current
            // roomItems value through initRoomData.
            selectRoomBottomSheet.setDismissListener {
                roomFilterIsOpen = false

                // Apply the latest room data, which may have arrived while the sheet was open.
                mineViewModel.roomItems.value?.let { latest ->
                    roomItemList = latest.toMutableList()

                    initRoomData()
                }
            }
        }
    }

    private fun updateRoomItems(selectedRoomOptions: List<Int>) {
        Log.d(TAG, "selectedOptions: $selectedRoomOptions")

        // Stored before the list is built, so the next sheet opens with this selection.
        preSelectedOption = selectedRoomOptions

        val newRoomItems = mutableListOf<RoomItem>()

        // Each index must be within roomItemList, or the lookup throws. The order of the indices
        // sets the display order.
        selectedRoomOptions.forEach {
            newRoomItems.add(roomItemList[it])
        }

        roomItemAdapter.setRoomItems(newRoomItems)
    }

    private fun initMineStatus() {
        // PREPARE reaches the empty else branches in the observers, so replaying it after resume
        // changes nothing.
        eventViewModel.setModifyMineStatus(EventResult(-1, ApiStatus.PREPARE, null))
        mineViewModel.setMineErrorMessage("")

        mineViewModel.setEventsOfThreeMonthsStatus(ApiStatus.PREPARE)
        mineViewModel.setAllDataStatus(Constants.RequestResult.PREPARE)
    }

    companion object {
        private const val TAG = "MineFragment"
    }
}
