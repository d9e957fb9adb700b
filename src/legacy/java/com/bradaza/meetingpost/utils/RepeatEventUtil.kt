/*
 * Works out which occurrence of a repeating event to show: for one selected day, the first one
 * that touches a date range, the next one not yet over, or the first one of the series. The repeat
 * code picks the step: 1 shifts the stored start and end by 7 days, 2 by whole months, 3 by whole
 * years and 4 by single days. Each public path starts from an estimated step count and walks
 * forward. It skips occurrences whose date is listed in the comma-separated exDate or whose start
 * equals some ShDate's ostart. A ShDate that fits the request can then replace the generated
 * occurrence, and every result is a copy whose start, end and derived UTC and multiDay fields are
 * refreshed through modifyAddedAttr; this class keeps no state between calls, so the public
 * methods can be called in any order.
 */
package com.bradaza.meetingpost.utils

import android.util.Log
import com.bradaza.meetingpost.data.entities.EventEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.response.event.ShDate
import java.time.Duration
import java.time.LocalDate
import java.time.MonthDay
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Holds no instance state: the companion only supplies the log tag, and each helper builds its own
 * DateTimeConverter or EventUtil when it needs one.
 */
class RepeatEventUtil {
    companion object {
        private const val TAG = "RepeatEventUtil"
    }

    // 確認 until 在 現在的時間之前
    private fun checkUntilBeforeNow(until: String?): Boolean {
        Log.d(TAG, "checkUntilBeforeNow()")
        // A null or empty until means the series has no end and yields false; otherwise the full
        // date-time is compared, so an until equal to the current moment also yields false.
        until?.let {
            if (it.isNotEmpty()) {
                val untilZonedDateTime =
                    DateTimeConverter().stringISOToZonedDateTime(it)
                val systemCurrentZoneDateTime =
                    DateTimeConverter().getSystemCurrentZoneDateTime()
                // 檢查是否在現在時間之前
                if (untilZonedDateTime.isBefore(systemCurrentZoneDateTime)) {
                    Log.d(TAG, "until:$untilZonedDateTime < now:$systemCurrentZoneDateTime")
                    return true
                }
            }
        }

        return false
    }

    // 確認 until 在 選擇的日期之前
    private fun checkUntilBeforeSelectedDate(until: String?, selectedDate: LocalDate): Boolean {
        Log.d(TAG, "checkUntilBeforeSelectedDate()")
        until?.let {
            if (it.isNotEmpty()) {
                // Only calendar dates are compared, so an until that falls anywhere on the
                // selected day still yields false and the occurrence on that day is kept.
                val untilDate =
                    DateTimeConverter().stringISOToZonedDateTime(it).toLocalDate()
                // 確認 until 在 選擇的日期之前
                if (untilDate.isBefore(selectedDate)) {
                    Log.d(TAG, "until:$untilDate < selectedDate:$selectedDate")
                    return true
                }
            }
        }
        return false
    }

    // 確認 until 在 repeat start 之前
    private fun checkUntilBeforeRepeatStart(until: String?, repeatStart: ZonedDateTime): Boolean {
        Log.d(TAG, "checkUntilBeforeRepeatStart()")
        until?.let {
            if (it.isNotEmpty()) {
                val untilZonedDateTime =
                    DateTimeConverter().stringISOToZonedDateTime(it)

                // The full date-time is compared: an until exactly equal to repeatStart yields
                // false, so an occurrence that starts right at until is still produced; a null or
                // empty until also yields false.
                if (untilZonedDateTime.isBefore(repeatStart)) {
                    Log.d(TAG, "until:$untilZonedDateTime < repeatStart:$repeatStart")
                    return true
                }
            }
        }
        return false
    }


    /**
     * handleRepeatEvent calls this with repeatStart set to the next regular occurrence and
     * currentDateTime set to now. The first ShDate in list order whose end lies in
     * now..repeatStart, both ends inclusive, wins, and the return inside forEach leaves the whole
     * function. Example: with now at 10:00 and the next occurrence starting at 14:00, a ShDate
     * ending at 12:00 is chosen, while one that ended at 09:00 is passed by. Returns null on an
     * empty list or when nothing matches.
     */
    private fun checkAndModifyEvent(
        repeatEvent: EventEntity,
        repeatStart: ZonedDateTime,
        currentDateTime: ZonedDateTime
    ): EventEntity? {
        Log.d(TAG, "checkAndModifyEvent() 1")

        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                val shDateEnd = DateTimeConverter().stringISOToZonedDateTime(shDate.end)
                // shDate.end 在 currentDateTime 到 repeatStart 之間, shEvent 需要更新 -> 顯示 shEvent
                if (shDateEnd >= currentDateTime && shDateEnd <= repeatStart) {
                    Log.d(TAG, "shDateEnd in currentDateTime..repeatStart")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }
        return null

    }


    /**
     * addRepeatEvent calls this. Any ShDate whose start is strictly before the first regular
     * occurrence replaces it, taking the first such ShDate in list order. Returns null when none
     * qualifies or the list is empty.
     */
    private fun checkAndModifyEvent(repeatEvent: EventEntity, repeatStart: ZonedDateTime): EventEntity? {
        Log.d(TAG, "checkAndModifyEvent() 2")

        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                val shDateStart = DateTimeConverter().stringISOToZonedDateTime(shDate.start)
                // shDate.start < repeatStart -> shEvent 需要更新
                if (shDateStart < repeatStart) {
                    Log.d(TAG, "shDateStart < repeatStart")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }

        return null
    }

    /**
     * Matches when the ShDate's start date or its end date falls inside
     * selectedStart..selectedEnd, both inclusive. A ShDate that begins before the range and ends
     * after it touches neither end and is not matched. The first match in list order is returned.
     */
    private fun checkAndModifyEvent(
        repeatEvent: EventEntity,
        selectedStart: LocalDate,
        selectedEnd: LocalDate
    ): EventEntity? {
        Log.d(TAG, "checkAndModifyEvent() 3")
        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                val shDateStart = DateTimeConverter().stringISOToZonedDateTime(shDate.start)
                val shDateEnd =
                    DateTimeConverter().stringISOToZonedDateTime(shDate.end)
                // shDate.start || shDate.end 在 selectedStart .. selectedEnd 之間, shEvent 需要更新 -> 顯示 shEvent
                if (shDateStart.toLocalDate() in selectedStart..selectedEnd || shDateEnd.toLocalDate() in selectedStart..selectedEnd) {
                    Log.d(TAG, "shDate in selectedRange")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }
        return null
    }

    // 將 更新後的 shDate 跟 舊的 repeatEvent 結合成新的 repeatEvent
    private fun modifiedEventToShDate(repeatEvent: EventEntity, shDate: ShDate): EventEntity {
        Log.d(TAG, "modifiedEventToShDate()")
        // Fields not set below keep the values of repeatEvent, and all changes go to the copy
        // rather than to repeatEvent.
        val newEvent = repeatEvent.copy()
        newEvent.end = shDate.end
        newEvent.start = shDate.start

        newEvent.earlier = shDate.earlier
        newEvent.summary = shDate.summary
        newEvent.organizer = shDate.organizer
        newEvent.description = shDate.description
        newEvent.eventUpdated = shDate.eventUpdated
        newEvent.allDay = shDate.allDay
        newEvent.disable = shDate.disable

        // start and end were just replaced, so the derived date, time and multiDay fields must be
        // recomputed or they would still describe the regular occurrence.
        return modifyAddedAttr(newEvent)
    }


    /**
     * Builds the regular occurrence running from repeatStart to repeatEnd. It writes both values
     * as strings through DateTimeConverter into a copy, then refreshes the derived fields.
     */
    private fun modifiedEventToRepeat(
        repeatEvent: EventEntity,
        repeatStart: ZonedDateTime,
        repeatEnd: ZonedDateTime
    ): EventEntity {
        Log.d(TAG, "modifiedEventToRepeat()")
        Log.d(TAG, "newEvent: $repeatEvent")
        val newEvent = repeatEvent.copy()
        newEvent.start = DateTimeConverter().zonedDateTimeToString(repeatStart)
        newEvent.end = DateTimeConverter().zonedDateTimeToString(repeatEnd)
        return modifyAddedAttr(newEvent)
    }

    /**
     * Copies again and takes start, end, multiDay and the four UTC date and time fields from the
     * result of EventUtil.checkAddedAttr for the event's start and end. Callers sort and compare
     * results by startTimeUTC, so skipping this step would order occurrences by stale values.
     */
    private fun modifyAddedAttr(newEvent: EventEntity): EventEntity {
        val addedEvent = newEvent.copy()
        val addedAttr = EventUtil().checkAddedAttr(addedEvent.start, addedEvent.end)

        addedEvent.start = addedAttr.start
        addedEvent.end = addedAttr.end
        addedEvent.multiDay = addedAttr.multiDay
        addedEvent.startDateUTC = addedAttr.startDateUTC
        addedEvent.endDateUTC = addedAttr.endDateUTC
        addedEvent.startTimeUTC = addedAttr.startTimeUTC
        addedEvent.endTimeUTC = addedAttr.endTimeUTC
        return addedEvent
    }

    /**
     * True when date belongs to an excluded occurrence; each exDate entry is parsed as an ISO
     * date-time, and a null or empty list gives false. For a single-day series the entry's date
     * must equal date. For a multiDay series the excluded span runs from the entry for as many
     * whole minutes as originalStart..originalEnd lasts, and every date it touches counts.
     * Example: an original run from 22:00 to 01:00 two days later lasts 1620 minutes, so entry
     * 2020-11-22T22:00 ends 2020-11-24T01:00 and the 22nd, 23rd and 24th are excluded.
     */
    private fun checkDateInExDate(
        date: LocalDate,
        exDateStringList: List<String>?,
        repeatEntity: EventEntity
    ): Boolean {
        Log.d(TAG, "checkDateInExDate()")
        if (exDateStringList?.isNotEmpty() == true) {
            exDateStringList.forEach {
                val exDateStart =
                    DateTimeConverter().stringISOToZonedDateTime(it)

                // multi day 需要把組成的日期都拿來查
                if (repeatEntity.multiDay) {
                    val repeatStart =
                        DateTimeConverter().stringISOToZonedDateTime(repeatEntity.originalStart)
                    val repeatEnd =
                        DateTimeConverter().stringISOToZonedDateTime(repeatEntity.originalEnd)
                    // toMinutes keeps only whole minutes, so any seconds in the original span are
                    // dropped before it is added to the entry.
                    val duration = Duration.between(repeatStart, repeatEnd)
                    val exDateEnd = exDateStart.plusMinutes(duration.toMinutes())

                    Log.d(TAG, "exDateStart: $exDateStart, exDateEnd: $exDateEnd")

                    if (date in exDateStart.toLocalDate()..exDateEnd.toLocalDate()) {
                        return true
                    }
                } else if (exDateStart.toLocalDate() == date) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when some ShDate's ostart equals repeatStart, which means that regular occurrence was
     * moved and the search loops must step past it. ZonedDateTime equality compares local
     * date-time, offset and zone, so the same instant written in another zone does not match.
     */
    private fun checkDateTimeInOStart(repeatStart: ZonedDateTime, shDateList: List<ShDate>): Boolean {
        Log.d(TAG, "checkDateTimeInOStart()")
        if (shDateList.isNotEmpty()) {
            shDateList.forEach {
                val shOStart = DateTimeConverter().stringISOToZonedDateTime(it.ostart)
                if (shOStart == repeatStart) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when date falls on the dates of a moved occurrence's original slot but not on the dates
     * it was moved to. The original slot runs from ostart for the whole-minute length of
     * originalRepeatStart..originalRepeatEnd. Example: a one-hour meeting with ostart on the 10th
     * that was moved to the 12th gives true for the 10th and false for the 12th. An empty list
     * gives false.
     */
    private fun checkDateInShDate(
        date: LocalDate,
        shDateList: List<ShDate>,
        originalRepeatStart: ZonedDateTime,
        originalRepeatEnd: ZonedDateTime
    ): Boolean {
        Log.d(TAG, "checkDateInShDate()")
        if (shDateList.isNotEmpty()) {
            shDateList.forEach {
                val oStart =
                    DateTimeConverter().stringISOToZonedDateTime(it.ostart)
                val duration = Duration.between(originalRepeatStart, originalRepeatEnd)

                val oEnd = oStart.plusMinutes(duration.toMinutes())
                val shStart =
                    DateTimeConverter().stringISOToZonedDateTime(it.start)
                val shEnd =
                    DateTimeConverter().stringISOToZonedDateTime(it.end)
                Log.d(TAG, "oEnd: $oEnd")
                // date 在 ostart .. ostart + duration 之間, 但不在 start .. end 之間
                if (date in oStart.toLocalDate()..oEnd.toLocalDate()
                    && (date !in shStart.toLocalDate()..shEnd.toLocalDate())
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the first ShDate in list order whose start..end dates, inclusive, cover date, merged
     * into a copy of repeatEvent. For example, a ShDate spanning the 3rd to the 5th matches the
     * 4th.
     */
    private fun checkDateInAndModifyEvent(repeatEvent: EventEntity, date: LocalDate): EventEntity? {
        Log.d(TAG, "checkDateInAndModifyEvent()")
        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach {
                val start = DateTimeConverter().stringISOToZonedLocalDate(it.start)
                val end = DateTimeConverter().stringISOToZonedLocalDate(it.end)
                if (date in start..end) {
                    Log.d(TAG, "date in shDate start..end: $date")
                    // 更新 event
                    return modifiedEventToShDate(repeatEvent, it)
                }
            }
        }
        // 沒有符合的 shDate
        return null
    }


    /**
     * Builds the list for one day, and each series in repeatEventList adds at most one EventItem.
     * A series is dropped when until's date is before selectedDate. If the pattern covers the day,
     * an excluded day or a day vacated by a moved occurrence ends the work for that series early;
     * otherwise the regular occurrence is computed. After that, a ShDate covering the day wins
     * over the regular occurrence, even on days the pattern does not cover, so moved occurrences
     * appear on their new day.
     */
    fun handleMeetingRepeatEvent(
        repeatEventList: List<EventEntity>,
        selectedDate: LocalDate
    ): List<EventItem> {
        Log.d(TAG, "handleMeetingRepeatEvent()")
        val eventItems = ArrayList<EventItem>()

        for (repeatEventEntity in repeatEventList) {
            // 確認 until 是否在 selectedDate 之前
            val untilBeforeSelectedDate =
                checkUntilBeforeSelectedDate(repeatEventEntity.until, selectedDate)
            if (untilBeforeSelectedDate) {
                Log.d(TAG, "untilBeforeSelectedDate: $repeatEventEntity")
                continue
            }
            // 檢查 selectedDate 在repeatEvent 的 repeat 資訊內
            val selectedDateHasRepeatEvent =
                selectedDateHasRepeatEvent(repeatEventEntity, selectedDate)

            var addedEvent: EventEntity? = null
            if (selectedDateHasRepeatEvent) {
                val exDate = repeatEventEntity.exDate
                // 因為 exDate 多個的情況是使用 , 逗點分隔開來的
                val exDateStringList =
                    if (exDate?.isNotEmpty() == true) exDate.split(",") else null
                // 檢查 selectedDay 是否在 exDate 中
                // ex: repeat = daily, exDate = （2020-11-08 (今天), 2020-11-09)

                val dateInExDate = checkDateInExDate(
                    selectedDate,
                    exDateStringList,
                    repeatEventEntity
                )
                // On an excluded day the regular occurrence is never produced, but a ShDate that
                // covers the day is still added. continue then skips the general ShDate check
                // below, which would otherwise add the same ShDate a second time.
                if (dateInExDate) {
                    Log.d(TAG, "dateInExDate: $dateInExDate")
                    checkDateInAndModifyEvent(repeatEventEntity, selectedDate)?.let { eventItems.add(EventItem(it)) }
                    continue
                }
                // date 在 oStart..oEnd 裡面 且 不在 start..end 裡面, 此次 repeat 已被 shEvent 順延
                val dateInShDate = checkDateInShDate(
                    selectedDate,
                    repeatEventEntity.shDateList,
                    DateTimeConverter().stringISOToZonedDateTime(repeatEventEntity.originalStart),
                    DateTimeConverter().stringISOToZonedDateTime(repeatEventEntity.originalEnd)
                )
                // continue here also skips the ShDate check further down, so no item from this
                // series is shown for this day, even if another ShDate of it covers the day.
                if (dateInShDate) {
                    Log.d(
                        TAG,
                        "date in oStart..oEnd and not in start..end: $dateInShDate"
                    )
                    continue
                }
                // 不在 exDate 中，新增 event
                addedEvent =
                    addRepeatEventToSelectedDate(repeatEventEntity, selectedDate)
                // addedEvent stays null when selectedDate is before the series start or when until
                // falls before the shifted start.
                Log.d(TAG, "addedEvent: $addedEvent")
            }

            // 檢查 selectedDate 是否在 shDate 的 start..end 中, 由使用者修改顯示的時間
            val modifiedEvent = checkDateInAndModifyEvent(repeatEventEntity, selectedDate)
            Log.d(TAG, "modifiedEvent: $modifiedEvent")
            // A ShDate covering the day takes precedence over the regular occurrence; when neither
            // exists nothing is added for this series.
            val newEvent = if (modifiedEvent != null) modifiedEvent else addedEvent

            Log.d(TAG, "newEvent: $newEvent")
            newEvent?.let {
                val eventItem = EventItem(it)
                eventItems.add(eventItem)
            }
            Log.d(TAG, "addedEventItems: $eventItems")
        }


        // Sorting is by startTimeUTC. sortBy is stable, so items with equal values keep the order
        // of repeatEventList.
        if (eventItems.size > 1) {
            eventItems.sortBy { it.eventEntity.startTimeUTC }
        }


        return eventItems
    }



    // ex: start: 2020 ~ 11 ~ 15  -- end: 2020 ~ 11 ~ 18	daily
    // 檢查 selectedDate 屬於 repeatEvent 的範圍
    private fun selectedDateHasRepeatEvent(
        repeatEventEntity: EventEntity,
        selectedDate: LocalDate
    ): Boolean {
        Log.d(TAG, "selectedDayHasRepeatEvent()")
        val repeatStart =
            DateTimeConverter().stringISOToZonedLocalDate(repeatEventEntity.start)
        val repeatEnd = DateTimeConverter().stringISOToZonedLocalDate(repeatEventEntity.end)

        // Only tests whether selectedDate fits the pattern of the stored start..end, not whether
        // selectedDate is before the series start; addRepeatEventToSelectedDate checks that later.
        // Repeat codes other than 1 to 4 never match.
        val hasRepeatEvent: Boolean = when (repeatEventEntity.repeat) {
            1 -> {
                // selectedDate 的星期 落在 repeatStart 的星期 .. repeatEnd 的星期 之間
                val startWeekDay = repeatStart.dayOfWeek.value
                val endWeekDay = repeatEnd.dayOfWeek.value
                val selectedDayWeekDay = selectedDate.dayOfWeek.value

                // dayOfWeek values run from 1 for Monday to 7 for Sunday. An event from Tuesday
                // (2) to Thursday (4) matches days 2 to 4. An event that wraps, such as Saturday
                // (6) to Monday (1), matches days 6, 7 and 1.
                val inRange = if (startWeekDay <= endWeekDay) {
                    startWeekDay <= selectedDayWeekDay && selectedDayWeekDay <= endWeekDay
                } else {
                    startWeekDay <= selectedDayWeekDay || selectedDayWeekDay <= endWeekDay
                }
                Log.d(TAG, "weekly -> hasRepeatEvent:$inRange")
                inRange
            }
            // repeatEventEntity monthly 可以直接以 DayOfMonth 檢查是否在 selectedDate 之間
            2 -> {
                val startDayOfMonth = repeatStart.dayOfMonth
                val endDayOfMonth = repeatEnd.dayOfMonth
                val selectedDayOfMonth = selectedDate.dayOfMonth

                // Example: an event stored from the 15th to the 18th matches the 15th through the
                // 18th of any month, both ends included.
                var inRange =
                    startDayOfMonth <= selectedDayOfMonth && selectedDayOfMonth <= endDayOfMonth

                if (inRange) {
                    val yearMonth = YearMonth.from(selectedDate)
                    Log.d(TAG, "yearMonth: $yearMonth")

                    val daysInMonth = yearMonth.lengthOfMonth()
                    Log.d(TAG, "daysInMonth: $daysInMonth")

                    if (selectedDate.dayOfMonth > daysInMonth) {
                        inRange = false
                    }
                }
                Log.d(TAG, "monthly -> hasRepeatEvent:$inRange")

                inRange
            }
            3 -> {
                // 直接檢查 selectedDate 的 month&day 落在 repeatStart..repeatEnd
                val selectedMonthDay = MonthDay.from(selectedDate)

                val repeatStartMonthDay = MonthDay.from(repeatStart)
                val repeatEndMonthDay = MonthDay.from(repeatEnd)

                Log.d(
                    TAG,
                    "selectedMonthDay: $selectedMonthDay, repeatStartMonthDay:$repeatStartMonthDay, repeatEndMonthDay$repeatEndMonthDay"
                )

                // MonthDay is Comparable, so the inclusive range compares month first and then
                // day. A stored span of Mar 30 to Apr 2 matches Mar 30, Mar 31, Apr 1 and Apr 2.
                val inRange = selectedMonthDay in repeatStartMonthDay..repeatEndMonthDay
                Log.d(TAG, "yearly -> hasRepeatEvent:$inRange")

                inRange
            }
            4 -> {
                Log.d(TAG, "daily -> hasRepeatEvent:true")
                true
            } // 不需檢查所有的 daily event .. 都算進來
            else -> false
        }

        return hasRepeatEvent
    }

    // 已確認有選中 repeatEvent -> 新增 repeatEvent
    private fun addRepeatEventToSelectedDate(
        repeatEntity: EventEntity,
        selectedDate: LocalDate
    ): EventEntity? {
        Log.d(TAG, "addRepeatEventToSelectedDate()")
        Log.d(TAG, "repeatEntity: $repeatEntity")

        // Shifts the stored start and end by whole steps until selectedDate falls inside the
        // shifted start..end dates, then returns that occurrence. Returns null when selectedDate
        // is before the series start or when until falls before a shifted start.
        // handleMeetingRepeatEvent calls it only after selectedDateHasRepeatEvent matched. The
        // loops stop either on a hit or on that until check.
        var repeatStart = DateTimeConverter().stringISOToZonedDateTime(repeatEntity.start)
        var repeatEnd = DateTimeConverter().stringISOToZonedDateTime(repeatEntity.end)

        // 以 repeatStart 跟 selectedDate 的差距作為起始的增加量
        // 使用 ChronoUnit 來計算 repeatStart, repeatEnd
        val addedYears = ChronoUnit.DAYS.between(repeatStart.toLocalDate(), selectedDate) / 365
        // MONTHS.between counts only complete months, and the year count is the day count divided
        // by 365, so both are estimates that the loops below step up from. Weeks are the day count
        // divided by 7, rounded down.
        val addedMonths = ChronoUnit.MONTHS.between(repeatStart.toLocalDate(), selectedDate)
        val addedWeeks = ChronoUnit.DAYS.between(repeatStart.toLocalDate(), selectedDate) / 7
        val addedDays = ChronoUnit.DAYS.between(repeatStart.toLocalDate(), selectedDate)
        Log.d(
            TAG,
            "$repeatStart 和 selectedDate 差了: $addedYears 年 $addedMonths 月 $addedDays 天 $addedWeeks 周"
        )
        // 如果 difference 是負數, selectedDate 是在 repeat 活動 start 前面, 不需多新增 repeat 活動
        if (addedDays < 0) {
            return null
        }


        val originalRepeatStart = repeatStart
        val originalRepeatEnd = repeatEnd

        var untilBeforeRepeatStart = false

        when (repeatEntity.repeat) {
            // 1 週 = 7 * n 天, 直到 selectedDate 落在 repeatStart..repeatEnd
            // until 在 repeatStart 之前, 就不需要再新增 repeat 活動了
            1 -> {
                var addWeeks = addedWeeks
                // The unshifted range is tested first, so a date inside the first occurrence needs
                // no shift. Example: for a series from Mon Nov 2 to Wed Nov 4 and a selected Tue
                // Nov 17, 15 days gives 2 weeks, and a 14-day shift gives Nov 16..18, which
                // contains the 17th.
                while (selectedDate !in repeatStart.toLocalDate()..repeatEnd.toLocalDate()) {
                    val addDays = 7 * addWeeks
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "weekly addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )
                    untilBeforeRepeatStart =
                        checkUntilBeforeRepeatStart(repeatEntity.until, repeatStart)

                    if (untilBeforeRepeatStart) {
                        break
                    }
                    addWeeks++
                }
            }
            // 矯正 Month, Day (差的天數不一定每 month 或每 year 都是一樣的天數)
            2 -> {
                var addMonths = addedMonths
                // Besides covering selectedDate, the shifted start must keep the original day of
                // month, because plusMonths clamps to the month's last day. A series on Jan 31
                // shifted by one month in 2020 lands on Feb 29 and is stepped past.
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth
                    || selectedDate !in repeatStart.toLocalDate()..repeatEnd.toLocalDate()
                ) {
                    repeatStart = originalRepeatStart.plusMonths(addMonths)
                    repeatEnd = originalRepeatEnd.plusMonths(addMonths)
                    Log.d(TAG, "monthly addMonths: $addMonths")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )
                    untilBeforeRepeatStart =
                        checkUntilBeforeRepeatStart(repeatEntity.until, repeatStart)

                    if (untilBeforeRepeatStart) {
                        break
                    }
                    addMonths++
                }
            }
            3 -> {
                var addYears = addedYears
                // Yearly steps follow the same rule: a series starting Feb 29 and shifted by one
                // year lands on Feb 28, whose day of month differs, so only leap years are
                // accepted.
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth
                    || selectedDate !in repeatStart.toLocalDate()..repeatEnd.toLocalDate()
                ) {
                    repeatStart = originalRepeatStart.plusYears(addYears)
                    repeatEnd = originalRepeatEnd.plusYears(addYears)
                    Log.d(TAG, "yearly addYears: $addYears")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    untilBeforeRepeatStart =
                        checkUntilBeforeRepeatStart(repeatEntity.until, repeatStart)

                    if (untilBeforeRepeatStart) {
                        break
                    }
                    addYears++
                }
            }
            4 -> {
                var addDays = addedDays
                // Example: for a series from the 1st, 09:00 to 10:00, and a selected 5th, 4 days
                // gives a shift straight to the 5th, ending the loop after one step.
                while (selectedDate !in repeatStart.toLocalDate()..repeatEnd.toLocalDate()) {
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "daily addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )
                    untilBeforeRepeatStart =
                        checkUntilBeforeRepeatStart(repeatEntity.until, repeatStart)

                    if (untilBeforeRepeatStart) {
                        break
                    }
                    addDays++
                }
            }
        }

        // A series cut off by until yields null instead of the last shifted occurrence.
        val newEvent = if (!untilBeforeRepeatStart) modifiedEventToRepeat(
            repeatEntity,
            repeatStart,
            repeatEnd
        ) else null
        Log.d(TAG, "newEvent: $newEvent")
        return newEvent
    }


    // 原始的 repeatStart, repeatEnd 就是 event 的 start, end
    private fun addRepeatEvent(repeatEntity: EventEntity): EventEntity {
        // Finds the first occurrence from step 0 whose start date is not excluded and whose start
        // is not the ostart of a moved occurrence. Monthly and yearly steps must also keep the
        // original day of month. A ShDate starting before that occurrence then replaces it. Repeat
        // codes other than 1 to 4 skip the search and use the stored start and end.
        Log.d(TAG, "addRepeatEvent()")
        Log.d(TAG, "repeatEntity: $repeatEntity")

        var repeatStart = DateTimeConverter().stringISOToZonedDateTime(repeatEntity.start)
        var repeatEnd = DateTimeConverter().stringISOToZonedDateTime(repeatEntity.end)
        val originalRepeatStart = repeatStart
        val originalRepeatEnd = repeatEnd

        val exDate = repeatEntity.exDate
        val exDateStringList: List<String>? =
            if (exDate?.isNotEmpty() == true) exDate.split(",") else null
        val shDate = repeatEntity.shDateList

        // Both flags start true so each loop body runs at least once, testing step 0 before
        // deciding to move on.
        var dateInExDate = true
        var dateTimeInOStart = true
        var number = 0L
        when (repeatEntity.repeat) {
            1 -> {
                while (dateInExDate || dateTimeInOStart) {
                    // 每次 repeat 遞增 7 天
                    repeatStart = originalRepeatStart.plusDays(7 * number)
                    repeatEnd = originalRepeatEnd.plusDays(7 * number)
                    Log.d(
                        TAG,
                        "weekly repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                    )

                    dateInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEntity)
                    dateTimeInOStart =
                        checkDateTimeInOStart(repeatStart, shDate)
                    number++
                }
            }
            2 -> {
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth || dateInExDate || dateTimeInOStart) {
                    repeatStart = originalRepeatStart.plusMonths(number)
                    repeatEnd = originalRepeatEnd.plusMonths(number)
                    Log.d(
                        TAG,
                        "monthly repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                    )
                    dateInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEntity)
                    dateTimeInOStart =
                        checkDateTimeInOStart(repeatStart, shDate)
                    number++
                }
            }
            3 -> {
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth || dateInExDate || dateTimeInOStart) {
                    repeatStart = originalRepeatStart.plusYears(number)
                    repeatEnd = originalRepeatEnd.plusYears(number)
                    Log.d(
                        TAG,
                        "yearly repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                    )
                    dateInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEntity)
                    dateTimeInOStart =
                        checkDateTimeInOStart(repeatStart, shDate)
                    number++
                }
            }
            4 -> {
                while (dateInExDate || dateTimeInOStart) {
                    repeatStart = originalRepeatStart.plusDays(number)
                    repeatEnd = originalRepeatEnd.plusDays(number)
                    Log.d(
                        TAG,
                        "daily repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                    )
                    dateInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEntity)
                    Log.d(TAG, "dateInExDate: $dateInExDate")
                    dateTimeInOStart =
                        checkDateTimeInOStart(repeatStart, shDate)
                    number++
                }

            }

            else -> {
                // do nothing
            }
        }

        // A ShDate starting before the found occurrence wins over it; otherwise the regular
        // occurrence is returned.
        val modifiedEvent = checkAndModifyEvent(repeatEntity, repeatStart)
        val newEvent = modifiedEventToRepeat(repeatEntity, repeatStart, repeatEnd)
        return if (modifiedEvent == null) newEvent else modifiedEvent
    }



    /**
     * Returns the earliest occurrence that touches selectedStart..selectedEnd, or null. A regular
     * occurrence counts when its start date or end date lies in the range and it is neither
     * excluded nor moved, which covers case 1 below, where it began before the range. A ShDate
     * with a start or end date in the range competes with it, and the smaller startTimeUTC is
     * returned.
     */
    fun addRepeatEventToSelectedRange(
        repeatEvent: EventEntity,
        selectedStart: LocalDate,
        selectedEnd: LocalDate
    ): EventEntity? {
        // case 1: repeatEvent 開始時間在 selectedDate 之前, 但是重複一直到 selectedDate 之後
        //         -----rrrrr1rr1rr--------------
        //           -----s---e----
        // case2: repeatEvent 不在 selectedDate 範圍
        //  -rrrrr1rr1rr--------------
        //                    ---s---e---
        // case3: repeatEvent 在 selectedDate 範圍
        //         -------rrrrr1rr1rr------
        //           -----s---e----


        Log.d(TAG, "addRepeatEventToSelectedRange()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        var repeatStart = DateTimeConverter().stringISOToZonedDateTime(repeatEvent.start)
        var repeatEnd = DateTimeConverter().stringISOToZonedDateTime(repeatEvent.end)

        // repeatEvent 開始日期在 selectedEnd 之後, 不需要加 event
        if (repeatStart.toLocalDate() > selectedEnd) {
            return null
        }

        // 使用 ChronoUnit 來計算 repeatStart, repeatEnd
        val addedYears = (ChronoUnit.DAYS.between(repeatStart.toLocalDate(), selectedStart) / 365).coerceAtLeast(0L)
        val addedMonths = ChronoUnit.MONTHS.between(repeatStart.toLocalDate(), selectedStart).coerceAtLeast(0L)
        val addedWeeks = (ChronoUnit.DAYS.between(repeatStart.toLocalDate(), selectedStart) / 7).coerceAtLeast(0L)
        val addedDays = ChronoUnit.DAYS.between(repeatStart.toLocalDate(), selectedStart).coerceAtLeast(0L)
        Log.d(
            TAG,
            "$repeatStart 和 selectedStart 差了: $addedYears 年 $addedMonths 月 $addedDays 天 $addedWeeks 周"
        )

        val exDate = repeatEvent.exDate
        val exDateStringList: List<String>? =
            if (exDate?.isNotEmpty() == true) exDate.split(",") else null
        val shDate = repeatEvent.shDateList

        var untilBeforeSelectedEnd = true
        var dateInExDate = true
        var dateTimeInOStart = true
        val originalRepeatStart = repeatStart
        val originalRepeatEnd = repeatEnd
        when (repeatEvent.repeat) {
            // 1 週 = 7 * n 天
            1 -> {
                var addWeeks = addedWeeks
                // The loop condition asks for the start inside the range, but the break below also
                // accepts an occurrence whose end date lands in it. Example: for a series on Mon
                // Nov 2, 10:00 to 11:00, and a range from Wed Nov 11 to Sun Nov 15, 9 days gives 1
                // week. Nov 9 misses and Nov 16 passes the range end, so no regular occurrence is
                // returned.
                while (!(repeatStart.toLocalDate() in selectedStart..selectedEnd && !dateInExDate && !dateTimeInOStart)) {
                    val addDays = 7 * addWeeks
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "weekly addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )
                    dateInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                    dateTimeInOStart = checkDateTimeInOStart(repeatStart, shDate)

                    // repeatStart, repeatEnd 的日期都需要進行檢查
                    val repeatStartInSelectedRange = repeatStart.toLocalDate() in selectedStart..selectedEnd
                    val repeatEndInSelectedRange = repeatEnd.toLocalDate() in selectedStart..selectedEnd
                    if (
                        (repeatStartInSelectedRange || repeatEndInSelectedRange)
                        && (!dateInExDate && !dateTimeInOStart)
                    ) {
                        break
                    }

                    // Once a shifted start passes selectedEnd, its end does too, so no later
                    // occurrence can touch the range. The search stops here and marks that no
                    // regular occurrence was found.
                    if (repeatStart.toLocalDate() > selectedEnd) { untilBeforeSelectedEnd = false; break }
                    addWeeks++
                }
            }
            // 矯正 Month, Day (差的天數不一定每 month 或每 year 都是一樣的天數)
            2 -> {
                var addMonths = addedMonths
                // Monthly steps also require the original day of month, in both the loop condition
                // and the break, so clamped dates such as Feb 28 for a series on the 31st are
                // never returned.
                while (!(repeatStart.dayOfMonth == originalRepeatStart.dayOfMonth
                            && repeatStart.toLocalDate() in selectedStart..selectedEnd
                            && !dateInExDate && !dateTimeInOStart)
                ) {
                    repeatStart = originalRepeatStart.plusMonths(addMonths)
                    repeatEnd = originalRepeatEnd.plusMonths(addMonths)
                    Log.d(TAG, "monthly addMonths: $addMonths")
                    Log.d(TAG, "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart")
                    dateInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                    dateTimeInOStart = checkDateTimeInOStart(repeatStart, shDate)

                    val repeatStartInSelectedRange = repeatStart.toLocalDate() in selectedStart..selectedEnd
                    val repeatEndInSelectedRange = repeatEnd.toLocalDate() in selectedStart..selectedEnd
                    if (repeatStart.dayOfMonth == originalRepeatStart.dayOfMonth &&
                        (repeatStartInSelectedRange || repeatEndInSelectedRange) && (!dateInExDate && !dateTimeInOStart)) {
                        break
                    }

                    if (repeatStart.toLocalDate() > selectedEnd) { untilBeforeSelectedEnd = false; break }
                    addMonths++
                }
            }
            3 -> {
                var addYears = addedYears
                while (!(repeatStart.dayOfMonth == originalRepeatStart.dayOfMonth
                            && repeatStart.toLocalDate() in selectedStart..selectedEnd
                            && !dateInExDate && !dateTimeInOStart)
                ) {
                    repeatStart = originalRepeatStart.plusYears(addYears)
                    repeatEnd = originalRepeatEnd.plusYears(addYears)
                    Log.d(TAG, "yearly addYears: $addYears")
                    Log.d(TAG, "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart")
                    dateInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                    dateTimeInOStart = checkDateTimeInOStart(repeatStart, shDate)

                    val repeatStartInSelectedRange = repeatStart.toLocalDate() in selectedStart..selectedEnd
                    val repeatEndInSelectedRange = repeatEnd.toLocalDate() in selectedStart..selectedEnd
                    if ((repeatStartInSelectedRange || repeatEndInSelectedRange) && (!dateInExDate && !dateTimeInOStart)) {
                        break
                    }

                    if (repeatStart.toLocalDate() > selectedEnd) { untilBeforeSelectedEnd = false; break }
                    addYears++
                }
            }
            4 -> {
                var addDays = addedDays
                while (!(repeatStart.toLocalDate() in selectedStart..selectedEnd && !dateInExDate && !dateTimeInOStart)) {
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "daily addDays: $addDays")
                    Log.d(TAG, "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart")

                    dateInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                    dateTimeInOStart = checkDateTimeInOStart(repeatStart, shDate)

                    val repeatStartInSelectedRange = repeatStart.toLocalDate() in selectedStart..selectedEnd
                    val repeatEndInSelectedRange = repeatEnd.toLocalDate() in selectedStart..selectedEnd
                    if ((repeatStartInSelectedRange || repeatEndInSelectedRange) && (!dateInExDate && !dateTimeInOStart)) {
                        break
                    }

                    if (repeatStart.toLocalDate() > selectedEnd) { untilBeforeSelectedEnd = false; break }
                    addDays++
                }
            }
        }

        // 要先檢查好重複日期是否有在區間內才檢查 shDate
        val modifiedEvent = checkAndModifyEvent(repeatEvent, selectedStart, selectedEnd)
        Log.d(TAG, "modifiedEvent: $modifiedEvent")
        // A regular occurrence is kept only when the search did not run past selectedEnd and until
        // does not fall before its start.
        val addedEvent = if (untilBeforeSelectedEnd && !checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart)) modifiedEventToRepeat(repeatEvent, repeatStart, repeatEnd) else null
        Log.d(TAG, "newEvent: $addedEvent")
        // When both exist, the smaller startTimeUTC wins, and equal values go to the regular
        // occurrence because the test is >=.
        return if (modifiedEvent == null && addedEvent == null) {
            null
        } else if (modifiedEvent != null && addedEvent != null) {
            // return earlier event
            if (modifiedEvent.startTimeUTC >= addedEvent.startTimeUTC) addedEvent else modifiedEvent
        } else if (modifiedEvent == null) {
            addedEvent
        } else {
            modifiedEvent
        }
    }


    /**
     * Returns the next occurrence that has not ended yet, or null when until is already past. Each
     * loop starts from the steps elapsed between the series start and now. It moves on while the
     * occurrence ended before now, its date is excluded or it was moved; monthly and yearly steps
     * must also keep the original day of month. A ShDate ending between now and that occurrence's
     * start replaces it, so a rescheduled meeting that comes first is shown.
     */
    fun handleRepeatEvent(repeatEvent: EventEntity): EventEntity? {
        Log.d(TAG, "handleRepeatEvent()")
        Log.d(TAG, "repeatEntity: $repeatEvent")
        val untilBeforeNow = checkUntilBeforeNow(repeatEvent.until)
        Log.d(TAG, "untilBeforeNow: $untilBeforeNow")
        if (untilBeforeNow) {
            return null
        } else {
            var repeatStart = DateTimeConverter().stringISOToZonedDateTime(repeatEvent.start)
            var repeatEnd = DateTimeConverter().stringISOToZonedDateTime(repeatEvent.end)

            // 以 repeatStart 跟現在時間的差距作為起始的增加量
            val SystemCurrentZoneDateTime = DateTimeConverter().getSystemCurrentZoneDateTime()
            // toDays counts whole 24-hour periods and drops the remainder, so 2 days 23 hours
            // gives 2. The value is clamped to 0 when the series starts after now.
            val addedDays = Duration.between(repeatStart, SystemCurrentZoneDateTime).toDays().coerceAtLeast(0L)
            // Dividing by 365 ignores leap days, so the year count is only an estimate that the
            // loop then checks year by year.
            val addedYears = addedDays / 365
            // MONTHS.between on the two ZonedDateTimes counts complete months, and the value is
            // clamped to zero when the series starts in the future.
            val addedMonths = ChronoUnit.MONTHS.between(repeatStart, SystemCurrentZoneDateTime).coerceAtLeast(0L)
            val addedWeeks = addedDays / 7
            Log.d(TAG, "$repeatStart 和今天差了: $addedYears 年 $addedMonths 月 $addedDays 天 $addedWeeks 周")

            val exDate = repeatEvent.exDate
            val exDateStringList: List<String>? =
                if (exDate?.isNotEmpty() == true) exDate.split(",") else null
            val shDate = repeatEvent.shDateList

            var dateInExDate = true
            var dateTimeInOStart = true

            val originalRepeatStart = repeatStart
            val originalRepeatEnd = repeatEnd
            when (repeatEvent.repeat) {
                1 -> {
                    // repeat weekly
                    // 1 week = 7 * n 天
                    var number = addedWeeks
                    // Example: a series on Sun Nov 1, 10:00 to 11:00, with now at Wed Nov 18,
                    // 12:00, gives 17 days, so 2 weeks. The Nov 15 occurrence ended before now, so
                    // the next step gives Nov 22, which is returned unless it is excluded or
                    // moved.
                    while (repeatEnd < SystemCurrentZoneDateTime || dateInExDate || dateTimeInOStart) {
                        val addDays = 7 * number
                        repeatStart = originalRepeatStart.plusDays(addDays)
                        repeatEnd = originalRepeatEnd.plusDays(addDays)
                        Log.d(TAG, "weekly addDays: $addDays")
                        Log.d(
                            TAG,
                            "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                        )
                        dateInExDate =
                            checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                        dateTimeInOStart =
                            checkDateTimeInOStart(repeatStart, shDate)
                        number++
                    }
                }
                2 -> {
                    // repeat monthly
                    var number = addedMonths
                    while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth || repeatEnd < SystemCurrentZoneDateTime || dateInExDate || dateTimeInOStart) {
                        repeatStart = originalRepeatStart.plusMonths(number)
                        repeatEnd = originalRepeatEnd.plusMonths(number)
                        Log.d(TAG, "monthly addMonths: $number")
                        Log.d(
                            TAG,
                            "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                        )

                        dateInExDate =
                            checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                        dateTimeInOStart =
                            checkDateTimeInOStart(repeatStart, shDate)
                        number++
                    }
                    Log.d(TAG, "monthly -> repeatStart:$repeatStart, repeatEnd:$repeatEnd")
                }
                3 -> {
                    // repeat yearly
                    var number = addedYears
                    while (
                        repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth
                        || dateInExDate || dateTimeInOStart
                        || repeatEnd < SystemCurrentZoneDateTime
                    ) {
                        repeatStart = originalRepeatStart.plusYears(number)
                        repeatEnd = originalRepeatEnd.plusYears(number)
                        Log.d(TAG, "yearly addYears: $number")
                        Log.d(
                            TAG,
                            "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                        )
                        dateInExDate =
                            checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                        dateTimeInOStart =
                            checkDateTimeInOStart(repeatStart, shDate)
                        number++
                    }
                    Log.d(TAG, "yearly -> repeatStart:$repeatStart, repeatEnd:$repeatEnd")
                }
                4 -> {
                    // repeat daily
                    var number = addedDays
                    // An occurrence still in progress is kept, since only an end before now moves
                    // the loop on. With now at 09:30 on the 5th and a daily 09:00 to 10:00 series,
                    // the occurrence on the 5th is returned.
                    while (repeatEnd < SystemCurrentZoneDateTime || dateInExDate || dateTimeInOStart) {
                        repeatStart = originalRepeatStart.plusDays(number)
                        repeatEnd = originalRepeatEnd.plusDays(number)
                        Log.d(TAG, "daily addDays: $number")
                        Log.d(
                            TAG,
                            "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                        )
                        dateInExDate =
                            checkDateInExDate(repeatStart.toLocalDate(), exDateStringList, repeatEvent)
                        Log.d(TAG, "dateInExDate: $dateInExDate")
                        dateTimeInOStart =
                            checkDateTimeInOStart(repeatStart, shDate)
                        number++
                    }
                    Log.d(TAG, "daily -> repeatStart:$repeatStart, repeatEnd:$repeatEnd")
                }
            }


            // The arguments go in as repeatStart, then now, matching the parameter order of the
            // first checkAndModifyEvent overload. The window checked for a ShDate end is therefore
            // now..repeatStart.
            val modifiedEvent =
                checkAndModifyEvent(repeatEvent, repeatStart, SystemCurrentZoneDateTime)
            val newEvent = modifiedEventToRepeat(repeatEvent, repeatStart, repeatEnd)
            return if (modifiedEvent == null) newEvent else modifiedEvent
        }
    }

    /**
     * Uses the range search when both bounds are given; if either bound is null, it falls back to
     * the first occurrence from the series start.
     */
    fun handleSearchRepeatEvent(
        repeatEvent: EventEntity,
        selectedStart: LocalDate?,
        selectedEnd: LocalDate?
    ): EventEntity? {
        Log.d(TAG, "handleSearchRepeatEvent()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        return if (selectedStart != null && selectedEnd != null) {
            addRepeatEventToSelectedRange(repeatEvent, selectedStart, selectedEnd)
        } else {
            addRepeatEvent(repeatEvent)
        }
    }

}
