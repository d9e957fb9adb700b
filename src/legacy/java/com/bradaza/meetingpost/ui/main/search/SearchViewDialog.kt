/*
 * A full-screen dialog that searches events, shows recent search history, and refreshes results
 * after an event is edited or deleted. A submitted or tapped query is recorded in both the search
 * view model and SearchHistoryManager, then goSearch asks searchViewModel for events. The view
 * model's status and item LiveData then drive the progress bar, the result panel and the adapter.
 * Results from eventViewModel update or remove the selected item and re-run the last query.
 * Closing with the up button sets a view-model flag so the underlying screen can search again, and
 * onDismiss resets panels and statuses for the next opening.
 */
package com.bradaza.meetingpost.ui.main.search

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.RoomEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.result.EventResult
import com.bradaza.meetingpost.databinding.LayoutSearchBinding
import com.bradaza.meetingpost.ui.ItemDecoration
import com.bradaza.meetingpost.ui.adapter.EventItemAdapter
import com.bradaza.meetingpost.ui.components.datepicker.DateRangePickerDialog
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.bradaza.meetingpost.viewmodel.MainViewModel
import com.bradaza.meetingpost.viewmodel.MeetingViewModel
import com.bradaza.meetingpost.viewmodel.SearchViewModel
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Implements both history-row callbacks itself; init registers this instance with
 * SearchHistoryAdapter for each one.
 */
class SearchViewDialog : DialogFragment(),
    OnSearchTextClickListener, OnDeleteButtonClickListener {

    private var _binding: LayoutSearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any view access must stay
     * within the view lifecycle.
     */
    private val binding get() = _binding!!

    private lateinit var searchView: SearchView
    private lateinit var searchResultView: ConstraintLayout
    private lateinit var recentSearchView: ConstraintLayout
    private lateinit var noneRecentSearchView: ConstraintLayout
    private lateinit var calendarButton: ImageButton
    private lateinit var progressBar: ProgressBar

    /**
     * The injected view models are filled in onAttach, so they are available before onCreate and
     * every later callback.
     */
    @Inject
    lateinit var eventViewModel: EventViewModel
    @Inject
    lateinit var meetingViewModel: MeetingViewModel
    @Inject
    lateinit var mainViewModel: MainViewModel
    @Inject
    lateinit var searchViewModel: SearchViewModel

    private lateinit var eventItemAdapter: EventItemAdapter
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var searchHistoryManager: SearchHistoryManager

    private var searchHistoryList: MutableList<String> = mutableListOf()
    /**
     * The last query passed to goSearch, reused to refresh results after an edit or delete; it
     * starts empty, so a refresh before any search runs with "".
     */
    var searchQuery = ""

    /**
     * Assigned only by the eventItems observer; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventItemList: MutableList<EventItem>

    /**
     * Replaced on each emission of mainViewModel.allSelectedRooms.
     */
    private var selectedRooms: List<RoomEntity> = emptyList()

    /**
     * Set to true on any non-null eventViewModel result, including LOADING and ERROR. The up
     * button consumes and clears it.
     */
    var editedOrDeleted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).getMainComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate rather
        // than onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen_LeftAndRight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the listeners and observers below use lateinit views and
        // adapters that init assigns.
        init()

        binding.upButton.setOnClickListener {
            if (editedOrDeleted) {
                // nowDestination 1 sets the meeting flag and 0 sets the mine flag; any other value
                // sets neither, though editedOrDeleted is still cleared.
                if (GlobalVariables.nowDestination == 1) {
                    // Inform to reSearch the Meeting event
                    searchViewModel.isMeetingSearchClosed = true
                } else if (GlobalVariables.nowDestination == 0) {
                    // Inform to reSearch the Mine event
                    searchViewModel.isMineSearchClosed = true
                }

                editedOrDeleted = false
            }

            dialog?.dismiss()
        }

        calendarButton.setOnClickListener {
            // The picked pair is only stored on the view model; it is applied by the next goSearch
            // and does not start a search itself.
            DateRangePickerDialog { _, selectedItem ->
                searchViewModel.startItem = selectedItem.first
                searchViewModel.endItem = selectedItem.second

                Log.d(TAG, "startItem: ${searchViewModel.startItem} endItem: ${searchViewModel.endItem}")
            }.show(parentFragmentManager, "Date Range Picker")
        }

        binding.clearAllButton.setOnClickListener {
            clearSearchHistory()
        }

        searchViewModel.errorMessage.observe(viewLifecycleOwner) {
            Log.d(TAG, "Search errorMessage: $it")
            // Empty messages are skipped. A token error is escalated to mainViewModel instead of
            // being shown, and anything else appears as a message on the dialog root.
            if (it.isNotEmpty()) {
                if (ErrorHandling(requireContext()).checkTokenError(it)) {
                    mainViewModel.settingTokenExpired(true)
                } else {
                    ErrorHandling(requireContext())
                        .showErrorMessage(binding.root, it)
                }
            }
        }

        mainViewModel.allSelectedRooms.observe(viewLifecycleOwner) { rooms ->
            selectedRooms = rooms
            Log.d(TAG, "selected rooms: ${selectedRooms.toString()}")
        }

        searchView = binding.searchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null or empty submissions do nothing. Returning true marks the submit as handled
                // by this listener.
                query?.let {
                    if (it.isNotEmpty()) {
                        // Handle the search query here
                        addSearchHistory(it)
                        goSearch(it)
                    }
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                // Runs on every text change. Both history panels hide the result panel, so typing
                // after a search switches the screen back to history.
                checkSearchHistory()

                newText?.let {
                    if (it.isNotEmpty()) {
                        // The date range picker is only offered while the input is empty
                        Log.d(TAG, "input not empty")
                        calendarButton.visibility = View.GONE
                    } else {
                        Log.d(TAG, "input empty")
                        calendarButton.visibility = View.VISIBLE
                    }
                }

                return true
            }
        })

        // The history list is copied before being shown. An empty list shows the "no history"
        // panel instead of binding the recycler.
        searchViewModel.recentSearchItems.observe(viewLifecycleOwner) { list ->
            // Handle the updated list of search items
            searchHistoryList = list.toMutableList()
            Log.d(TAG, "search History List: ${searchHistoryList.toString()}")
            if (searchHistoryList.isNotEmpty()) {
                setRecentSearchRecyclerView()
            } else {
                showNoSearchHistory()
            }
        }

        searchViewModel.eventItems.observe(viewLifecycleOwner) {
            // Copies the emitted list and hands it to the adapter as the full replacement of shown
            // results.
            eventItemList = it.toMutableList()
            eventItemAdapter.setEventItems(eventItemList)
        }

        searchViewModel.searchEventStatus.observe(viewLifecycleOwner) {
            // LOADING hides results behind the progress bar. ERROR shows whatever results exist
            // plus a snackbar, and DONE shows the results. Other statuses, such as PREPARE, change
            // nothing.
            when (it) {
                Constants.ApiStatus.LOADING -> {
                    Log.d(TAG, "search loading")
                    hideSearchResult()
                    progressBar.visibility = View.VISIBLE
                }
                Constants.ApiStatus.ERROR -> {
                    Log.d(TAG, "search error")
                    showSearchResult()
                    progressBar.visibility = View.GONE

                    Snackbar.make(
                        binding.root,
                        "An error occurred while searching.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                Constants.ApiStatus.DONE -> {
                    Log.d(TAG, "search done")
                    progressBar.visibility = View.GONE
                    showSearchResult()
                }
                else -> {}
            }
        }

        eventViewModel.searchEventStatus.observe(viewLifecycleOwner) {
            Log.d(TAG, "pair: $it")

            // type 1 updates the selected item with eventViewModel.modifiedEventItem, and type 2
            // removes it. Any other type still re-runs the search on DONE.
            it?.let { result ->
                editedOrDeleted = true

                val type = result.type
                val resultStatus = result.result
                val message = result.message

                when (resultStatus) {
                    Constants.ApiStatus.LOADING -> {
                        hideSearchResult()
                        progressBar.visibility = View.VISIBLE
                    }

                    Constants.ApiStatus.DONE -> {
                        // The adapter remembers which event the user acted on; that id locates the
                        // item to update or remove.
                        val selectedEventId = eventItemAdapter.selectedEventId

                        if (type == 1) {
                            searchViewModel.updateEventItem(
                                eventViewModel.modifiedEventItem,
                                selectedEventId
                            )
                        } else if (type == 2) {
                            searchViewModel.removeEventItem(
                                selectedEventId
                            )
                        }

                        // Re-issues the last query, and goSearch clears the list before the new
                        // request. For example, after deleting one of three results, the list
                        // empties and then refills from the new response.
                        goSearch(searchQuery)
                    }

                    Constants.ApiStatus.ERROR -> {
                        showSearchResult()
                        progressBar.visibility = View.GONE

                        val errorMessage = ErrorHandling(requireContext()).setEventErrorMessage(type, message)
                        // The event error text is handed to searchViewModel rather than shown
                        // directly here.
                        searchViewModel.searchErrorMessage = errorMessage
                    }
                    else -> {/* ignore */}
                }
            }
        }
    }

    private fun setRecentSearchRecyclerView() {
        // A fresh layout manager is built each time the history changes. With reverseLayout, the
        // item at lastIndex is scrolled to the starting edge.
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.reverseLayout = true // set to true to reverse the order of the items
        layoutManager.scrollToPositionWithOffset(searchHistoryList.lastIndex, 0)

        binding.recentSearchRecyclerView.layoutManager = layoutManager
        binding.recentSearchRecyclerView.adapter = searchHistoryAdapter

        searchHistoryAdapter.setSearchHistoryList(searchHistoryList)
    }

    private fun goSearch(query: String) {
        Log.d(TAG, "search: $query")

        // Hides the keyboard first, so the results area is not covered while loading.
        hideKeyboard()

        searchQuery = query

        // Clearing before the request keeps stale results from another query from showing during
        // LOADING.
        searchViewModel.clearEventItems()

        // Meeting searches are limited to meetingViewModel.selectedRoomEmail, and mine searches
        // pass "" for the room. For any other nowDestination value no request is made, but the
        // history panels are still hidden.
        if (GlobalVariables.nowDestination == 1) {
            // Search by meetings
            Log.d(TAG, "search selected room: ${meetingViewModel.selectedRoomEmail}")
            searchViewModel.searchEventWithRoom(requireContext(), query, meetingViewModel.selectedRoomEmail,
                searchViewModel.startItem,
                searchViewModel.endItem
            )
        } else if (GlobalVariables.nowDestination == 0) {
            Log.d(TAG, "search all room")
            searchViewModel.searchEventWithRoom(requireContext(), query, "",
                searchViewModel.startItem,
                searchViewModel.endItem
            )
        }

        // Only the history panels are hidden here; the result panel is revealed later by the DONE
        // or ERROR status.
        hideRecentSearch()
    }

    private fun checkSearchHistory() {
        // Reads SearchHistoryManager, not the view model's LiveData, to decide which history panel
        // to show.
        if (searchHistoryManager.getSearchHistory().isNotEmpty()) {
            Log.d(TAG, "has search history")
            showSearchHistory()
        } else {
            Log.d(TAG, "no search history")
            showNoSearchHistory()
        }
    }

    private fun showNoSearchHistory() { // show view to no history view
        Log.d(TAG, "show no search history")
        recentSearchView.visibility = View.GONE
        searchResultView.visibility = View.GONE
        noneRecentSearchView.visibility = View.VISIBLE
    }

    private fun showSearchHistory() { // show view to search history view
        Log.d(TAG, "show search history")
        noneRecentSearchView.visibility = View.GONE
        searchResultView.visibility = View.GONE
        recentSearchView.visibility = View.VISIBLE
    }

    private fun hideRecentSearch() { // hide both recent search views
        Log.d(TAG, "hide recent search")
        noneRecentSearchView.visibility = View.GONE
        recentSearchView.visibility = View.GONE
    }

    private fun showSearchResult() { // show view to search result view
        Log.d(TAG, "show search result")
        searchResultView.visibility = View.VISIBLE
    }


    private fun hideSearchResult() { // hide search result view
        Log.d(TAG, "hide search result")
        searchResultView.visibility = View.GONE
    }

    private fun addSearchHistory(query: String) {
        // History lives in two places, the LiveData that draws the list and the manager that
        // checkSearchHistory reads. Every add, remove and clear updates both so they stay in step.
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

    private fun init() {
        searchHistoryManager = SearchHistoryManager(requireContext())

        calendarButton = binding.calendarButton
        noneRecentSearchView = binding.noneRecentSearchView
        recentSearchView = binding.recentSearchView
        searchResultView = binding.searchResultView


        // The adapter is configured in a local variable and only then stored in the field.
        var searchHistoryAdapter = SearchHistoryAdapter()
        searchHistoryAdapter.setOnSearchTextClickListener(this)
        searchHistoryAdapter.setOnDeleteButtonClickListener(this)

        this.searchHistoryAdapter = searchHistoryAdapter

        eventItemAdapter = EventItemAdapter(2, 2, requireContext(), parentFragmentManager)
        progressBar = binding.statusProgressBar

        val eventRecyclerView = binding.searchRecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        eventRecyclerView.layoutManager = layoutManager
        eventRecyclerView.adapter = eventItemAdapter

        // ItemDecoration
        val paddingBottomPx = resources.getDimensionPixelSize(R.dimen.search_padding_bottom)
        // Adds bottom spacing from search_padding_bottom to the result list only, not to the
        // history list.
        binding.searchRecyclerView.addItemDecoration(ItemDecoration(paddingBottomPx))

        // Sets the starting screen: results hidden and the history panel chosen from
        // SearchHistoryManager.
        initSetting()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()")
        // Forces the dialog window to full screen every time it resumes, on top of the full-screen
        // style chosen in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after destruction; the lateinit view
        // fields still point to the old views.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d(TAG, "onDismiss()")
        // Resets the panels and statuses so the next opening does not replay the last result; this
        // uses the lateinit view fields rather than binding.
        initSetting()
        initSearchStatus()
    }

    override fun onDeleteButtonClick(query: String) {
        Log.d(TAG, "delete item: $query")
        // Removes the query from both history stores; the LiveData update then redraws the list or
        // shows the empty panel.
        removeSearchHistory(query)
    }

    override fun onSearchTextClick(query: String) {
        Log.d(TAG, "search item: $query")

        // set query
        searchView.setQuery(query, false)

        goSearch(query)
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the dialog root's window token, so it requires the binding to still be alive.
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun initSetting() {
        hideSearchResult()
        checkSearchHistory()
    }

    private fun initSearchStatus() {
        // Resets the search status to PREPARE, which the status observer treats as a no-op, and
        // clears the error text.
        searchViewModel.searchStatus = Constants.ApiStatus.PREPARE
        searchViewModel.searchErrorMessage = ""

        // type -1 matches neither the update (1) nor the remove (2) branch, and PREPARE falls into
        // the ignored case.
        eventViewModel.modifySearchStatus = EventResult(
            type = -1,
            result = Constants.ApiStatus.PREPARE,
            message = null
        )
    }

    companion object {
        private const val TAG = "SearchViewDialog"
    }
}
