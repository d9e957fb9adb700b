package com.bradaza.meetingpost.ui.components.datepicker.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.ui.components.datepicker.adapter.DateRangePickerAdapter
import com.bradaza.meetingpost.ui.components.datepicker.adapter.WeekAdapter
import com.bradaza.meetingpost.ui.components.datepicker.data.DateRangePickerItem
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A custom date range picker view that allows users to select a range of dates.
 *
 * This view displays a calendar and a text view indicating the selected range.
 * It uses LinearLayout as its base, an inflated layout for the UI components,
 * and supports internationalization via the provided locale.
 */
class DateRangePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var locale: Locale = Locale.getDefault()
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DateRangePicker"
    }

    private lateinit var weekRecyclerView: RecyclerView
    private lateinit var rangeCalendarRecyclerView: RecyclerView
    private lateinit var rangeTextView: TextView

    private val gridLayoutManager = GridLayoutManager(context, 7)
    private lateinit var rangePickerAdapter: DateRangePickerAdapter
    private lateinit var weekAdapter: WeekAdapter

    private var selectedStartDate: LocalDate? = null
    private var selectedEndDate: LocalDate? = null
    private var dataList: List<DateRangePickerItem> = emptyList()

    /**
     * Inflating must come before the view lookups, and the lookups before the calendar setup,
     * because the setup already writes the range text.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_date_range_picker, this, true)

        initializeViews()
        setupWeekRecyclerView()
        setupRangeCalendarRecyclerView()
    }

    private fun initializeViews() {
        weekRecyclerView = findViewById(R.id.week_recycler_view)
        rangeCalendarRecyclerView = findViewById(R.id.range_calendar_recycler_view)
        rangeTextView = findViewById(R.id.range_text_view)
    }

    private fun setupWeekRecyclerView() {
        val weekDays = listOf("S", "M", "T", "W", "T", "F", "S")
        weekRecyclerView.layoutManager = GridLayoutManager(context, 7)
        weekAdapter = WeekAdapter(weekDays)
        weekRecyclerView.adapter = weekAdapter
    }

    private fun setupRangeCalendarRecyclerView() {
        // The title's span of 7 fills a whole row, so each month's grid starts at column 0.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 is a month title that spans the whole row
                return if (rangePickerAdapter.getItemViewType(position) != 0) {
                    1
                } else {
                    7
                }
            }
        }
        rangeCalendarRecyclerView.layoutManager = gridLayoutManager
        rangePickerAdapter = DateRangePickerAdapter(context, locale) { startDate, endDate ->
            updateSelectedDates(startDate, endDate)
        }
        rangeCalendarRecyclerView.adapter = rangePickerAdapter
        // This runs after the adapter is assigned and shows an empty range centred on today.
        setSelectedRange(null, null)
    }

    /**
     * Falls back to index 0 when no title matches. With a 24-month margin each side the match sits
     * at 24 * 43 = 1032.
     */
    private fun scrollToYearMonth(startDate: LocalDate?) {
        val currentYearMonth = if (startDate != null) YearMonth.of(startDate.year, startDate.month) else YearMonth.now()
        var scrollIndex = 0
        for ((index, item) in dataList.withIndex()) {
            if (item is DateRangePickerItem.TitleItem && item.yearMonth == currentYearMonth) {
                scrollIndex = index
            }
        }
        Log.d(TAG, "scrollIndex: $scrollIndex")
        rangeCalendarRecyclerView.scrollToPosition(scrollIndex)
    }

    /**
     * Updates the selected start and end dates.
     *
     * @param startDate The selected start date.
     * @param endDate The selected end date.
     */
    private fun updateSelectedDates(startDate: LocalDate?, endDate: LocalDate?) {
        selectedStartDate = startDate
        selectedEndDate = endDate

        Log.d(TAG, "selectedStartDate: $selectedStartDate, selectedEndDate: $selectedEndDate")

        rangePickerAdapter.selectedStartDate = selectedStartDate
        rangePickerAdapter.selectedEndDate = selectedEndDate

        updateRangeText(selectedStartDate, selectedEndDate)
    }

    private fun updateRangeText(startDate: LocalDate?, endDate: LocalDate?) {
        val startMonth = startDate?.getFullMonthFormat()
        val endMonth = endDate?.getFullMonthFormat()

        var rangeText = ""
        // Start only gives "March 5 -", both give "March 5 - April 2", and an empty range clears
        // the text.
        if (startMonth != null && startDate != null) {
            rangeText += "$startMonth ${startDate.dayOfMonth} -"
        }
        if (endMonth != null && endDate != null) {
            rangeText += " $endMonth ${endDate.dayOfMonth}"
        }
        rangeTextView.text = rangeText
    }

    /**
     * There are 49 months of 1 title plus 42 day cells each, so 2107 items in total.
     */
    private fun generateRangePickerData(date: LocalDate): List<DateRangePickerItem> {
        val dataList = mutableListOf<DateRangePickerItem>()

        // Get the current YearMonth
        val currentYearMonth = YearMonth.of(date.year, date.month)

        // Add YearMonth items for a range (current month with 24 months before and after)
        val monthsRange = (-24..24).map { currentYearMonth.plusMonths(it.toLong()) }

        monthsRange.forEach { yearMonth ->
            dataList.add(DateRangePickerItem.TitleItem(yearMonth))
            dataList.addAll(generateCalendarDays(yearMonth))
        }

        Log.d(TAG, "dataList: $dataList")
        return dataList
    }

    private fun generateCalendarDays(yearMonth: YearMonth): List<DateRangePickerItem.DateItem> {
        val days = mutableListOf<DateRangePickerItem.DateItem>()
        val daysInMonth = yearMonth.lengthOfMonth()

        val firstDayOfMonth = LocalDate.of(yearMonth.year, yearMonth.month, 1)
        // The range below is inclusive, so startDayOfWeek + 1 cells precede day 1. That puts day 1
        // in column (startDayOfWeek + 1) mod 7 of the Sunday-first header. A Sunday start
        // therefore gets a full leading row.
        val startDayOfWeek = firstDayOfMonth.dayOfWeek.value - 1 // 0 for Monday, 1 for Tuesday, etc.
        // This makes every month exactly 42 cells, or six rows. For example, a 31-day month
        // starting Wednesday gives 3 earlier days + 31 + 8 later days = 42. The result is never
        // below 4.
        val endDaysOfNextMonth = 42 - startDayOfWeek - daysInMonth - 1

        val previousMonth = yearMonth.minusMonths(1)
        val daysInPreviousMonth = previousMonth.lengthOfMonth()
        val nextMonth = yearMonth.plusMonths(1)

        // Add trailing days of the previous month (inactive days)
        for (i in daysInPreviousMonth - startDayOfWeek..daysInPreviousMonth) {
            days.add(DateRangePickerItem.DateItem(LocalDate.of(previousMonth.year, previousMonth.month, i), false))
        }

        // Add days of the current month
        for (i in 1..daysInMonth) {
            days.add(DateRangePickerItem.DateItem(LocalDate.of(yearMonth.year, yearMonth.month, i), true))
        }

        // Add leading days of the next month (inactive days)
        for (i in 1..endDaysOfNextMonth) {
            days.add(DateRangePickerItem.DateItem(LocalDate.of(nextMonth.year, nextMonth.month, i), false))
        }

        Log.d(TAG, "YearMonth: $yearMonth, days: $days")

        return days
    }

    private fun LocalDate.getFullMonthFormat(): String {
        // "MMMM" is the full month name in the picker's locale. For Spanish it is capitalised, so
        // "marzo" becomes "Marzo".
        val formattedMonth =
            this.format(DateTimeFormatter.ofPattern("MMMM", locale))

        // Capitalize the first letter of the formatted month for Spanish
        return if (locale.language == "es") {
            formattedMonth.replaceFirstChar { it.uppercase(locale) }
        } else {
            formattedMonth
        }
    }

    /**
     * The list is rebuilt around the given date, so any date in the range lands at its centre and
     * the scroll can find it.
     */
    private fun setRangePickerData(date: LocalDate) {
        dataList = generateRangePickerData(date)
        rangePickerAdapter.dataList = dataList
        scrollToYearMonth(date)
    }

    /**
     * Sets the selected date range.
     *
     * @param startDate The start date of the range.
     * @param endDate The end date of the range.
     */
    fun setSelectedRange(startDate: LocalDate?, endDate: LocalDate?) {
        // The selection is passed to the adapter before the new list arrives.
        updateSelectedDates(startDate, endDate)
        // With no start date, the calendar centres on the current month.
        setRangePickerData(startDate ?: LocalDate.now())
    }

    /**
     * Gets the currently selected date range.
     *
     * @return A Pair containing the start and end dates of the selected range.
     */
    fun getSelectedRange(): Pair<LocalDate?, LocalDate?> {
        // Either date can be null when no range, or only a start, has been picked.
        return Pair(selectedStartDate, selectedEndDate)
    }
}
