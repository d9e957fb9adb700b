/*
 * Turns a YearMonth and a LocalDate into the cells shown by datePickerAdapter, and sends every
 * change through two property setters. Assigning yearMonth rebuilds the 42 day cells, the title
 * and the previous-button state through updateCalendar, then notifies the listener. Assigning
 * selectedDate pushes the highlight into the adapter, then notifies. The adapter's day callback,
 * the navigation buttons and the year/month pop-up all assign these same properties, so they share
 * one path. locale and disablePastDates are read at each rebuild, which is why their setters
 * re-render afterwards.
 */
package com.bradaza.meetingpost.ui.components.datepicker.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.LayoutCustomPopupBinding
import com.bradaza.meetingpost.databinding.LayoutDatePickerBinding
import com.bradaza.meetingpost.ui.components.datepicker.adapter.DatePickerAdapter
import com.bradaza.meetingpost.ui.components.datepicker.adapter.PopupAdapter
import com.bradaza.meetingpost.ui.components.datepicker.adapter.WeekAdapter
import com.bradaza.meetingpost.ui.components.datepicker.data.DatePickerItem
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * A month calendar for picking one date: a year-month button that opens a month/year pop-up,
 * previous/next month buttons, a today button and a Sunday-first grid of 6 weeks.
 *
 * Setting yearMonth always reports onYearMonthChanged; picking a day reports onDateSelected.
 * setSelectedDateSilently shows a date and its month without reporting either.
 */
class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var locale: Locale = Locale.getDefault()
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DatePicker"
    }

    enum class PopupType {
        MONTH, YEAR
    }

    private val binding = LayoutDatePickerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The adapter's callback assigns selectedDate, so a picked cell is highlighted and reported by
     * the setter below rather than by the adapter itself.
     */
    private val datePickerAdapter = DatePickerAdapter(context) { item -> selectedDate = item.date }

    /**
     * Null until setCalendarListener, and briefly null inside setSelectedDateSilently.
     */
    private var calendarListener: CalendarListener? = null
    private var disablePastDates = false

    /**
     * The setter leaves yearMonth alone, so assigning a date from another month highlights it
     * without moving the grid to that month.
     */
    var selectedDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            datePickerAdapter.selectedDate = DatePickerItem(value, true)
            calendarListener?.onDateSelected(value)
        }

    /**
     * updateCalendar runs before the listener, so the listener already sees the new grid and
     * title.
     */
    var yearMonth: YearMonth = YearMonth.now()
        set(value) {
            field = value
            updateCalendar()
            calendarListener?.onYearMonthChanged(value)
        }

    init {
        // Stacks the title row, the week header and the day grid from the inflated layout top to
        // bottom.
        orientation = VERTICAL

        // Seven columns, one per weekday, matching the seven names from getWeekDays and the
        // seven-day rows of generateDays.
        binding.weekRecyclerView.layoutManager = GridLayoutManager(context, 7)
        binding.weekRecyclerView.adapter = WeekAdapter(getWeekDays())
        binding.calendarRecyclerView.layoutManager = GridLayoutManager(context, 7)
        binding.calendarRecyclerView.adapter = datePickerAdapter
        // Property initializers skip their setters, so the adapter gets its first highlight here
        // and its first days from updateCalendar below.
        datePickerAdapter.selectedDate = DatePickerItem(selectedDate, true)
        updateCalendar()

        binding.prevMonthButton.setOnClickListener { yearMonth = yearMonth.minusMonths(1) }
        binding.nextMonthButton.setOnClickListener { yearMonth = yearMonth.plusMonths(1) }
        binding.todayButton.setOnClickListener {
            // The guard avoids a second grid rebuild and onYearMonthChanged when the current month
            // is already shown; onDateSelected still fires even if today was already selected.
            if (yearMonth != YearMonth.now()) yearMonth = YearMonth.now()
            selectedDate = LocalDate.now()
        }
        binding.yearMonthButton.setOnClickListener { showYearMonthPopup() }
    }

    fun setCalendarListener(listener: CalendarListener) {
        calendarListener = listener
    }

    fun setLocale(locale: Locale) {
        this.locale = locale
        // The header is rebuilt because the weekday names are passed to WeekAdapter when it is
        // created.
        binding.weekRecyclerView.adapter = WeekAdapter(getWeekDays())
        updateCalendar()
    }

    fun setDisablePastDates(disable: Boolean) {
        // Only re-renders; a selectedDate already in the past stays selected.
        disablePastDates = disable
        updateCalendar()
    }

    /**
     * yearMonth is set first so the date's month is already in the grid before it is highlighted,
     * and the saved listener is put back only after both assignments.
     */
    fun setSelectedDateSilently(date: LocalDate) {
        val listener = calendarListener
        calendarListener = null
        yearMonth = YearMonth.of(date.year, date.month)
        selectedDate = date
        calendarListener = listener
    }

    private fun updateCalendar() {
        datePickerAdapter.days = generateDays(yearMonth)
        binding.yearMonthButton.text = getYearMonthTitle(yearMonth)
        // With past dates disabled, paging back stops at the current month.
        binding.prevMonthButton.isEnabled = !(disablePastDates && yearMonth <= YearMonth.now())
    }

    /**
     * 42 cells (6 weeks) from the Sunday on or before the 1st. Days of other months, and past days
     * when they are disabled, are not enabled.
     */
    private fun generateDays(yearMonth: YearMonth): List<DatePickerItem> {
        val firstDay = yearMonth.atDay(1)
        // DayOfWeek.value runs from Monday as 1 to Sunday as 7, so % 7 gives the days back to
        // Sunday: a 1st on a Wednesday steps back 3, a 1st on a Sunday steps back 0. At most 6
        // leading days plus 31 fit in the 42 cells.
        val gridStart = firstDay.minusDays((firstDay.dayOfWeek.value % 7).toLong())
        // Read once, so all 42 cells are compared against the same day.
        val today = LocalDate.now()
        return (0 until 42).map {
            val date = gridStart.plusDays(it.toLong())
            // Comparing YearMonth values disables the leading and trailing days of neighbouring
            // months; isBefore keeps today enabled when past dates are disabled.
            val enable = YearMonth.of(date.year, date.month) == yearMonth &&
                    !(disablePastDates && date.isBefore(today))
            DatePickerItem(date, enable)
        }
    }

    private fun getWeekDays(): List<String> {
        // values() runs Monday to Sunday, so take(6) gives Monday to Saturday, and Sunday is put
        // first to match the grid columns.
        val sundayFirst = listOf(DayOfWeek.SUNDAY) + DayOfWeek.values().take(6)
        return sundayFirst.map { it.getDisplayName(TextStyle.NARROW, locale) }
    }

    private fun getYearMonthTitle(yearMonth: YearMonth): String {
        val title = yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale))
        // Capitalize the first letter of the month for Spanish, as the month pop-up does
        return if (locale.language == "es") title.replaceFirstChar { it.uppercase(locale) } else title
    }

    private fun showYearMonthPopup() {
        // A new binding, window and adapter are built on each open; nothing here keeps a reference
        // once it is shown.
        val popupBinding = LayoutCustomPopupBinding.inflate(LayoutInflater.from(context))
        // As wide as the picker, so the month and year buttons have room for their titles.
        val popupWindow = PopupWindow(popupBinding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // lateinit lets the callback refer to the adapter it is passed into.
        lateinit var popupAdapter: PopupAdapter
        popupAdapter = PopupAdapter(context, locale) { date ->
            Log.d(TAG, "popup yearMonth: $date")
            // Each pick updates the calendar and the listener at once, then refreshes the pop-up's
            // two titles; the pop-up stays open.
            yearMonth = YearMonth.of(date.year, date.month)
            popupBinding.monthButton.text = popupAdapter.getMonthButtonTitle()
            popupBinding.yearButton.text = popupAdapter.getYearButtonTitle()
        }
        popupAdapter.setDisablePastDates(disablePastDates)
        // The adapter takes a LocalDate, so the shown month is passed as its first day.
        popupAdapter.selectedYearMonth = yearMonth.atDay(1)

        popupBinding.popupRecyclerView.layoutManager = LinearLayoutManager(context)
        popupBinding.popupRecyclerView.adapter = popupAdapter
        popupBinding.monthButton.text = popupAdapter.getMonthButtonTitle()
        popupBinding.yearButton.text = popupAdapter.getYearButtonTitle()
        // These buttons switch the pop-up list between month and year choices.
        popupBinding.monthButton.setOnClickListener { popupAdapter.updatePopupType(PopupType.MONTH) }
        popupBinding.yearButton.setOnClickListener { popupAdapter.updatePopupType(PopupType.YEAR) }

        // Vertical gap, in pixels, between the year-month button and the pop-up.
        val margin = resources.getDimensionPixelSize(R.dimen.date_picker_popup_margin)
        popupWindow.showAsDropDown(binding.yearMonthButton, 0, margin)
    }
}
