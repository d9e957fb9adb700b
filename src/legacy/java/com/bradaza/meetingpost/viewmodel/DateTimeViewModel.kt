/*
 * Builds and serves the calendar data behind two date pickers, a meeting-time popup and a
 * date-selection dialog, plus the month, time and day formatting they display. On construction it
 * lays out every month from two years before to two years after the current year as one flat list
 * of title and date items in a 42-cell grid, recording the positions of today and of the date one
 * week later. Each picker has its own set of LiveData values, such as the current month calendar,
 * the month/year popup list and mode, the popup selection and the day grid, updated through
 * parallel meeting and dialog setters. A selected range is published separately through nowRange.
 * Month and weekday names come from the app locale, and for Spanish only their first letter is
 * capitalized.
 */
package com.bradaza.meetingpost.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradaza.meetingpost.data.item.TimeItem
import com.bradaza.meetingpost.data.item.calendar.CalendarItem
import com.bradaza.meetingpost.data.item.calendar.DataOfMonth
import com.bradaza.meetingpost.utils.DateTimeConverter
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 時間選擇相關頁面View Model
 */
class DateTimeViewModel : ViewModel() {
    companion object {
        private const val TAG = "DateTimeViewModel"
    }

    // 月字串
    private var monthString: List<String> = emptyList()

    // 年字串
    private var yearString: MutableList<String> = mutableListOf()

    // 用來回傳日期選擇範圍
    var selectedPosition: Pair<Int, Int>? = null

    /**
     * Holds the start and end DateItems of the current selection and is cleared together with
     * selectedPosition in clearSelectedRange.
     */
    var selectedCalendarItem: Pair<CalendarItem.DateItem, CalendarItem.DateItem>? = null

    // 日曆選單Items
    private val _calendarItems = MutableLiveData<List<CalendarItem>>()
    val calendarItems: LiveData<List<CalendarItem>> get() = _calendarItems

    // 所有日期選單Items
    private var allCalendarItems: MutableList<CalendarItem> = mutableListOf()

    // 會議時間Popup
    private val _meetingPopupItems = MutableLiveData<List<String>>()
    val meetingPopupItems: LiveData<List<String>> get() = _meetingPopupItems

    // 日期選擇Dialog Popup
    private val _dialogPopupItems = MutableLiveData<List<String>>()
    val dialogPopupItems: LiveData<List<String>> get() = _dialogPopupItems

    // 會議時間目前Popup類型(月、年)
    private val _meetingPopupNowType = MutableLiveData<Int>()
    val meetingPopupNowType: LiveData<Int> get() = _meetingPopupNowType

    // 日期選擇Dialog Popup目前類型(月、年)
    private val _dialogPopupNowType = MutableLiveData<Int>()
    val dialogPopupNowType: LiveData<Int> get() = _dialogPopupNowType

    // 會議時間目前Popup預設位置
    private val _meetingPopupPosition = MutableLiveData<Pair<Int, Int>>()
    val meetingPopupPosition: LiveData<Pair<Int, Int>> get() = _meetingPopupPosition

    // 日期選擇Dialog Popup目前預設位置
    private val _dialogPopupPosition = MutableLiveData<Pair<Int, Int>>()
    val dialogPopupPosition: LiveData<Pair<Int, Int>> get() = _dialogPopupPosition

    // 會議時間Popup目前月份HorizontalView資料
    private val _meetingDataOfMonth = MutableLiveData<DataOfMonth>()
    val meetingDataOfMonth: LiveData<DataOfMonth> get() = _meetingDataOfMonth

    // 日期選擇Dialog目前月份HorizontalView資料
    private val _dialogDataOfMonth = MutableLiveData<DataOfMonth>()
    val dialogDataOfMonth: LiveData<DataOfMonth> get() = _dialogDataOfMonth

    // 會議時間目前月份Calendar
    private val _meetingNowCalendar = MutableLiveData<Calendar>()
    val meetingNowCalendar: LiveData<Calendar> get() = _meetingNowCalendar

    // 日期選擇目前月份Calendar
    private val _dialogNowCalendar = MutableLiveData<Calendar>()
    val dialogNowCalendar: LiveData<Calendar> get() = _dialogNowCalendar

    // 選取的範圍資料
    private val _nowRange =
        MutableLiveData<Pair<Pair<Int, Int>, Pair<CalendarItem.DateItem, CalendarItem.DateItem>>?>()
    /**
     * Pairs the selected positions with their DateItems, and is set to null when the selection is
     * cleared so observers can reset.
     */
    val nowRange: LiveData<Pair<Pair<Int, Int>, Pair<CalendarItem.DateItem, CalendarItem.DateItem>>?> get() = _nowRange

    // 設定目前時間
    private val todayCalendar =
        DateTimeConverter().getCurrentCalendar()

    // 當前月份在allCalendarItems的位置
    var nowYearMonthPosition = -1

    // 今天在allCalendarItems的位置
    var todayPosition = -1

    /**
     * Filled by setCalendarItems when it reaches today's date and stays null if that date is never
     * generated.
     */
    var todayItem: CalendarItem.DateItem? = null

    /**
     * Filled by setCalendarItems for the date one week after today, so together with todayItem it
     * forms a default one-week range.
     */
    var todayEndItem: CalendarItem.DateItem? = null

    // 一週後在allCalendarItems的位置
    var todayEndPosition = -1

    // 開始年份
    private val startYear = todayCalendar.get(Calendar.YEAR) - 2

    // 結束年份
    private val endYear = todayCalendar.get(Calendar.YEAR) + 2

    // 語系
    private val locale = DateTimeConverter().getAppLocale()

    /**
     * setDefaultValue must run before popupInit, because popupInit publishes monthString, which is
     * only filled in by setDefaultValue.
     */
    init {
        Log.d(TAG, "ViewModel created")
        setDefaultValue()
        popupInit()
    }

    // 建立預設資料值
    private fun setDefaultValue() {
        // This array holds 13 entries, one more than the 0..11 month indices used elsewhere, so
        // only the first 12 are kept.
        monthString = DateFormatSymbols.getInstance(locale).months.take(12)

        // 不知道英文是不是要首字大寫
        // 西班牙文月份首字改為大寫
        if (locale.language == "es") {
            // Spanish month names are lowercase in DateFormatSymbols, so the first character is
            // uppercased to match the other languages.
            monthString = monthString.map {
                it.replaceFirstChar { char -> char.uppercase() }
            }
        }

        Log.d(TAG, "monthString: $monthString")

        val currentYear = todayCalendar.get(Calendar.YEAR)
        val currentMonth = todayCalendar.get(Calendar.MONTH)

        // Five years of 12 months produce 60 month blocks appended in calendar order, so the
        // position of each item in allCalendarItems depends on this order.
        for (year in startYear..endYear) {
            yearString.add("$year")
            for (month in 0..11) {
                if (year == currentYear && month == currentMonth) {
                    // Taken before setCalendarItems appends anything for this month, so it points
                    // at the month's TitleItem.
                    nowYearMonthPosition = allCalendarItems.lastIndex + 1
                }
                setCalendarItems(year, month)
            }
        }

        Log.d(TAG, "yearString: $yearString")

        Log.d(TAG, "allCalendarItems: $allCalendarItems")
        // The whole list is published once, and later range selection refers to its positions.
        _calendarItems.value = allCalendarItems
    }

    // Popup初始化
    private fun popupInit() {
        // Both popups start in type 0, the month list, matching the month names assigned next.
        _meetingPopupNowType.value = 0
        _dialogPopupNowType.value = 0
        _meetingPopupItems.value = monthString
        _dialogPopupItems.value = monthString
    }

    // 清空ViewModel時會執行的方法
    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "ViewModel destroyed")
    }

    // 設定選取的範圍
    fun setNowRange(
        selectedPosition: Pair<Int, Int>,
        selectedCalendarItem: Pair<CalendarItem.DateItem, CalendarItem.DateItem>
    ) {
        // Publishes positions and items together so observers receive a consistent pair.
        _nowRange.value = Pair(selectedPosition, selectedCalendarItem)
    }

    /**
     * Appends one month block: a TitleItem, leading padding cells, one DateItem per day, then
     * trailing padding cells. It also records today's position and the position one week ahead
     * when those dates fall in this month.
     */
    private fun setCalendarItems(year: Int, month: Int) {
        val monthCalendar = getCalendar(year, month, 1)
        val title = "${getMonthFormat(0, monthCalendar)} $year"
        val firstDayOfWeek = getDayOfWeek(year, month, 1)
        val daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets 3 leading cells,
        // and a 31-day month then needs 42-3-31 = 8 trailing cells.
        val daysBeforeMonth = firstDayOfWeek - 1
        val daysAfterMonth =
            42 - daysBeforeMonth - daysInMonth // 6行7列 = 42

        // 顯示月份與年份
        allCalendarItems.add(CalendarItem.TitleItem(year, month, title))

        // 填充日曆前的空白日(上個月尾)
        if (daysBeforeMonth in 1 until 7) {
            // Padding cells carry the previous month index and day -5 instead of a real day
            // number.
            for (day in 1..daysBeforeMonth) {
                allCalendarItems.add(
                    CalendarItem.DateItem(year, month - 1, -5)
                )
            }
        }

        // Today and the date one week ahead are computed again for every month block, so both
        // comparisons below use the same targets throughout the loop.
        val todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH)
        val todayMonth = todayCalendar.get(Calendar.MONTH)
        val todayYear = todayCalendar.get(Calendar.YEAR)
        val nextWeekDate = getNextWeekDate()
        val endDay = nextWeekDate.get(Calendar.DAY_OF_MONTH)
        val endMonth = nextWeekDate.get(Calendar.MONTH)
        val toEndYear = nextWeekDate.get(Calendar.YEAR)

        // 填充當月日期
        for (day in 1..daysInMonth) {
            allCalendarItems.add(CalendarItem.DateItem(year, month, day))
            // Matching on year, month and day means at most one position per target across all 60
            // months.
            if (year == todayYear && month == todayMonth && day == todayDay) {
                todayPosition = allCalendarItems.lastIndex
                todayItem = CalendarItem.DateItem(year, month, day)
            }
            // The date one week ahead can fall in the next month or year, so it is matched
            // independently of today.
            if (year == toEndYear && month == endMonth && day == endDay) {
                todayEndPosition = allCalendarItems.lastIndex
                todayEndItem = CalendarItem.DateItem(year, month, day)
            }
        }

        // 填充下個月(下個月頭)
        if (daysAfterMonth in 1 until 7) {
            // Only 1 to 6 trailing cells are added. With the 8 from the example above, no trailing
            // cells are added and the block ends on the month's last day.
            for (day in 1..daysAfterMonth) {
                allCalendarItems.add(
                    CalendarItem.DateItem(
                        year,
                        month + 1,
                        -5
                    )
                )
            }
        }
    }

    // 取得今天一週後的日期
    private fun getNextWeekDate(): Calendar {
        val nowCalendar = DateTimeConverter().getCurrentCalendar()
        // Adding one WEEK_OF_YEAR moves the date forward seven days, rolling into the next month
        // or year as needed.
        nowCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        return nowCalendar
    }

    // 更新目前popup類型
    fun setMeetingPopup(type: Int) {
        // Type 0 shows month names and type 1 shows years. Any other value leaves both LiveData
        // values unchanged.
        when (type) {
            0 -> {
                _meetingPopupNowType.value = 0
                _meetingPopupItems.value = monthString
            }

            1 -> {
                _meetingPopupNowType.value = 1
                _meetingPopupItems.value = yearString
            }
        }
    }

    // 更新日期Dialog目前popup類型
    fun setDialogPopup(type: Int) {
        when (type) {
            0 -> {
                _dialogPopupNowType.value = 0
                _dialogPopupItems.value = monthString
            }

            1 -> {
                _dialogPopupNowType.value = 1
                _dialogPopupItems.value = yearString
            }
        }
    }

    // 取得TextView到螢幕底部的距離
    fun calculateDistanceToBottom(view: View, screenHeight: Int): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Uses the view's top edge on screen (location[1]), so the result is the space from that
        // edge down to screenHeight, minus 16.
        return screenHeight - location[1] - 16
    }

    // 設定目前月份(會議時間Dialog)
    fun setMeetingNowCalendar(calendar: Calendar) {
        Log.d(TAG, "meetingNowCalendar: ${calendar.time}")
        val year = calendar.get(Calendar.YEAR)
        // Calendars whose year lies outside the generated five-year span are ignored, so the
        // current month and popup position keep their previous values.
        if (year in startYear..endYear) {
            _meetingNowCalendar.value = calendar
            _meetingPopupPosition.value = setPopupItemPosition(calendar)
        }
    }

    // 設定目前月份(日期選擇Dialog)
    fun setDialogNowCalendar(calendar: Calendar) {
        Log.d(TAG, "dialogNowCalendar: ${calendar.time}")
        val year = calendar.get(Calendar.YEAR)
        if (year in startYear..endYear) {
            _dialogNowCalendar.value = calendar
            _dialogPopupPosition.value = setPopupItemPosition(calendar)
        }
    }

    // 設定Popup位置
    private fun setPopupItemPosition(calendar: Calendar): Pair<Int, Int> {
        val monthPosition = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        var yearPosition = 0
        // yearString runs from startYear upward, so the match index equals year minus startYear.
        // If the current year is Y, year Y+1 gets index 3. A year not in the list leaves index 0.
        yearString.forEachIndexed { index, item ->
            if (item == "$year") {
                yearPosition = index
            }
        }
        return Pair(monthPosition, yearPosition)
    }

    // 取得日列表
    private fun getDayList(calendar: Calendar): DataOfMonth {
        // 取得目前年、月
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)

        // Needed for the number of leading cells from the previous month, with the same 42-cell
        // layout as setCalendarItems.
        val firstDayOfWeek = getDayOfWeek(nowYear, nowMonth, 1)
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val lastDayOfWeek = getDayOfWeek(nowYear, nowMonth, daysInMonth)
        val daysBeforeMonth = firstDayOfWeek - 1
        val daysAfterMonth =
            42 - daysBeforeMonth - daysInMonth // 6行7列 = 42

        val days = mutableListOf<Int>()

        // 目前月份資料
        for (day in 1..daysInMonth) {
            days.add(day)
        }

        var finalDays: MutableList<Int>

        // 抓取上個月剩下資料
        val beforeCalendar = DateTimeConverter().getCurrentCalendar()
        // The Calendar is set to day 1 of the previous month before getActualMaximum, so that
        // month's length is measured. A month index of -1 rolls back into December of the year
        // before.
        beforeCalendar.set(nowYear, nowMonth - 1, 1)
        val beforeDaysInMonth = beforeCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // With 3 leading cells and a 31-day previous month, the leading days are 29, 30, 31.
        var startBeforeDays = beforeDaysInMonth - daysBeforeMonth + 1

        val beforeDays = mutableListOf<Int>()
        for (day in daysBeforeMonth downTo 1) {
            beforeDays.add(startBeforeDays)
            startBeforeDays++
        }

        // 抓取下個月剩下資料
        val afterDays = mutableListOf<Int>()
        // Unlike setCalendarItems, every remaining cell is filled here, so the list always holds
        // exactly 42 days.
        if (daysAfterMonth > 0) {
            for (day in 1..daysAfterMonth) {
                afterDays.add(day)
            }
        }

        // finalDays is the full grid in display order, and only the range computed below separates
        // this month's days from the neighbouring ones.
        finalDays = (beforeDays + days + afterDays).toMutableList()

        val todayPair: Pair<Int?, Int>?

        // 開始結束日期範圍
        val startDayPosition = firstDayOfWeek - 1
        // Inclusive indexes of this month's days in finalDays. A month starting on Wednesday with
        // 30 days spans indexes 3 to 32.
        val endDayPosition = startDayPosition + daysInMonth - 1
        todayPair = Pair(startDayPosition, endDayPosition)

        // The calendar passed in is stored as given, so later changes to it by the caller are seen
        // through the DataOfMonth.
        return DataOfMonth(calendar, finalDays, todayPair)
    }

    // 取得會議時間Popup目前月份List
    fun setMeetingCalendarData(calendar: Calendar) {
        val result = getDayList(calendar)
        _meetingDataOfMonth.value = result
    }

    // 取得日期Dialog目前月份List
    fun setDialogCalendarData(calendar: Calendar) {
        val result = getDayList(calendar)
        _dialogDataOfMonth.value = result
    }

    // 取得星期幾
    private fun getDayOfWeek(year: Int, month: Int, day: Int): Int {
        val calendar = DateTimeConverter().getCurrentCalendar()
        calendar.set(year, month, day)
        // The Calendar starts from the current time, so only the date fields are replaced before
        // reading the weekday.
        return calendar.get(Calendar.DAY_OF_WEEK) // 返回星期幾 (1 = 星期日, 2 = 星期一, ...)
    }

    // 根據年、月、日取得Calendar(註：月不用加1)
    fun getCalendar(year: Int, month: Int, day: Int?): Calendar {
        // A null day defaults to the first of the month.
        val newDay = if (day == null) {
            1
        } else {
            day
        }
        val calendar = DateTimeConverter().getCurrentCalendar()
        calendar.set(year, month, newDay)
        return calendar
    }

    // 取得上一個月(mode 0)/下個月(mode 1)的時間
    fun setPrevOrNextMonth(mode: Int, nowCalendar: Calendar): Calendar? {
        var calendar: Calendar? = null
        when (mode) {
            0 -> {
                // Works on a clone so the caller's calendar is not changed. Calendar.add clamps
                // the day, so moving back from day 31 to a 30-day month gives day 30. Any mode
                // other than 0 or 1 returns null.
                calendar = nowCalendar.clone() as Calendar
                calendar.add(Calendar.MONTH, -1)
            }

            1 -> {
                calendar = nowCalendar.clone() as Calendar
                calendar.add(Calendar.MONTH, 1)
            }
        }
        return calendar
    }

    // 取得月份顯示格式
    fun getMonthFormat(month: String): String? {
        // Converts a full month name in the app locale to its abbreviation. A name that does not
        // match the locale makes parse throw ParseException.
        val inputFormat = SimpleDateFormat("MMMM", locale)
        val outputFormat = SimpleDateFormat("MMM", locale)
        var newMonth = inputFormat.parse(month)?.let { outputFormat.format(it) }

        // 不知道英文是不是要首字大寫
        // 西班牙文月份首字改為大寫
        if (locale.language == "es") {
            newMonth = newMonth?.replaceFirstChar { it.uppercase() }
        }
        return newMonth
    }

    // 取得月份顯示格式type 0:MMMM(November)/1:MMM(Nov)
    fun getMonthFormat(type: Int, calendar: Calendar): String? {
        // Cloned so that formatting cannot affect the caller's calendar. A type other than 0 or 1
        // returns null.
        val newCalendar = calendar.clone() as Calendar
        val newMonth = when (type) {
            0 -> {
                SimpleDateFormat("MMMM", locale).format(newCalendar.time)
            }

            1 -> {
                SimpleDateFormat("MMM", locale).format(newCalendar.time)
            }

            else -> {
                null
            }
        }
        // The isNotEmpty check is there so the capitalization step never runs on an empty name.
        return if (newMonth == null) {
            null
        } else {
            // 不知道英文是不是要首字大寫
            // 西班牙文月份首字改為大寫
            if (locale.language == "es" && newMonth.isNotEmpty()) {
                newMonth.replaceFirstChar { char -> char.uppercase() }
            } else {
                newMonth
            }
        }
    }

    // 取得日期格式(Mon 12/12)
    fun getDateFormat(calendar: Calendar): String {
        // Builds a short weekday followed by month/day, with the weekday capitalized for Spanish.
        val weeks = SimpleDateFormat("EEE", locale).format(calendar.time)

        // 不知道英文是不是要首字大寫
        // 西班牙文星期首字改為大寫
        val newWeeks = if (locale.language == "es" && weeks.isNotEmpty()) {
            weeks.replaceFirstChar { char -> char.uppercase() }
        } else {
            weeks
        }

        return "$newWeeks ${SimpleDateFormat("MM/dd", locale).format(calendar.time)}"
    }

    // 取得時間Calendar
    fun getTimeCalendar(
        defaultCalendar: Calendar?,
        hour: Int,
        minute: Int,
        amPm: String,
        amString: String
    ): Calendar? {
        var time = amPm
        var myLocale = locale
        // For Spanish, the picker's marker is compared with amString and mapped to AM or PM, then
        // parsed with Locale.US, which recognizes those markers.
        if (myLocale.language.equals("es")) {
            time = if (amPm.equals(amString)) {
                "AM"
            } else {
                "PM"
            }
            myLocale = Locale.US
        }
        // The minute is not zero-padded, so 5 produces "3:5 PM", and it is parsed with the "h:mm
        // a" pattern.
        val newTime = "$hour:$minute $time"
        // 假设传入的小时是 3，使用12小时制解析
        val simpleDateFormat = SimpleDateFormat("h:mm a", myLocale)
        Log.d(TAG, "locale: $myLocale")
        // 解析12小时制时间，假设传入 "3:30 PM"
        val date = simpleDateFormat.parse(newTime)
        Log.d(TAG, "date: $date")
        var newCalendar: Calendar? = null

        date?.let {
            // 将解析后的时间应用到 Calendar
            newCalendar = defaultCalendar?.clone() as Calendar
            newCalendar!!.time = it  // 只设置小时和分钟
            // 保留原始的年、月、日
            newCalendar!!.set(Calendar.YEAR, defaultCalendar!!.get(Calendar.YEAR))
            newCalendar!!.set(Calendar.MONTH, defaultCalendar.get(Calendar.MONTH))
            newCalendar!!.set(Calendar.DAY_OF_MONTH, defaultCalendar.get(Calendar.DAY_OF_MONTH))
            newCalendar!!.set(Calendar.SECOND, defaultCalendar.get(Calendar.SECOND))
            Log.d(TAG, "time calendar: ${newCalendar!!.time}")
        }
        return newCalendar
    }

    // 取得時間顯示
    fun getTimeFormat(calendar: Calendar): String {
        // Shows a 24-hour time, unlike the 12-hour values produced by getDefaultTime.
        return SimpleDateFormat("HH:mm", locale).format(calendar.time)
    }

    // 取得預設時間
    fun getDefaultTime(defaultCalendar: Calendar, amString: String): TimeItem {
        val newCalendar = defaultCalendar.clone() as Calendar
        newCalendar.set(Calendar.HOUR_OF_DAY, defaultCalendar.get(Calendar.HOUR_OF_DAY))
        newCalendar.set(Calendar.MINUTE, defaultCalendar.get(Calendar.MINUTE))
        newCalendar.set(Calendar.SECOND, defaultCalendar.get(Calendar.SECOND))
        // The "h" pattern gives the 12-hour value from 1 to 12, so midnight becomes 12.
        val hour = SimpleDateFormat("h", locale).format(newCalendar.time).toInt()
        val min = SimpleDateFormat("mm", locale).format(newCalendar.time).toInt()
        // 不能用AM去判斷，因為俄文可能用另外一種語言
        val format = SimpleDateFormat("a", locale)
        Log.d(TAG, "locale: $locale")
        // The locale's own marker text is compared with amString: 0 means a match (AM) and 1
        // covers any other marker text.
        val amPm = if (format.format(newCalendar.time) == amString) {
            0
        } else {
            1
        }
        return TimeItem(hour, min, amPm)
    }

    // 清除範圍選取
    fun clearSelectedRange() {
        selectedPosition = null
        selectedCalendarItem = null
        // Publishing null lets observers of nowRange clear any highlighted range.
        _nowRange.value = null
    }

}
