/*
 * A full-screen search dialog where the user types a query or taps a past one, runs a search over
 * the selected rooms and date range, and sees the results through RoomItemAdapter. init() wires
 * the views and adapters first. After that, LiveData from four activity-scoped view models decides
 * which of three panels is visible: the empty-history panel, the history list or the results,
 * along with the progress bar. Each query is recorded in both SearchViewModel and
 * SearchHistoryManager before goSearch starts the search. An edit or delete that finishes on a
 * result sets editedOrDeleted, so onDismiss can tell the current destination's screen to refresh
 * and then reset the range, the panels and both status streams for the next opening.
 */
package com.bradaza.meetingpost.ui.screens.main.search

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.LayoutSearchBinding
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.result.EventResult
import com.bradaza.meetingpost.ui.adapters.ItemDecoration
import com.bradaza.meetingpost.ui.adapters.RoomItemAdapter
import com.bradaza.meetingpost.ui.components.datepicker.DateRangePickerDialog
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.MeetingViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class SearchViewDialog : Hilt_SearchViewDialog(), OnSearchTextClickListener,
    OnDeleteButtonClickListener {
    // Search View
    private var _binding: LayoutSearchBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * These lateinit views and helpers are assigned in init(), which runs first in onViewCreated;
     * touching them earlier throws.
     */
    private lateinit var searchHistoryManager: SearchHistoryManager
    private lateinit var searchView: SearchView
    private lateinit var noneRecentSearchView: ConstraintLayout
    private lateinit var recentSearchView: ConstraintLayout
    private lateinit var searchResultView: ConstraintLayout
    private lateinit var calendarButton: ImageButton
    private lateinit var progressBar: ProgressBar

    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var roomItemAdapter: RoomItemAdapter

    private val eventViewModel: EventViewModel by activityViewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val meetingViewModel: MeetingViewModel by activityViewModels()

    /**
     * Replaced wholesale by the recentSearchItems observer and handed to searchHistoryAdapter, so
     * it is never edited in place here.
     */
    private var searchHistoryList = mutableListOf<String>()
    /**
     * Mirrors of view-model state; goSearch reads selectedRooms and selectedRange at the moment it
     * runs, not when the query was typed.
     */
    private var selectedRooms = listOf<RoomEntity>()
    private var selectedRoom: RoomEntity? = null
    /**
     * Both ends stay null until a range is picked; the pair seeds DateRangePickerDialog and is
     * passed unchanged to the search.
     */
    private var selectedRange: Pair<LocalDate?, LocalDate?> = Pair(null, null)

    /**
     * A single slot, so a second addOnDismissListener call replaces the first listener.
     */
    private var onDialogDismissListener: (() -> Unit)? = null

    /**
     * Set when an edit or delete on a result finishes; onDismiss reads it once and resets it to
     * false.
     */
    var editedOrDeleted = false

    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    /**
     * Holds the last query sent to goSearch so the search can be rerun after an edit or delete.
     */
    var searchQuery: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style alone does not size the window; onResume also forces it to MATCH_PARENT in
        // both directions.
        setStyle(
            STYLE_NO_TITLE,
            R.style.Custom_Dialog_Fullscreen_LeftAndRight
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root view itself.
        _binding = LayoutSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must precede every observer below, because they use the lateinit views and adapters that
        // init() assigns.
        init()

        binding.upButton.setOnClickListener { dialog?.dismiss() }

        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) {
            selectedRooms = it
            Log.d(TAG, "selected rooms: $selectedRooms")
        }

        meetingViewModel.selectedRoom.observe(viewLifecycleOwner) {
            selectedRoom = it
            Log.d(TAG, "selected room: $selectedRoom")
        }

        searchViewModel.selectedRange.observe(viewLifecycleOwner) {
            selectedRange = it
            Log.d(TAG, "selected range: $selectedRange")
        }
        // The clickable flag blocks a second picker from opening until the current one is
        // dismissed.
        calendarButton.setOnClickListener {
            if (!calendarButton.isClickable) {
                return@setOnClickListener
            }
            calendarButton.isClickable = false
            val dialog =
                DateRangePickerDialog(selectedRange) { newRange ->
                    searchViewModel.updateSelectedRange(newRange)
                }
            dialog.addOnDismissListener {
                calendarButton.isClickable = true
            }
            // The chosen range goes to searchViewModel, whose selectedRange observer then updates
            // the local copy.
            dialog.show(parentFragmentManager, "DateRangePickerFragment")
        }

        binding.clearAllButton.setOnClickListener {
            clearSearchHistory()
        }

        searchViewModel.errorMessage.observe(viewLifecycleOwner) {
            Log.d(TAG, "Search errorMessage: $it")
            // An empty message means no error; a token error only flips the expired flag in
            // mainViewModel and shows no message.
            if (it.isNotEmpty()) {
                val errorHandling = ErrorHandling(requireContext())
                if (errorHandling.checkTokenError(it)) {
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(requireContext()).showErrorMessage(binding.root, it)
                }
            }
        }

        searchView = binding.searchView
        // 處理搜尋框
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null or empty submissions are ignored; returning true keeps the SearchView from
                // handling the submit itself.
                if (query?.isNotEmpty() == true) {
                    addSearchHistory(query)
                    goSearch(query)
                }
                return true // 返回 true 表示已處理提交；否則，返回 false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke re-picks the history panel, which also hides the results; the
                // calendar button shows only while the box is empty, so typing "a" hides it and
                // clearing the box shows it again.
                checkSearchHistory()
                newText?.let {
                    if (it.isNotEmpty()) {
                        Log.d(TAG, "input not empty")
                        calendarButton.visibility = GONE
                    } else {
                        Log.d(TAG, "input empty")
                        calendarButton.visibility = VISIBLE
                    }
                }
                // 返回 true 表示已處理搜索；否則，返回 false
                return true
            }
        })

        // 處理搜尋紀錄
        searchViewModel.recentSearchItems.observe(viewLifecycleOwner) {
            searchHistoryList = it.toMutableList()
            Log.d(TAG, "search History List: $searchHistoryList")
            // A non-empty list rebuilds the history RecyclerView; an empty one, for example after
            // clear-all, switches to the empty-history panel.
            if (searchHistoryList.isNotEmpty()) {
                setRecentSearchRecyclerView()
            } else {
                showNoSearchHistory()
            }
        }

        searchViewModel.roomItems.observe(viewLifecycleOwner) { roomItems ->
            roomItemAdapter.roomItems = roomItems
        }

        searchViewModel.searchEventStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // While loading, results are hidden behind the progress bar; ERROR and DONE both
                // bring the results panel back.
                Constants.ApiStatus.LOADING -> {
                    Log.d(TAG, "search loading")
                    hideSearchResult()
                    progressBar.visibility = VISIBLE
                }

                Constants.ApiStatus.ERROR -> {
                    Log.d(TAG, "search error")
                    showSearchResult()
                    progressBar.visibility = GONE
                    val snackBar = Snackbar.make(
                        binding.root, "An error occurred while searching.", Snackbar.LENGTH_SHORT
                    )
                    snackBar.show()
                }

                Constants.ApiStatus.DONE -> {
                    Log.d(TAG, "search done")
                    progressBar.visibility = GONE
                    showSearchResult()
                }

                else -> {}
            }
        }

        // Status of an edit or delete started from a result item, carrying the action type and the
        // server message.
        eventViewModel.searchEventStatus.observe(viewLifecycleOwner) { pair ->
            Log.d(TAG, "pair: $pair")
            pair?.let {
                val actionType = pair.actionType
                val status = pair.result
                val message = pair.message
                when (status) {
                    Constants.ApiStatus.LOADING -> {
                        hideSearchResult()
                        progressBar.visibility = VISIBLE
                    }

                    Constants.ApiStatus.ERROR -> {
                        showSearchResult()
                        progressBar.visibility = GONE
                        val errorMessage =
                            ErrorHandling(requireContext()).setEventErrorMessage(
                                actionType, message
                            )
                        searchViewModel.setSearchErrorMessage(errorMessage)
                        // Resetting to a default EventResult keeps the same ERROR or DONE from
                        // being handled again when LiveData redelivers its latest value.
                        eventViewModel.updateSearchEventStatus(EventResult())
                    }

                    Constants.ApiStatus.DONE -> {
                        editedOrDeleted = true
                        // A null selected id becomes an empty string before it reaches
                        // updateEventItem or removeEventItem.
                        val id = roomItemAdapter.selectedEventId.orEmpty()
                        when (actionType) {
                            Constants.ActionType.EDIT -> {
                                searchViewModel.updateEventItem(
                                    eventViewModel.modifiedEventItem, id
                                )
                            }

                            Constants.ActionType.DELETE -> {
                                searchViewModel.removeEventItem(id)
                            }

                            else -> {}
                        }
                        // Reruns the last query so the shown results reflect the edit or delete.
                        goSearch(searchQuery)
                        eventViewModel.updateSearchEventStatus(EventResult())
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setRecentSearchRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        // With reverseLayout the last entry is drawn at the top, so ["a","b","c"] shows c, b, a
        // from top to bottom.
        layoutManager.reverseLayout = true
        layoutManager.scrollToPositionWithOffset(searchHistoryList.lastIndex, 0)
        binding.recentSearchRecyclerView.layoutManager = layoutManager
        binding.recentSearchRecyclerView.adapter = searchHistoryAdapter
        searchHistoryAdapter.searchHistoryList = searchHistoryList
    }

    /**
     * Clears old room items before searching and hides both history panels; the results panel
     * appears only when the status reaches DONE or ERROR.
     */
    private fun goSearch(query: String) {
        Log.d(TAG, "search: $query")
        hideKeyboard()
        searchQuery = query
        searchViewModel.clearRoomItems()
        Log.d(TAG, "search all room")
        searchViewModel.searchEventWithRoom(requireContext(), query, "", selectedRange, selectedRooms)
        hideRecentSearch()
    }

    /***
     * recent search control
     */
    private fun checkSearchHistory() {
        // Decides from SearchHistoryManager's stored history, not from the view-model list the
        // observer uses.
        if (searchHistoryManager.getSearchHistory().isNotEmpty()) {
            Log.d(TAG, "has search history")
            showSearchHistory()
        } else {
            Log.d(TAG, "no search history")
            showNoSearchHistory()
        }
    }

    private fun showNoSearchHistory() {
        Log.d(TAG, "show no search history")
        recentSearchView.visibility = GONE
        searchResultView.visibility = GONE
        noneRecentSearchView.visibility = VISIBLE
    }

    private fun showSearchHistory() {
        Log.d(TAG, "show search history")
        noneRecentSearchView.visibility = GONE
        searchResultView.visibility = GONE
        recentSearchView.visibility = VISIBLE
    }

    /**
     * Leaves searchResultView as it is, so the result status alone decides whether results show.
     */
    private fun hideRecentSearch() {
        Log.d(TAG, "hide recent search")
        noneRecentSearchView.visibility = GONE
        recentSearchView.visibility = GONE
    }

    /***
     * search result control
     */
    private fun showSearchResult() {
        Log.d(TAG, "show search result")
        searchResultView.visibility = VISIBLE
    }

    private fun hideSearchResult() {
        Log.d(TAG, "hide search result")
        searchResultView.visibility = GONE
    }

    /***
     * recent search history control
     */
    private fun addSearchHistory(query: String) {
        // Both stores are updated together so the in-memory list and the manager's history stay in
        // step; removal and clearing do the same.
        searchViewModel.addRecentSearchItems(query)
        searchHistoryManager.addSearchResult(query)
    }

    private fun removeSearchHistory(query: String) {
        searchViewModel.removeRecentSearchItems(query)
        searchHistoryManager.removeSearchResult(query)
    }

    private fun clearSearchHistory() {
        searchViewModel.clearRecentSearchItems()
        searchHistoryManager.clearSearchHistory()
    }

    /**
     * init
     */
    private fun init() {
        // The remaining lines build the adapters; the history adapter routes taps and deletes back
        // to this dialog through its two listener interfaces.
        searchHistoryManager = SearchHistoryManager(requireContext())

        calendarButton = binding.calendarButton
        noneRecentSearchView = binding.noneRecentSearchView
        recentSearchView = binding.recentSearchView
        searchResultView = binding.searchResultView

        // initialize
        searchHistoryAdapter = SearchHistoryAdapter().apply {
            onSearchTextClickListener = this@SearchViewDialog
            onDeleteButtonClickListener = this@SearchViewDialog
        }

        // Shares the activity-scoped eventViewModel, so edits and deletes started inside the
        // adapter report back through eventViewModel.searchEventStatus.
        roomItemAdapter =
            RoomItemAdapter(requireContext(), Constants.FragmentType.SEARCH, parentFragmentManager, eventViewModel)

        progressBar = binding.statusProgressBar

        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecyclerView.adapter = roomItemAdapter

        val paddingBottom = resources.getDimensionPixelSize(R.dimen.search_padding_bottom)
        binding.searchRecyclerView.addItemDecoration(ItemDecoration(paddingBottom))

        // Starts with the results hidden and the history panel matching the stored history.
        initSetting()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()")
        // Set here rather than in onCreate because the dialog window exists and can be resized by
        // this point.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d(TAG, "onDismiss()")
        // The external listener runs before any flags or state are reset.
        onDialogDismissListener?.invoke()
        if (editedOrDeleted) {
            // Only the MEETING and MINE destinations are told to refresh; any other destination
            // gets no signal.
            if (GlobalVariables.nowDestination == Constants.FragmentType.MEETING) {
                searchViewModel.setMeetingSearchClosed(true)
            } else if (GlobalVariables.nowDestination == Constants.FragmentType.MINE) {
                searchViewModel.setMineSearchClosed(true)
            }
            editedOrDeleted = false
        }

        // Clears the period, resets the panels and sets both statuses back to their defaults so
        // the next opening starts fresh.
        searchViewModel.clearTimePeriod()
        initSetting()
        initSearchStatus()
    }

    override fun onDeleteButtonClick(query: String) {
        Log.d(TAG, "delete item: $query")
        removeSearchHistory(query)
    }

    /**
     * Removing and re-adding moves the tapped query to the end, which is the top of the reversed
     * list: tapping "a" in [a,b,c] gives [b,c,a].
     */
    override fun onSearchTextClick(query: String) {
        Log.d(TAG, "search item: $query")
        removeSearchHistory(query)
        addSearchHistory(query)
        // Passing false fills the box without firing onQueryTextSubmit, which would otherwise add
        // the query to history a second time.
        searchView.setQuery(query, false)
        goSearch(query)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun initSetting() {
        hideSearchResult()
        checkSearchHistory()
    }

    private fun initSearchStatus() {
        searchViewModel.initSearchStatus()
        // PREPARE with action NONE is the idle state, which the status observer above ignores
        // through its else branch.
        eventViewModel.updateSearchEventStatus(
            EventResult(
                Constants.ActionType.NONE, Constants.ApiStatus.PREPARE, null
            )
        )
    }

    companion object {
        private const val TAG = "SearchViewDialog"
    }
}
