/*
 * Shows the user's meetings either as one list ordered by time or grouped by meeting room, using
 * four view models shared with the host activity. The room list from mainViewModel starts each
 * load: every emission asks mineViewModel for three months of events, and once that status reaches
 * DONE the fragment calls getMineAllData, which fills eventItems and roomItems for the two
 * adapters. The refresh button, a date change, a finished event action and a closed search all
 * call setFirstStart and then reload through mainViewModel, which runs this chain again. The
 * progress bar and the date button follow the load statuses, and onPause sets those statuses back
 * to their PREPARE or empty values.
 */
package com.bradaza.meetingpost.ui.screens.main.mine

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
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.FragmentMineBinding
import com.bradaza.meetingpost.databinding.ListNoRoomItemBinding
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.feature.room.RoomItem
import com.bradaza.meetingpost.domain.model.feature.room.RoomOption
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.result.EventResult
import com.bradaza.meetingpost.ui.adapters.EventItemAdapter
import com.bradaza.meetingpost.ui.adapters.ItemDecoration
import com.bradaza.meetingpost.ui.adapters.RoomItemAdapter
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerDialog
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.utils.Constants.ActionType
import com.bradaza.meetingpost.utils.Constants.ApiStatus
import com.bradaza.meetingpost.utils.Constants.FragmentType
import com.bradaza.meetingpost.utils.Constants.RequestResult
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.MineViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

/**
 * Hilt-injected fragment whose view models are scoped to the activity, so the adapters, dialogs
 * and the search screen can send it results through the same instances.
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {

    private var _binding: FragmentMineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val eventViewModel by activityViewModels<EventViewModel>()
    private val searchViewModel by activityViewModels<SearchViewModel>()
    private val mineViewModel by activityViewModels<MineViewModel>()
    private lateinit var eventItemAdapter: EventItemAdapter       // 依時間來顯示刷到的線上資料
    private lateinit var roomItemAdapter: RoomItemAdapter         // 依會議室來顯示刷到的線上資料
    /**
     * Set only by the eventItems observer; nothing reads it before that first emission.
     */
    private lateinit var eventItemList: List<EventItem>
    private lateinit var roomItemList: List<RoomItem>
    private lateinit var selectButton: MaterialButton
    private lateinit var selectDateButton: MaterialButton
    /**
     * Built once per view in onViewCreated, anchored to selectButton.
     */
    private lateinit var listPopupWindow: ListPopupWindow
    private var arrowUp: Drawable? = null
    private var arrowDown: Drawable? = null
    private lateinit var filterChip: Chip
    private var roomFilterIsOpen = false                          // 判定會議室過濾視窗是否開啟
    private lateinit var refreshButton: ImageButton
    private lateinit var refreshTextView: TextView
    private lateinit var statusProgressBar: ProgressBar
    private lateinit var noRoomLayout: ListNoRoomItemBinding
    /**
     * Latest emission of allSelectedRooms; it is passed to every event load and getMineAllData
     * call, and setRoomUI uses it to choose between the filter chip and the no-room layout.
     */
    private var selectedRooms: List<RoomEntity> = emptyList()
    private var allRoomOptions: List<RoomOption> = mutableListOf()  // 儲存所有會議室
    /**
     * Holds positions in roomItemList, not room identifiers, so these indexes only point at the
     * right rooms while the list keeps the same order.
     */
    private var preSelectedOption: List<Int> = mutableListOf()            // 紀錄目前選取的會議室
    private var roomHasBeenSelected = false                       // 判定會議室過濾是否有被選過(用來恢復目前所選擇的會議室)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts into the options menu before super.onCreate runs.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate()")
        Log.d(TAG, "roomHasBeenSelected: $roomHasBeenSelected")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated()")

        // activity 部分的修改
        (activity as? MainActivity)?.supportActionBar?.show()                           // 要重新顯示 Action Bar
        (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_nav_view)?.visibility = View.VISIBLE

        // Components
        init()

        // 會議室 filterChip 設定
        filterChip.setOnClickListener { showSelectRoomBottomSheet() }

        // 下拉式選單設定
        listPopupWindow = setListPopup(selectButton)

        // The arrow and the highlight set here are reset by the popup's dismiss listener, which
        // runs both after a pick and after an outside tap.
        selectButton.setOnClickListener {
            listPopupWindow.show()
            selectButton.icon = arrowUp
            selectButton.setBackgroundColor(requireContext().getColor(R.color.light_blue))
        }

        selectDateButton.setOnClickListener {
            // Blocks a second picker while one is open or while events are loading, since both
            // cases set isClickable to false.
            if (!selectDateButton.isClickable) return@setOnClickListener

            selectDateButton.isClickable = false
            selectDateButton.icon = arrowUp
            selectDateButton.setBackgroundColor(requireContext().getColor(R.color.light_blue))

            showDatePickerDialog{
                selectDateButton.icon = arrowDown
                selectDateButton.setBackgroundColor(requireContext().getColor(R.color.white))
                // While a load is running the button stays disabled; the DONE or ERROR branch of
                // the events status observer enables it again.
                if (statusProgressBar.visibility != View.VISIBLE) selectDateButton.isClickable = true
            }
        }

        // 手動更新按鈕點擊
        refreshButton.setOnClickListener {
            // Only raises the flag; the refreshMineStatus observer below does the reset and
            // reload.
            mainViewModel.setRefreshMineStatus(true)
        }

        // 判定資料是否需要刷新
        mainViewModel.refreshMineStatus.observe(viewLifecycleOwner) { isNeedRefresh ->
            if (isNeedRefresh){
                // Clearing this makes the next setRoomOptions call select every room instead of
                // restoring the previous filter.
                roomHasBeenSelected = false
                // A refresh lists from today; the date is set before the reload reads it.
                mineViewModel.setSelectedDate(LocalDate.now())
                mineViewModel.setFirstStart()
                // The refresh flag stays true until the events status observer sets it to false in
                // its DONE or ERROR branch.
                mainViewModel.clearAllRoomAndEvent(requireContext())
            }
        }

        // 取得最後更新時間
        mainViewModel.lastUpdateTime.observe(viewLifecycleOwner) { lastUpdateTime ->
            if (lastUpdateTime.isNotEmpty()) refreshTextView.text = lastUpdateTime
        }

        // 設定 refreshButton 的 isEnabled
        mainViewModel.refreshButtonEnabled.observe(viewLifecycleOwner){ enabled ->
            Log.d(TAG, "refreshButtonEnabled: $enabled")
            refreshButton.isEnabled = enabled
        }

        // 取得符合條件的會議室名單
        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) { rooms ->
            selectedRooms = rooms
            // Each new room list seeds default room items, starts the three-month event load for
            // those rooms, and then updates the chip or the empty layout for the room view.
            Log.d(TAG, "allSelectedRooms: $selectedRooms")
            mineViewModel.setDefaultRoomItem(selectedRooms)
            mineViewModel.getEventsOfThreeMonths(requireContext(), selectedRooms)
            setRoomUI()
        }

        // 觀察取得會議室的狀態
        mainViewModel.getRoomStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "get room status $status")
            // Any room load marks a refresh, so the DONE branch of the events status later stamps
            // the update time and clears the flag.
            when (status) {
                ApiStatus.LOADING -> { mainViewModel.refreshInProgress = true }

                // A room error only hides the progress bar; the recycler view's visibility is left
                // as it was.
                ApiStatus.ERROR -> { statusProgressBar.visibility = View.GONE }

                else -> {}
            }
        }

        // 觀察透過 selectedRooms 取得會議的狀態
        mineViewModel.getEventsOfThreeMonthsStatus.observe(viewLifecycleOwner) { status ->
            Log.d(TAG, "getEventsOfThreeMonthsStatus: $status")
            // LOADING hides the list and locks the date button; DONE and ERROR both unlock it and
            // restore its arrow and background.
            when (status) {
                ApiStatus.LOADING -> {
                    binding.mineRecyclerView.visibility = View.GONE
                    statusProgressBar.visibility = View.VISIBLE
                    selectDateButton.isClickable = false
                }

                ApiStatus.ERROR -> {
                    statusProgressBar.visibility = View.GONE
                    binding.mineRecyclerView.visibility = View.VISIBLE
                    // Clears the refresh markers even on failure so the next attempt starts clean
                    // and a later success still updates the time.
                    if (mainViewModel.refreshInProgress) mainViewModel.refreshInProgress = false
                    mainViewModel.setRefreshMineStatus(false)

                    // 轉換會議日期選擇按鈕
                    selectDateButton.icon = arrowDown
                    selectDateButton.setBackgroundColor(requireContext().getColor(R.color.white))

                    // 確定可以選取其他日期來取得會議
                    selectDateButton.isClickable = true
                }

                // DONE means only that the three-month fetch finished; the displayed lists come
                // from getMineAllData, and its own status observer hides the progress bar.
                ApiStatus.DONE -> {
                    // 取得符合條件的會議資料
                    mineViewModel.getMineAllData(requireContext(), selectedRooms)

                    // The last-update time changes only when this cycle was marked as a refresh by
                    // a room LOADING status.
                    if (mainViewModel.refreshInProgress){
                        mainViewModel.updateRefreshTime(context = requireContext()) // 更新刷新時間
                        // 判定目前已結束手動刷新
                        mainViewModel.refreshInProgress = false
                    }

                    // 判定目前已結束需要刷新
                    mainViewModel.setRefreshMineStatus(false)

                    // 更新尚未刷線上資料的狀態
                    GlobalVariables.isFirstFetchData = false

                    // The flag is set to false on the line above, so this logs false after every
                    // successful load.
                    Log.d(TAG, "isFirstFetchData: ${GlobalVariables.isFirstFetchData}")

                    // 轉換會議日期選擇按鈕
                    selectDateButton.icon = arrowDown
                    selectDateButton.setBackgroundColor(requireContext().getColor(R.color.white))

                    // 確定可以選取其他日期來取得會議
                    selectDateButton.isClickable = true
                }

                else -> {}
            }
        }

        // 觀察 eventItems 的更新，並更新 eventItem 所呈現出來的資料
        mineViewModel.eventItems.observe(viewLifecycleOwner){ eventItems ->
            eventItemList = eventItems.toMutableList()
            // The adapter gets its own mutable copy, separate from eventItemList.
            eventItemAdapter.eventItems = eventItemList.toMutableList()
            binding.mineRecyclerView.visibility = View.VISIBLE
        }

        // 觀察 roomItems 的更新
        // 若會議室過濾視窗未開啟，則更新會議室所呈現出來的資料
        mineViewModel.roomItems.observe(viewLifecycleOwner){ roomItems ->
            Log.d(TAG, "roomItems: $roomItems")
            Log.d(TAG, "roomFilterIsOpen: $roomFilterIsOpen")
            // Updates that arrive while the filter sheet is open are skipped; the sheet's dismiss
            // listener later reads roomItems.value and applies the latest list.
            if (!roomFilterIsOpen){
                roomItemList = roomItems.toMutableList()
                initRoomData()
                binding.mineRecyclerView.visibility = View.VISIBLE
            }
        }

        // 觀察取得所有資料的完成狀態 getMineAllDataStatus
        mineViewModel.getMineAllDataStatus.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "getMineAllDataStatus: $result")
            when (result) {
                RequestResult.SUCCESS -> {
                    // Success only hides the progress bar; the list was already made visible by
                    // the eventItems or roomItems observer.
                    statusProgressBar.visibility = View.GONE
                }

                RequestResult.FAIL -> {
                    statusProgressBar.visibility = View.GONE
                    binding.mineRecyclerView.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // 觀察 mineEventStatus
        eventViewModel.mineEventStatus.observe(viewLifecycleOwner) { eventResult ->
            Log.d(TAG, "mineEventStatus: $eventResult")
            // After each handled ERROR or DONE the status is replaced with an empty EventResult,
            // so the same result is not handled twice when the observer attaches again.
            eventResult?.let {
                val action = it.actionType
                val result = it.result
                val message = it.message

                when (result) {
                    ApiStatus.LOADING -> {
                        statusProgressBar.visibility = View.VISIBLE
                        binding.mineRecyclerView.visibility = View.GONE
                    }

                    ApiStatus.ERROR -> {
                        statusProgressBar.visibility = View.GONE
                        binding.mineRecyclerView.visibility = View.VISIBLE

                        // set error message
                        val errorMessage = ErrorHandling(requireContext()).setEventErrorMessage(action, message)
                        // Errors are not shown here; they pass through mineViewModel.errorMessage
                        // so one observer decides between re-login and showing the message.
                        mineViewModel.setMineErrorMessage(errorMessage)
                        eventViewModel.updateMineEventStatus(EventResult())
                    }

                    ApiStatus.DONE -> {
                        // refresh data
                        mineViewModel.setFirstStart()
                        mainViewModel.initData(context = requireContext())
                        eventViewModel.updateMineEventStatus(EventResult())
                    }

                    else -> {}
                }
            }
        }

        // 觀察 SearchFragment 是否有關閉的狀況，若有，則重新刷資料
        searchViewModel.mineSearchClosed.observe(viewLifecycleOwner) { isClosed ->
            Log.d(TAG, "mineSearchClosed: $isClosed")
            // The flag is reset after reloading so the closed state triggers only one reload.
            if (isClosed){
                mineViewModel.setFirstStart()
                mainViewModel.initData(context = requireContext())
                searchViewModel.setMineSearchClosed(false)
            }
        }

        // 觀察顯示錯誤訊息
        mineViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            Log.d(TAG, "Mine errorMessage: $error")
            // An empty string is the cleared state that initMineStatus sets, so nothing is shown
            // for it.
            if (error.isNotEmpty()){
                // Errors that require logging in again set the token-expired flag instead of being
                // shown on screen.
                if (ErrorHandling(requireContext()).checkReLoginError(error)){
                    mainViewModel.settingTokenExpired(true)
                } else {
                    val errorHandling = ErrorHandling(requireContext())
                    errorHandling.showErrorMessage(binding.root, error)
                }
            }
        }

        // 觀察目前所在畫面，會議/會議室
        mineViewModel.nowView.observe(viewLifecycleOwner) {
            // 重新取得資料
            mineViewModel.getMineAllData(requireContext(), selectedRooms)

            // The literals 0 and 1 match TYPE_TIME and TYPE_ROOM, which are also the positions of
            // the entries in R.array.mine_option; every switch first reloads data for the current
            // rooms.
            when (it) {
                0 -> {
                    val selectOptions: Array<String> = resources.getStringArray(R.array.mine_option)
                    selectButton.text = selectOptions[TYPE_TIME]
                    filterChip.visibility = View.GONE
                    binding.mineRecyclerView.adapter = eventItemAdapter
                    // The no-room layout belongs only to the room view, so switching to the time
                    // view always hides it.
                    noRoomLayout.root.visibility = View.GONE
                }

                1 -> {
                    val selectOptions: Array<String> = resources.getStringArray(R.array.mine_option)
                    selectButton.text = selectOptions[TYPE_ROOM]

                    // 更新會議室 UI
                    setRoomUI()

                    // The adapter is swapped after setRoomUI so the chip or empty layout matches
                    // the rooms already loaded.
                    binding.mineRecyclerView.adapter = roomItemAdapter
                }
            }
        }

        // 觀察會議日期
        mineViewModel.selectedDate.observe(viewLifecycleOwner){ date ->
            selectDateButton.text = DateTimeConverter().getDateFormat(date)
        }
    }

    /**
     * Works out which room indexes to show and then fills the room adapter with them.
     */
    private fun initRoomData() {
        val roomOptionsIndex: List<Int> = setRoomOptions()
        updateRoomItems(roomOptionsIndex)
    }

    private fun setRoomOptions(): List<Int> {
        // 所有會議室選項
        val roomOptions: MutableList<RoomOption> = mutableListOf()
        // Each option's id is its position in roomItemList, so three rooms give options with ids
        // 0, 1 and 2.
        roomItemList.forEachIndexed { index, roomItem -> roomOptions.add(
            RoomOption(
                index,
                roomItem.roomEntity.name,
                roomItem.roomEntity.resourceEmail
            )
        ) }

        // 檢查會議室選項列表是否有變更
        // 若沒有，則跑進去看是否有挑選過選項。
        // (1) hasBeenSelected = false (false => 還沒選過，使用預設選項)
        // (2) hasBeenSelected = true (true => 挑選過，使用最後選取內容)
        val options: List<Int> = if(!roomHasBeenSelected || allRoomOptions != roomOptions) {
            // 預設的會議室選項
            val defaultSelectedOption: MutableList<Int> = mutableListOf()
            // With three rooms this gives [0, 1, 2], so every room is shown until the user
            // filters.
            defaultSelectedOption.addAll(roomItemList.indices)
            Log.d(TAG, "defaultSelectedOption: $defaultSelectedOption")
            // Storing the new list lets the next call detect a change in the rooms, which drops
            // the saved selection.
            allRoomOptions = roomOptions
            Log.d(TAG, "allRoomOptions: $allRoomOptions")
            defaultSelectedOption
        } else preSelectedOption

        Log.d(TAG, "options: $options")
        // When rooms are unchanged and a filter was chosen, this returns preSelectedOption, for
        // example [0, 2].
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

    /**
     * Resetting in onPause means that when the view is observed again, the statuses start at
     * PREPARE or empty instead of the last result.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause()")

        // 初始化狀態
        initMineStatus()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
    }

    private fun setRoomUI() {
        // Acts only in the room view; in the time view the nowView observer has already hidden the
        // chip and the empty layout.
        if (mineViewModel.nowView.value == TYPE_ROOM) {
            if (selectedRooms.isNotEmpty()) {
                filterChip.visibility = View.VISIBLE
                noRoomLayout.root.visibility = View.GONE
            } else {
                filterChip.visibility = View.GONE
                noRoomLayout.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    /**
     * Must run before the listeners and observers in onViewCreated, since they use the lateinit
     * fields assigned here.
     */
    private fun init() {
        // RecyclerView element section
        eventItemAdapter = EventItemAdapter(
            context = requireContext(),
            fragmentType = FragmentType.MINE,
            fragmentManager = parentFragmentManager,
            eventViewModel = eventViewModel
        )
        roomItemAdapter = RoomItemAdapter(
            context = requireContext(),
            fragmentType = FragmentType.MINE,
            fragmentManager = parentFragmentManager,
            eventViewModel = eventViewModel
        )
        // The time view's adapter is the default; the nowView observer swaps adapters when the
        // view changes.
        binding.mineRecyclerView.adapter = eventItemAdapter
        binding.mineRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        selectButton = binding.selectButton
        selectDateButton = binding.selectDateButton
        arrowUp = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up)
        arrowDown = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down)
        filterChip = binding.filterChip
        refreshButton = binding.refreshButton
        refreshTextView = binding.refreshTextView
        statusProgressBar = binding.statusProgressBar

        // RecyclerView padding bottom section
        val paddingBottom: Int =
            resources.getDimensionPixelSize(R.dimen.mine_padding_bottom)
        // Each onCreateView inflates a new RecyclerView, so this decoration is added once per
        // view.
        binding.mineRecyclerView.addItemDecoration(ItemDecoration(paddingBottom))

        // 顯示沒有會議室的版面配置 or 隱藏
        noRoomLayout = binding.noRoomLayout
    }

    /**
     * Builds the time or room selector; a chosen position goes to mineViewModel, and the nowView
     * observer then changes the list.
     */
    private fun setListPopup(selectView: View): ListPopupWindow {
        val window = ListPopupWindow(requireContext(), null)
        window.setAnchorView(selectView)
        val selectOptions: Array<String> = resources.getStringArray(R.array.mine_option)
        // 放置下拉式選單的各項目
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.list_popup_window_item,
            selectOptions
        )
        window.setAdapter(adapter)
        // 下拉式選單項目設定點擊事件
        window.setOnItemClickListener { _, _, pos, _ ->
            selectButton.text = selectOptions[pos]
            // Positions follow R.array.mine_option, so 0 selects the time view and 1 selects the
            // room view.
            when(pos) {
                TYPE_TIME -> {
                    Log.d(TAG, "Time")
                    mineViewModel.setNowView(TYPE_TIME)
                }

                TYPE_ROOM -> {
                    Log.d(TAG, "Room")
                    mineViewModel.setNowView(TYPE_ROOM)
                }
            }

            // 下拉式選單點擊 option 後關閉選單
            window.dismiss()
        }

        // 設定當下拉式選單被按到其他地方時，就會發出這個控制事件
        window.setOnDismissListener {
            // 將 icon 換成三角形向下的圖像
            selectButton.icon = arrowDown
            selectButton.setBackgroundColor(requireContext().getColor(R.color.white))
        }

        // Modal mode lets a tap outside close the popup, which runs the dismiss listener above.
        window.isModal = true
        return window
    }

    private fun showSelectRoomBottomSheet() {
        Log.d(TAG, "preSelectedOption: $preSelectedOption")
        // The flag stops a second sheet from opening and also pauses room updates from the
        // roomItems observer.
        if (!roomFilterIsOpen){ // 判定過濾器尚未開啟
            roomFilterIsOpen = true

            // The sheet gets every room option and the current selection; its callback returns the
            // chosen indexes and marks that a filter was applied.
            val selectRoomBottomSheet = SelectRoomBottomSheet(allRoomOptions, preSelectedOption) { selected ->
                // 產生過濾事件
                roomHasBeenSelected = true
                updateRoomItems(selected)
            }

            selectRoomBottomSheet.show(
                parentFragmentManager,
                "Select Room Bottom Sheet"
            )

            // Set after show; on close it clears the open flag and rebuilds the room list from the
            // latest roomItems.value, keeping the selection if the rooms have not changed.
            selectRoomBottomSheet.isDismissListener = {
                // 當 BottomSheet 被關閉時執行的程式碼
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
        // 更新目前所選取的會議室選項
        Log.d(TAG, "selectedOptions: $selectedRoomOptions")
        // Saved so that reopening the sheet and later unchanged reloads reuse the same choice.
        preSelectedOption = selectedRoomOptions
        val selectedItems = mutableListOf<RoomItem>()

        selectedRoomOptions.forEach {
            // Indexes are read from the current roomItemList; with a selection of [0, 2] the first
            // and third rooms are shown.
            val selectedItem = roomItemList[it]
            selectedItems.add(selectedItem)
        }

        // Replaces the adapter's list with only the selected rooms, in the order they were
        // selected.
        roomItemAdapter.roomItems = selectedItems
    }

    private fun showDatePickerDialog(onDialogDismiss:() -> Unit){
        // Opens the picker on the date currently held by mineViewModel.
        val date = mineViewModel.selectedDate.value!!

        val onDateSelected: (LocalDate) -> Unit = { selectedDate ->
            mineViewModel.setSelectedDate(selectedDate)

            // 初始化篩選狀態，當產生條件改變時，如下：
            // 1. 更換日期
            mineViewModel.setFirstStart()
            // 依照日期重新取得資料
            mainViewModel.initData(requireContext())
        }

        // Past dates are disabled; onDialogDismiss restores the date button's arrow, background
        // and clickability.
        DatePickerDialog(
            selectedDate = date,
            onDateSelected = onDateSelected,
            disablePastDates = true
        ).apply {
            addOnDismissListener (onDialogDismiss)
        }.show(parentFragmentManager, "DatePickerDialog")
    }

    // 初始化關於 mine 的狀態
    private fun initMineStatus(){
        // Sets the shared event status to a neutral PREPARE result so the observer does nothing
        // when the view is shown again.
        eventViewModel.updateMineEventStatus(
            EventResult(
                actionType = ActionType.NONE,
                result = ApiStatus.PREPARE,
                message = null
            )
        )
        val emptyString = ""
        mineViewModel.setMineErrorMessage(emptyString)
        // Both load statuses return to PREPARE, which falls into the empty else branches of their
        // observers.
        mineViewModel.setEventsOfThreeMonthsStatus(ApiStatus.PREPARE)
        mineViewModel.setAllDataStatus(RequestResult.PREPARE)
    }

    fun isProgressing(): Boolean{
        // Reports whether a load is shown as running; it reads a lateinit view, so it only works
        // after init has run.
        return statusProgressBar.visibility == View.VISIBLE
    }

    companion object{
        private const val TAG = "MineFragment"
        /**
         * These values are both the popup positions and the nowView values that the observers
         * compare against.
         */
        private const val TYPE_TIME = 0
        private const val TYPE_ROOM = 1
    }
}
