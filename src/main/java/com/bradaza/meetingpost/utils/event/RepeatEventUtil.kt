/*
 * Works out which occurrence of a repeating event to show, for three uses: a chosen day (a list of
 * events), the first visible occurrence from a chosen day onward, or a search range (one event
 * each). Each entry point parses the stored start and end into zoned times and steps them by
 * weeks, months, years or days according to the repeat code. It skips occurrences whose date falls
 * in the comma-separated exDate string, or whose start equals an shDate's ostart. An shDate, a
 * single changed occurrence, can replace the generated one. The chosen copy then has its derived
 * fields recomputed through EventUtil and its start and end re-formatted by
 * systemTimeZoneToOriginal. No state is kept between calls, and every conversion builds a fresh
 * DateTimeConverter.
 */
package com.bradaza.meetingpost.utils.event

import android.util.Log
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.remote.response.event.ShDate
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.MonthDay
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

// repeat 類型：1 = weekly, 2 = monthly, 3 = yearly, 4 = daily
class RepeatEventUtil {
    /**
     * Holds only the log tag; the class itself has no fields, so one instance can serve any number
     * of calls.
     */
    companion object {
        private const val TAG = "RepeatEventUtil"
    }


    /** Helper Functions */

    /**
     * repeat 終止日期早於要顯示的日期 (selectedDate)
     */
    private fun checkUntilBeforeSelectedDate(
        until: String?,
        selectedDate: LocalDate
    ): Boolean {
        Log.d(TAG, "checkUntilBeforeSelectedDate()")

        // A null or empty until means the series never ends, so nothing is cut off here. The
        // comparison uses dates only, so an until at any time on selectedDate itself is not before
        // it and returns false.
        if (!until.isNullOrEmpty()) {
            val untilLocalDate =
                until.let { DateTimeConverter().stringISOToSystemZonedDateTime(it).toLocalDate() }
            if (untilLocalDate.isBefore(selectedDate)) {
                Log.d(TAG, "until:$untilLocalDate < selectedDate:$selectedDate")
                return true
            }
        }
        return false
    }

    /**
     *  查看重複事件終止日期是否早於 originalRepeatStart
     */
    private fun checkUntilBeforeRepeatStart(
        until: String?,
        originalRepeatStart: ZonedDateTime
    ): Boolean {
        Log.d(TAG, "checkUntilBeforeRepeatStart()")

        // Unlike the date-only check above, this compares full zoned times. An until of 09:00 on
        // the same day as a repeatStart of 10:00 is before it and returns true, which the stepping
        // loops use to stop and callers use to drop the occurrence.
        if (!until.isNullOrEmpty()) {
            val untilZonedDateTime = DateTimeConverter().stringISOToSystemZonedDateTime(until)
            if (untilZonedDateTime.isBefore(originalRepeatStart)) {
                Log.d(
                    TAG,
                    "until:$untilZonedDateTime < repeatStart:$originalRepeatStart"
                )
                return true
            }
        }
        return false
    }


    /**
     * 原重複設定的事件起始日(repeatStart)是否在 selectedDate ~ selectedDate 下幾個月範圍內
     */
    private fun checkRepeatStartInSelectedDateRange(
        selectedDate: LocalDate,
        originalRepeatStart: ZonedDateTime
    ): Boolean {
        Log.d(TAG, "checkRepeatStartInSelectedDateRange()")

        // The window runs from selectedDate at midnight to the last whole second of the day three
        // months later. For example, selectedDate 10 March gives 10 March 00:00:00 to 10 June
        // 23:59:59, because LocalTime.MAX carries nanoseconds that the truncation drops.
        val startSelectedDateTime = selectedDate.atStartOfDay()
        // 顯示 selectedDate 之後的幾個月
        val endSelectedDateTime = 3.let { selectedDate.plusMonths(it.toLong()) }
            .atTime(LocalTime.MAX)
            .truncatedTo(ChronoUnit.SECONDS)

        // Both window ends and repeatStart go through the converter's UTC methods, so the
        // comparison below is made between values built the same way rather than between a local
        // time and a zoned one.
        val startSelectedDateInUTCZone =
            DateTimeConverter().localDateTimeToUTCZoneDateTime(startSelectedDateTime)
        val endSelectedDateInUTCZone =
            DateTimeConverter().localDateTimeToUTCZoneDateTime(endSelectedDateTime)
        val repeatStartInUTCZoneDateTime =
            DateTimeConverter().systemZonedDateTimeToUTC(originalRepeatStart)

        // Inclusive on both ends: a repeatStart exactly at midnight of selectedDate, or at the
        // final second of the window, counts as in range.
        val isInRange =
            !(repeatStartInUTCZoneDateTime.isBefore(startSelectedDateInUTCZone) ||
                    repeatStartInUTCZoneDateTime.isAfter(endSelectedDateInUTCZone))

        // 是否在 selectedDate~3month 的範圍內？ -> 是 (true)，否 (false)
        Log.d(
            TAG,
            "startSelectedDateTime:$startSelectedDateTime, endSelectedDateTime:$endSelectedDateTime, repeatStart:$repeatStartInUTCZoneDateTime, isInRange:$isInRange"
        )
        return isInRange
    }


    /**
     * 檢查是否有 shDate 的結束時間落在 now..repeatStart 之間，有的話以該 shDate modify the repeatEntity
     */
    private fun checkAndModifyEvent(
        repeatEvent: EventEntity,
        originalRepeatStart: ZonedDateTime,
        now: ZonedDateTime
    ): EventEntity? {
        Log.d(TAG, "checkAndModifyEvent() 1")

        // Scans shDates in list order and returns the first whose end lies between now and
        // originalRepeatStart, both inclusive. handleRepeatEvent passes selectedDate's midnight as
        // now, so this picks up a changed occurrence that still ends on or after the selected day
        // but not after the next generated start. It returns null when the list is empty or
        // nothing matches.
        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                val shDateEndLocalDateTime = shDate.end.let {
                    DateTimeConverter().stringISOToSystemZonedDateTime(it)
                }
                // 有 shDate 在 (now..repeatStart) 需顯示的日期內
                if (shDateEndLocalDateTime >= now && shDateEndLocalDateTime <= originalRepeatStart) {
                    Log.d(TAG, "shDateEnd in currentDateTime..repeatStart")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }
        return null
    }

    /**
     * 檢查是否有 shDate 開始時間早於原重複事件起始時間，有的話以該 shDate modify the repeatEntity
     */
    private fun checkAndModifyEvent(
        repeatEvent: EventEntity,
        originalRepeatStart: ZonedDateTime
    ): EventEntity? {
        Log.d(TAG, "checkAndModifyEvent() 2")

        // The first shDate in list order that starts strictly before originalRepeatStart wins.
        // addRepeatEvent uses this so that an occurrence moved earlier than the first remaining
        // generated one is shown in its place; an shDate starting exactly at originalRepeatStart
        // does not match.
        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                val shDateStartLocalDateTime = shDate.start.let {
                    DateTimeConverter().stringISOToSystemZonedDateTime(it)
                }
                if (shDateStartLocalDateTime < originalRepeatStart) {
                    Log.d(TAG, "shDateStart < repeatStart")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }
        return null
    }

    /**
     * 檢查是否有 shDate (經過 selected 範圍) 需 modify the repeatEntity
     */
    private fun checkAndModifyEvent(
        repeatEvent: EventEntity,
        selectedStartDate: LocalDate,
        selectedEndDate: LocalDate
    ): EventEntity? {
        Log.d(TAG, "checkAndModifyEvent() 3")

        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                // ShDate 在 selected 範圍
                val shDateStart = shDate.start.let {
                    DateTimeConverter().stringISOToSystemZonedDateTime(it)
                }
                val shDateEnd = shDate.end.let {
                    DateTimeConverter().stringISOToSystemZonedDateTime(it)
                }
                // A match needs the shDate's start date or its end date inside the inclusive
                // range. An shDate whose start is before the range and whose end is after it
                // therefore does not match, and the first match in list order is returned.
                if (
                    shDateStart.toLocalDate() in selectedStartDate..selectedEndDate ||
                    shDateEnd.toLocalDate() in selectedStartDate..selectedEndDate
                ) {
                    Log.d(TAG, "shDate in selectedRange")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }
        return null
    }

    /**
     * 對應到 sh_date 資料內容，用於顯示用
     */
    private fun modifiedEventToShDate(
        repeatEvent: EventEntity,
        shDate: ShDate
    ): EventEntity {
        Log.d(TAG, "modifiedEventToShDate()")

        // The copy keeps the series' identity and other fields, while every field the shDate
        // carries (times, earlier, summary, organizer, description, eventUpdated, allDay, disable)
        // is taken from it. modifyAddedAttr then recomputes the derived fields, which would
        // otherwise still describe the series' first occurrence.
        val newEvent = repeatEvent.copy()
        newEvent.also {
            it.end = shDate.end
            it.start = shDate.start
            it.earlier = shDate.earlier
            it.summary = shDate.summary
            it.organizer = shDate.organizer
            it.description = shDate.description
            it.eventUpdated = shDate.eventUpdated
            it.allDay = shDate.allDay
            it.disable = shDate.disable
        }

        return modifyAddedAttr(newEvent)
    }

    /**
     * 以計算出的重複 start-end 產生要顯示的重複事件
     */
    private fun modifiedEventToRepeat(
        repeatEvent: EventEntity,
        originalRepeatStart: ZonedDateTime,
        originalRepeatEnd: ZonedDateTime
    ): EventEntity {
        Log.d(TAG, "modifiedEventToRepeat()")
        Log.d(TAG, "modifiedEventToRepeat newEvent: $repeatEvent")
        // Only start and end are replaced, with the computed occurrence formatted by the
        // converter. Summary, description and the other fields stay as the series has them, and
        // the derived UTC and multiDay fields are refreshed in modifyAddedAttr.
        val newEvent = repeatEvent.copy()

        newEvent.also {
            it.start = DateTimeConverter().zonedDateTimeToString(originalRepeatStart)
            it.end = DateTimeConverter().zonedDateTimeToString(originalRepeatEnd)
        }

        return modifyAddedAttr(newEvent)
    }

    /**
     *  modifiedEventToRepeat 和 modifiedEventToShDate 都需要額外更新 multiDay 等 AddedAttr
     */
    private fun modifyAddedAttr(newEvent: EventEntity): EventEntity {
        // Shared last step of both builders, so every event these methods hand back has multiDay
        // and the four UTC date and time fields consistent with its own start and end.
        val modifiedEvent = newEvent.copy()

        // start and end are also written back from checkAddedAttr's result, so whatever form that
        // method returns them in replaces the strings set by the caller.
        val newAddedAttr = EventUtil().checkAddedAttr(modifiedEvent.start, modifiedEvent.end)
        modifiedEvent.start = newAddedAttr.start
        modifiedEvent.end = newAddedAttr.end
        modifiedEvent.multiDay = newAddedAttr.multiDay
        modifiedEvent.startDateUTC = newAddedAttr.startDateUTC
        modifiedEvent.endDateUTC = newAddedAttr.endDateUTC
        modifiedEvent.startTimeUTC = newAddedAttr.startTimeUTC
        modifiedEvent.endTimeUTC = newAddedAttr.endTimeUTC

        return modifiedEvent
    }


    /**
     * 顯示指定日期 (selectedDate) 重複事件 遇到 exDate ？
     */
    private fun checkDateInExDate(
        selectedDate: LocalDate,
        exDate: List<String>?,
        repeatEvent: EventEntity
    ): Boolean {
        Log.d(TAG, "checkDateInExDate()")

        // needToAdd ends true when the date is excluded, so callers skip the occurrence. The
        // labelled run block lets the first matching entry leave the forEach early. A null or
        // empty list leaves it false.
        var needToAdd = false
        if (!exDate.isNullOrEmpty()) {
            run exDateList@{
                exDate.forEach {
                    val exDateStart = it.let {
                        DateTimeConverter().stringISOToSystemZonedDateTime(it)
                    }
                    // 處理跨日 event：以原事件長度推算 exDate 的結束日期
                    if (repeatEvent.multiDay) {
                        // 原事件的 start-end
                        val oStartZoned =
                            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.originalStart)
                        // For a multi-day series the excluded span keeps the original event's
                        // length. For example, originalStart 22:00 and originalEnd 02:00 the next
                        // day give 240 minutes, so an exDate of 5 March 22:00 covers 5 and 6
                        // March, and either selected date returns true.
                        val oEndZoned =
                            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.originalEnd)
                        val differentMins = Duration.between(oStartZoned, oEndZoned).toMinutes()
                        val exDateEnd = exDateStart.plusMinutes(differentMins)
                        Log.d(TAG, "exDateStart: $exDateStart, exDateEnd: $exDateEnd")

                        val exDateStartDay = exDateStart.toLocalDate()
                        val exDateEndDay = exDateEnd.toLocalDate()
                        // Both ends of the date range are inclusive, so the day the excluded
                        // occurrence ends is also hidden.
                        if (selectedDate in exDateStartDay..exDateEndDay) {
                            // 在 exDate 的 period 範圍內，不顯示
                            needToAdd = true
                            return@exDateList
                        }
                    } else {
                        // 同一天 exDateStart.toLocalDate() == selectedDate
                        if (exDateStart.toLocalDate() == selectedDate) {
                            // Single-day series compare only the exDate's date, so the time in the
                            // exDate entry does not have to match the occurrence's time.
                            needToAdd = true
                            return@exDateList
                        }
                    }
                }
            }
        }
        return needToAdd
    }

    /**
     * 在不在 SH_DATE 的 ostart 時間 (該次重複事件是否被改過)？
     */
    private fun checkDateTimeInOStart(
        originalRepeatStart: ZonedDateTime,
        shDateList: List<ShDate>
    ): Boolean {
        Log.d(TAG, "checkDateTimeInOStart()")

        // True when some shDate's ostart parses to exactly originalRepeatStart. ZonedDateTime
        // equality needs the same local time, offset and zone, so an ostart one minute off does
        // not count. Callers hold the result in notInOStartDate and keep stepping while it is
        // true, since that occurrence was changed and is shown through its shDate instead.
        var needToAdd = false
        if (shDateList.isNotEmpty()) {
            run shDateList@{
                shDateList.forEach { shDate ->
                    val isOStartDate = shDate.ostart.let {
                        DateTimeConverter().stringISOToSystemZonedDateTime(it)
                    }
                    if (isOStartDate == originalRepeatStart) {
                        needToAdd = true
                        return@shDateList
                    }
                }
            }
        }
        return needToAdd
    }

    /**
     * 日期在 SH_DATE 的 ostart - oend 區間內，但不在 start - end 區間內 (該次重複事件已被改期)？
     */
    private fun checkDateInShDate(
        selectedDate: LocalDate,
        shDateList: List<ShDate>,
        originalRepeatStart: ZonedDateTime,
        originalRepeatEnd: ZonedDateTime
    ): Boolean {
        Log.d(TAG, "checkDateInShDate()")

        var needToAdd = false
        if (shDateList.isNotEmpty()) {
            run shDateList@{
                // Each shDate's original span is rebuilt from its ostart plus the series' length.
                // For example, ostart 5 March 10:00 and a 60-minute series give 5 March 11:00, so
                // a one-day occurrence covers only 5 March.
                shDateList.forEach { shDate ->
                    val oStartZoneTimeDate = shDate.ostart.let {
                        DateTimeConverter().stringISOToSystemZonedDateTime(it)
                    }
                    // 若 repeatEnd 是跨日時
                    val oEndZoneTimeDate =
                        oStartZoneTimeDate.plusMinutes(
                            Duration.between(
                                originalRepeatStart,
                                originalRepeatEnd
                            ).toMinutes()
                        )
                    // The shDate's new start and end are parsed the same way, so the test below
                    // compares like values.
                    val startZoneTimeDate = shDate.start.let {
                        DateTimeConverter().stringISOToSystemZonedDateTime(it)
                    }
                    val endZoneTimeDate = shDate.end.let {
                        DateTimeConverter().stringISOToSystemZonedDateTime(it)
                    }
                    Log.d(TAG, "oEnd: $oEndZoneTimeDate")

                    // True when selectedDate was inside the occurrence's original dates but is
                    // outside its new dates. For example, an occurrence on 5 March moved to 7
                    // March hides 5 March. If it was only moved to 14:00 on 5 March, this is false
                    // and the shDate itself is shown later.
                    if (selectedDate <= oEndZoneTimeDate.toLocalDate() && selectedDate >= oStartZoneTimeDate.toLocalDate() &&
                        (selectedDate <= endZoneTimeDate.toLocalDate() && selectedDate >= startZoneTimeDate.toLocalDate()).not()
                    ) {
                        needToAdd = true
                        return@shDateList
                    }
                }
            }
        }
        return needToAdd
    }

    /**
     * 日期在不在 shDate start-end 日期區間內 (是的話要顯示 shDate 的事件)？
     */
    private fun checkDateInAndModifyEvent(
        repeatEvent: EventEntity,
        selectedDate: LocalDate
    ): EventEntity? {
        Log.d(TAG, "checkDateInAndModifyEvent()")

        // Dates here come from isoStringToLocalDate rather than the system-zone parsing used by
        // the other helpers. The first shDate whose start..end dates contain selectedDate,
        // inclusive, becomes a replacement event; none gives null.
        if (repeatEvent.shDateList.isNotEmpty()) {
            repeatEvent.shDateList.forEach { shDate ->
                val start = shDate.start.let {
                    DateTimeConverter().isoStringToLocalDate(it)
                }
                val end = shDate.end.let {
                    DateTimeConverter().isoStringToLocalDate(it)
                }
                if (selectedDate >= start && selectedDate <= end) {
                    Log.d(TAG, "date in shDate start..end: $selectedDate")
                    return modifiedEventToShDate(repeatEvent, shDate)
                }
            }
        }
        return null
    }


    /**
     * 用於 meeting 頁面：取得 selectedDate 當天要顯示的重複事件，依 startTimeUTC 排序
     */
    fun handleMeetingRepeatEvent(
        repeatEventList: List<EventEntity>,
        selectedDate: LocalDate
    ): List<EventItem> {
        Log.d(TAG, "handleMeetingRepeatEvent()")
        // Collects at most one item per series: either the generated occurrence, or the shDate
        // replacing it.
        var addedEventItems = mutableListOf<EventItem>()

        // Each series runs through the same checks in order: until, pattern match, exDate, a
        // moved-away occurrence, then the shDate override. return@forEach only moves on to the
        // next series.
        repeatEventList.forEach { repeatEvent ->
            // 0. 終止日期 (until) < 所選日期
            val untilBeforeSelectedDate = checkUntilBeforeSelectedDate(repeatEvent.until, selectedDate)
            if (untilBeforeSelectedDate) {
                Log.d(TAG, "untilBeforeSelectedDate: $repeatEvent")
                return@forEach
            }

            // 1. 選定日期有原重複事件 -> 先 check exDate & shDate 再 add repeat date
            var addedEvent: EventEntity? = null
            // This is only a pattern test, such as matching weekday or day of month.
            // addRepeatEventToSelectedDate still returns null when selectedDate is before the
            // series starts or until ends it first.
            if (selectedDateHasRepeatEvent(repeatEvent, selectedDate)) {
                // exDate is one comma-separated string. Null or empty becomes null, which
                // checkDateInExDate treats as nothing excluded.
                val exDateList = repeatEvent.exDate?.let {
                    if (repeatEvent.exDate.isNullOrEmpty()) null else repeatEvent.exDate!!.split(",")
                }
                val dateInExDate = checkDateInExDate(selectedDate, exDateList, repeatEvent)

                if (dateInExDate) {
                    // 有 exDate (刪除個別重複事件 -> 這天不顯示重複事件) -> 略過
                    Log.d(TAG, "dateInExDate: $dateInExDate")
                    // The generated occurrence is excluded, but an shDate moved onto this date is
                    // still shown, as in step 2.
                    checkDateInAndModifyEvent(repeatEvent, selectedDate)?.let {
                        // The replacement's times are re-formatted before wrapping, the same as in
                        // the normal path below.
                        systemTimeZoneToOriginal(repeatEvent, it)
                        addedEventItems.add(EventItem(it))
                    }
                    return@forEach
                }

                // originalStart and originalEnd, not start and end, set the length used to rebuild
                // each shDate's original span.
                val dateInShDate =
                    checkDateInShDate(
                        selectedDate,
                        repeatEvent.shDateList,
                        repeatEvent.originalStart.let {
                            DateTimeConverter().stringISOToSystemZonedDateTime(it)
                        },
                        repeatEvent.originalEnd.let {
                            DateTimeConverter().stringISOToSystemZonedDateTime(it)
                        }
                    )
                // When the occurrence on this day was moved elsewhere, the series adds nothing for
                // the day, and the shDate step below is skipped too.
                if (dateInShDate) {
                    Log.d(
                        TAG,
                        "date in oStart..oEnd and not in start..end: $dateInShDate"
                    )
                    return@forEach
                }

                // addedEvent can still be null here, either because the date is before the series
                // starts or because until cuts the series off before the matching occurrence.
                addedEvent = addRepeatEventToSelectedDate(repeatEvent, selectedDate)
                Log.d(TAG, "addedEvent: $addedEvent")
            }

            // 2. 選定日期在 sh_date 範圍內則改顯示 sh_date
            val modifiedEvent = checkDateInAndModifyEvent(repeatEvent, selectedDate)
            Log.d(TAG, "modifiedEvent: $modifiedEvent")
            // An shDate covering the day wins over the generated occurrence. Step 2 also runs when
            // the pattern did not match, so an occurrence moved onto a day outside the normal
            // pattern is still shown.
            val newEvent = modifiedEvent ?: addedEvent

            Log.d(TAG, "handleMeetingRepeatEvent newEvent: $newEvent")
            // Safe to call with null; it changes newEvent in place and returns nothing.
            systemTimeZoneToOriginal(repeatEvent, newEvent)

            newEvent?.let {
                addedEventItems.add(EventItem(newEvent))
            }
            Log.d(TAG, "addedEventItems: $addedEventItems")
        }

        // sort by startTimeUTC
        if (addedEventItems.size > 1) {
            // Skipped for zero or one item. sortWith is stable, so items with equal startTimeUTC
            // keep the order of repeatEventList.
            addedEventItems.sortWith(Comparator { o1: EventItem, o2: EventItem ->
                compareValues(
                    o1.eventEntity.startTimeUTC,
                    o2.eventEntity.startTimeUTC
                )
            })
        }

        return addedEventItems
    }

    /**
     * 時區變回原本設定的
     */
    private fun systemTimeZoneToOriginal(
        repeatEvent: EventEntity,
        newEvent: EventEntity?
    ) {
        // Works on newEvent in place, so the caller's reference sees the new strings. end is
        // re-formatted with originalEnd passed as the originalStart argument, so each side is
        // matched against its own stored reference.
        newEvent?.apply {
            // 將 newEvent start/end date 的時間改成原本設定的時間(時區變回原本設定的)
            start = DateTimeConverter().systemZonedDateTimeToString(
                originalStart = repeatEvent.originalStart,
                systemZonedDateTime = DateTimeConverter().stringISOToSystemZonedDateTime(start)
            )
            end = DateTimeConverter().systemZonedDateTimeToString(
                originalStart = repeatEvent.originalEnd,
                systemZonedDateTime = DateTimeConverter().stringISOToSystemZonedDateTime(end)
            )
        }
        Log.d(TAG, "newEvent start, end: ${newEvent?.start}  ${newEvent?.end}")
    }


    /**
     * 只要選擇的日期有落在 (原)重複事件範圍內才有，日期為選擇的
     */
    private fun selectedDateHasRepeatEvent(
        repeatEventEntity: EventEntity,
        selectedDate: LocalDate
    ): Boolean {
        Log.d(TAG, "selectedDayHasRepeatEvent()")

        // Uses the entity's start and end, not originalStart and originalEnd, as the first
        // occurrence's span.
        val originalRepeatStartDate =
            repeatEventEntity.start.let { DateTimeConverter().isoStringToLocalDate(it) }
        val originalRepeatEndDate =
            repeatEventEntity.end.let { DateTimeConverter().isoStringToLocalDate(it) }

        // Any repeat code other than 1 to 4 never matches, so such an entity shows no generated
        // occurrence, only an shDate through step 2.
        return when (repeatEventEntity.repeat) {
            1 -> {
                // ISO weekday values run from 1 (Monday) to 7 (Sunday). When the start day's value
                // is greater than the end day's, the span wraps past Sunday. For example, Saturday
                // (6) to Monday (1) matches 6, 7 and 1, and selected Sunday (7) gives 7 >= 6,
                // which is true.
                val startDayValue = originalRepeatStartDate.dayOfWeek.value
                val endDayValue = originalRepeatEndDate.dayOfWeek.value
                val selectedDayValue = selectedDate.dayOfWeek.value
                // 選定日期的星期在原設定期間之內 (包刮等於)，即代表選定日期會有重複事件顯示
                val hasRepeatEvent =
                    if (startDayValue <= endDayValue) {
                        !(startDayValue > selectedDayValue || selectedDayValue > endDayValue)
                    } else {
                        selectedDayValue >= startDayValue || selectedDayValue <= endDayValue
                    }
                Log.d(TAG, "weekly -> hasRepeatEvent:$hasRepeatEvent")

                hasRepeatEvent
            }
            2 -> {
                // 選定日期的日期在原設定的日期範圍之內 (包刮等於)，就要顯示重複事件
                val startDayOfMonth = originalRepeatStartDate.dayOfMonth
                // The day-of-month span is tested without wrapping. For example, start on the 3rd
                // and end on the 5th match the 3rd, 4th and 5th of every month, while a span from
                // the 30th to the 2nd matches no day.
                val endDayOfMonth = originalRepeatEndDate.dayOfMonth
                val selectedDayOfMonth = selectedDate.dayOfMonth

                val hasRepeatEvent =
                    if (startDayOfMonth <= selectedDayOfMonth && selectedDayOfMonth <= endDayOfMonth) {
                        // selectedDate's own day can never exceed its month's length, so once the
                        // day-of-month test passes the result is true.
                        val yearMonth = YearMonth.from(selectedDate)
                        Log.d(TAG, "yearMonth: $yearMonth")
                        val daysInMonth = yearMonth.lengthOfMonth()
                        Log.d(TAG, "daysInMonth: $daysInMonth")
                        // 超過月底日期則不顯示
                        val exceedEndDay = selectedDate.dayOfMonth > daysInMonth
                        !exceedEndDay
                    } else {
                        false
                    }
                Log.d(TAG, "monthly -> hasRepeatEvent:$hasRepeatEvent")

                hasRepeatEvent
            }
            3 -> {
                // 選定日期的 月-日 在原設定的範圍之中 (包刮等於)
                val selectedMonthDay = MonthDay.from(selectedDate) // 只有月跟日
                // MonthDay drops the year, so a series from 24 to 26 December matches those three
                // days in every year.
                val repeatStartMonthDay = MonthDay.from(originalRepeatStartDate)
                val repeatEndMonthDay = MonthDay.from(originalRepeatEndDate)
                Log.d(
                    TAG,
                    "selectedMonthDay: $selectedMonthDay, repeatStartMonthDay:$repeatStartMonthDay, repeatEndMonthDay$repeatEndMonthDay"
                )

                // The range is inclusive on both ends; an end that is earlier in the calendar than
                // the start gives an empty range.
                val hasRepeatEvent = selectedMonthDay in repeatStartMonthDay..repeatEndMonthDay
                Log.d(TAG, "yearly -> hasRepeatEvent:$hasRepeatEvent")

                hasRepeatEvent
            }
            // 每天重複，必定有重複事件
            4 -> {
                Log.d(TAG, "daily -> hasRepeatEvent:true")
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 若選定日期有在原本事件範圍內，就需要產生重複事件出來顯示 (計算選定日期和原設定時間的區間)
     */
    private fun addRepeatEventToSelectedDate(
        repeatEvent: EventEntity,
        selectedDate: LocalDate
    ): EventEntity? {
        Log.d(TAG, "addRepeatEventToSelectedDate()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        val originalRepeatStart =
            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.start)
        val originalRepeatEnd =
            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.end)
        var repeatStart = originalRepeatStart
        var repeatEnd = originalRepeatEnd

        // years, months, days and weeks are starting guesses measured from the first start's date.
        // days / 365 and days / 7 truncate, and each loop adds 1 per try until the occurrence
        // covers selectedDate.
        var years = ChronoUnit.DAYS.between(
            originalRepeatStart.toLocalDate(),
            selectedDate
        ) / 365
        var months = ChronoUnit.MONTHS.between(
            originalRepeatStart.toLocalDate(),
            selectedDate
        )
        var days = ChronoUnit.DAYS.between(originalRepeatStart.toLocalDate(), selectedDate)
        var weeks = ChronoUnit.DAYS.between(
            originalRepeatStart.toLocalDate(),
            selectedDate
        ) / 7

        // These hold the offset last applied to the original start and end, so every candidate is
        // computed from the first occurrence and not from the previous candidate.
        var addDays = 0L
        var addMonths = 0L
        var addYears = 0L

        Log.d(
            TAG,
            "$originalRepeatStart 和 selectedDate 差了: $years 年 $months 月 $days 天 $weeks 周"
        )

        // 相差的時間為負數(代表原本設定的日期大於我們選定的日期)，表示沒有重複事件需要顯示，直接return null
        if (days < 0) {
            return null
        }

        // Set by the until check inside each loop. It becomes true once a candidate starts after
        // until, which ends the loop with a null result.
        var notInRange = false
        when (repeatEvent.repeat) {
            1 -> {
                // For example, a series running from Saturday the 1st to Monday the 3rd, with
                // selected Monday the 10th: days 9, weeks 1, and addDays 7 gives Saturday the 8th
                // to Monday the 10th, which contains the selected date. The next pass breaks.
                while (!notInRange) {
                    // 選定日期落在 start..end 區間內即找到
                    if (selectedDate in repeatStart.toLocalDate()..repeatEnd.toLocalDate()) {
                        break
                    }

                    addDays = weeks * 7
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "weekly addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    // 若 until 不等於 null 且裡面日期早於 repeat start date 即代表已經不顯示了 (notInRange = true)
                    notInRange = checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart)
                    weeks += 1
                }
            }
            2 -> {
                // plusMonths clamps to the month's last day. For example, a start on the 31st plus
                // one month lands on the 28th or 29th of February, and the dayOfMonth test rejects
                // it so months advances. Before the first step, repeatStart is the original and
                // always passes that test.
                while (!notInRange) {
                    // plusMonths 遇到小月會改成該月最後一天，所以 dayOfMonth 需與原始開始日相同
                    if (repeatStart.dayOfMonth == originalRepeatStart.dayOfMonth &&
                        selectedDate in repeatStart.toLocalDate()..repeatEnd.toLocalDate()
                    ) {
                        break
                    }

                    addMonths = months
                    repeatStart = originalRepeatStart.plusMonths(addMonths)
                    repeatEnd = originalRepeatEnd.plusMonths(addMonths)
                    Log.d(TAG, "monthly addMonths: $addMonths")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    // 若 until 不等於 null 且裡面日期早於 repeat start date 即代表已經不顯示了 (notInRange = true)
                    notInRange = checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart)
                    months += 1
                }
            }
            3 -> {
                // plusYears clamps 29 February to the 28th in non-leap years. Such a candidate
                // fails the dayOfMonth test and years advances to the next year.
                while (!notInRange) {
                    // plusYears 遇到 2/29 會改成 2/28，所以 dayOfMonth 需與原始開始日相同
                    if (repeatStart.dayOfMonth == originalRepeatStart.dayOfMonth &&
                        selectedDate in repeatStart.toLocalDate()..repeatEnd.toLocalDate()
                    ) {
                        break
                    }

                    addYears = years
                    repeatStart = originalRepeatStart.plusYears(addYears)
                    repeatEnd = originalRepeatEnd.plusYears(addYears)
                    Log.d(TAG, "yearly addYears: $addYears")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    // 若 until 不等於 null 且裡面日期早於 repeat start date 即代表已經不顯示了 (notInRange = true)
                    notInRange = checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart)
                    years += 1
                }
            }
            4 -> {
                // With a daily repeat the days estimate usually lands on selectedDate at once. For
                // example, a start 12 days earlier gives addDays 12, and the next pass breaks.
                while (!notInRange) {
                    // 選定日期落在 start..end 區間內即找到
                    if (selectedDate in repeatStart.toLocalDate()..repeatEnd.toLocalDate()) {
                        break
                    }

                    addDays = days
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "daily addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    // 若 until 不等於 null 且裡面日期早於 repeat start date 即代表已經不顯示了 (notInRange = true)
                    notInRange = checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart)
                    days += 1
                }
            }
        }

        // until 早於重複開始時間，表示沒有重複事件
        val newEvent = if (notInRange) null
        else modifiedEventToRepeat(repeatEvent, repeatStart, repeatEnd)
        // A non-null result holds the matched occurrence's start and end, with derived fields
        // already recomputed by modifiedEventToRepeat.
        Log.d(TAG, "addRepeatEventToSelectedDate newEvent: $newEvent")
        return newEvent
    }


    /**
     * 用於 EventList main 頁面：從 selectedDate 起找出第一個要顯示的重複事件
     * (結束時間不早於 selectedDate、不在 exDate 且未被 shDate 改期)，
     * 若有 shDate 落在 selectedDate..repeatStart 之間則改顯示 shDate
     */
    fun handleRepeatEvent(
        repeatEvent: EventEntity,
        selectedDate: LocalDate
    ): EventEntity? {
        Log.d(TAG, "handleRepeatEvent()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        // 0. 終止日期 (until) < 所選日期
        val untilBeforeSelectedDate =
            checkUntilBeforeSelectedDate(repeatEvent.until, selectedDate)
        Log.d(TAG, "untilBeforeSelectedDate: $untilBeforeSelectedDate")
        if (untilBeforeSelectedDate) {
            return null
        }

        // The entity's start and end are the first occurrence. Every candidate below is that pair
        // shifted by a whole number of weeks, months, years or days.
        val originalRepeatStart =
            repeatEvent.start.let { DateTimeConverter().stringISOToSystemZonedDateTime(it) }
        val originalRepeatEnd =
            repeatEvent.end.let { DateTimeConverter().stringISOToSystemZonedDateTime(it) }
        var repeatStart = originalRepeatStart
        var repeatEnd = originalRepeatEnd
        // The target is the start of selectedDate, made zoned through the converter. An occurrence
        // qualifies only if it ends at or after this instant.
        val selectedExactlyTime =
            DateTimeConverter().localDateTimeToUTCZoneDateTime(selectedDate.atStartOfDay())
        // 原本檔設定的時間與所選日期的時間差距
        var days = Duration.between(originalRepeatStart, selectedExactlyTime).toDays()
        // Duration.toDays counts whole 24-hour days and truncates. It is negative when
        // selectedDate lies before the first start, and then the addDays, addMonths and addYears
        // guards below keep the first occurrence instead of stepping backwards.
        var addDays = 0L

        var years = days / 365
        var months = ChronoUnit.MONTHS.between(originalRepeatStart, selectedExactlyTime)
        var weeks = days / 7
        var addYears = 0L
        var addMonths = 0L

        Log.d(
            TAG,
            "$originalRepeatStart 和$selectedExactlyTime 差了: $years 年 $months 月 $days 天 $weeks 周"
        )

        // Parsed once and passed to every checkDateInExDate call in the loops below. A null result
        // excludes nothing.
        val exDateList =
            repeatEvent.exDate.let {
                if (it.isNullOrEmpty()) null else repeatEvent.exDate!!.split(
                    ","
                )
            }
        val shDateList: List<ShDate> = repeatEvent.shDateList
        // Both flags start true so each loop body runs at least once and the exclusion checks are
        // made for its first candidate.
        var dateTimeInExDate = true
        var notInOStartDate = true

        when (repeatEvent.repeat) {
            // For example, with all times in one zone, a 10:00 to 11:00 series starting 1 March
            // with selectedDate 20 March gives days 18 and weeks 2. The first pass shifts 14 days
            // to 15 March, whose end is still before 20 March, so the next pass tries 22 March and
            // stops there unless that date is excluded or changed.
            1 -> {
                // 找到結束時間不早於 selectedDate，且不在 exDate、未被 shDate 改期的那一次
                while (repeatEnd < selectedExactlyTime || dateTimeInExDate || notInOStartDate) {
                    addDays = weeks * 7
                    // A negative estimate leaves repeatStart at the first occurrence while weeks
                    // climbs by one each pass. The loop only moves forward once weeks reaches
                    // zero.
                    if (addDays >= 0) {
                        repeatStart = originalRepeatStart.plusDays(addDays)
                        repeatEnd = originalRepeatEnd.plusDays(addDays)
                    }
                    Log.d(TAG, "weekly addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    // Both checks are made against the candidate just computed, and the loop
                    // condition then decides whether to step again.
                    dateTimeInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)
                    weeks += 1
                }
            }
            // The loop continues while the candidate's day differs from the first start's day
            // after plusMonths clamping, ends before selectedDate, falls on an exDate or has been
            // changed by an shDate.
            2 -> {
                // plusMonths 遇到小月會改成該月最後一天，所以 dayOfMonth 需與原始開始日相同
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth ||
                    repeatEnd < selectedExactlyTime || dateTimeInExDate || notInOStartDate
                ) {
                    addMonths = months
                    if (addMonths >= 0) {
                        repeatStart = originalRepeatStart.plusMonths(addMonths)
                        repeatEnd = originalRepeatEnd.plusMonths(addMonths)
                    }
                    Log.d(TAG, "monthly addMonths: $addMonths")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)
                    months += 1
                }
                Log.d(
                    TAG,
                    "monthly -> repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                )
            }
            // The same conditions as the monthly loop, in a different order, with plusYears
            // instead. years starts at days / 365, rounded down.
            3 -> {
                // plusYears 遇到 2/29 會改成 2/28，所以 dayOfMonth 需與原始開始日相同
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth ||
                    dateTimeInExDate || notInOStartDate || repeatEnd < selectedExactlyTime
                ) {
                    addYears = years
                    if (addYears >= 0) {
                        repeatStart = originalRepeatStart.plusYears(addYears)
                        repeatEnd = originalRepeatEnd.plusYears(addYears)
                    }
                    Log.d(TAG, "yearly addYears: $addYears")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)
                    years += 1
                }
                Log.d(TAG, "yearly -> repeatStart:$repeatStart, repeatEnd:$repeatEnd")
            }
            4 -> {
                // days doubles as the offset, starting at the truncated day difference and growing
                // by one per pass.
                while (repeatEnd < selectedExactlyTime || dateTimeInExDate || notInOStartDate) {
                    addDays = days
                    if (addDays >= 0) {
                        repeatStart = originalRepeatStart.plusDays(addDays)
                        repeatEnd = originalRepeatEnd.plusDays(addDays)
                    }
                    Log.d(TAG, "daily addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    Log.d(TAG, "dateInExDate: $dateTimeInExDate")
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)
                    days += 1
                }
                Log.d(TAG, "daily -> repeatStart:$repeatStart, repeatEnd:$repeatEnd")
            }
        }

        // 有 shDate 結束時間落在 selectedDate..repeatStart 之間 -> 顯示 shDate
        val modifiedEvent = checkAndModifyEvent(
            repeatEvent,
            repeatStart,
            selectedExactlyTime
        )

        // 檢查重複事件的開始時間在不在所需要顯示的範圍之內？
        val addedEvent = if (!checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart) &&
            checkRepeatStartInSelectedDateRange(
                selectedDate,
                repeatStart
            )
        ) {
            // A generated occurrence is used only when until is not before repeatStart and
            // repeatStart falls within selectedDate's three-month window. Otherwise addedEvent is
            // null, and only the shDate check can still supply an event.
            modifiedEventToRepeat(repeatEvent, repeatStart, repeatEnd)
        } else {
            // 表示事件不顯示
            null
        }

        // shDate 優先，否則顯示重複事件
        val newEvent = modifiedEvent ?: addedEvent
        // The shDate found by checkAndModifyEvent, one ending between selectedDate's midnight and
        // repeatStart, takes precedence over the generated occurrence. The result, possibly null,
        // is re-formatted in place before it is returned.
        systemTimeZoneToOriginal(repeatEvent, newEvent)

        return newEvent
    }



    /**
     * 用於搜尋事件頁面使用，顯示範圍內的 repeatEvent
     * 根據搜尋的時間範圍顯示在範圍內的 repeatEvent
     */
    fun handleSearchRepeatEvent(
        repeatEvent: EventEntity,
        selectedStart: LocalDate?,
        selectedEnd: LocalDate?
    ): EventEntity? {
        Log.d(TAG, "handleSearchRepeatEvent()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        // A range search needs both bounds; if either is null the first remaining occurrence of
        // the series is used instead.
        val newEvent: EventEntity? = when {
            selectedStart != null && selectedEnd != null -> {
                addRepeatEventToSelectedRange(repeatEvent, selectedStart, selectedEnd)
            }
            else -> {
                addRepeatEvent(repeatEvent)
            }
        }
        // Applied to whichever branch produced an event. A null result passes through unchanged.
        systemTimeZoneToOriginal(repeatEvent, newEvent)

        return newEvent
    }

    /**
     * Finds the first occurrence, counting from the series start, that is neither on an exDate nor
     * changed by an shDate. An shDate that starts before that occurrence replaces it. The return
     * value is never null.
     */
    private fun addRepeatEvent(repeatEvent: EventEntity): EventEntity? {
        Log.d(TAG, "addRepeatEvent()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        // Both flags start true so each loop runs at least once, and its first candidate is the
        // original occurrence at offset zero.
        var dateTimeInExDate = true
        var notInOStartDate = true
        // One counter serves every repeat type: as a number of days in steps of 7 for weekly,
        // months for monthly, years for yearly and days for daily.
        var days = 0L

        // 排除的 exDate
        val exDateList =
            repeatEvent.exDate.let {
                if (it.isNullOrEmpty()) null else repeatEvent.exDate!!.split(
                    ","
                )
            }
        // 已改期的 shDate
        val shDateList: List<ShDate> = repeatEvent.shDateList
        // repeat 設定開始日期時間
        val originalRepeatStart =
            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.start)
        // repeat 設定結束日期時間
        val originalRepeatEnd =
            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.end)
        var repeatStart = originalRepeatStart
        var repeatEnd = originalRepeatEnd

        // 找出第一個不在 exDate、未被 shDate 改期的重複日期
        when (repeatEvent.repeat) {
            1 -> {
                // For example, if the first weekly occurrence is on an exDate, days is 7 on the
                // next pass and the occurrence one week later is tested.
                while (dateTimeInExDate || notInOStartDate) {

                    repeatStart = originalRepeatStart.plusDays(days)
                    repeatEnd = originalRepeatEnd.plusDays(days)
                    Log.d(TAG, "weekly repeatStart:$repeatStart, repeatEnd:$repeatEnd")

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    days += 7
                }
            }
            2 -> {
                // plusMonths 遇到小月會改成該月最後一天，所以 dayOfMonth 需與原始開始日相同
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth || dateTimeInExDate || notInOStartDate) {

                    // days counts months here. A clamped month end, such as the 31st turned into
                    // the 30th, fails the dayOfMonth test and that month is skipped.
                    repeatStart = originalRepeatStart.plusMonths(days)
                    repeatEnd = originalRepeatEnd.plusMonths(days)
                    Log.d(
                        TAG,
                        "monthly repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                    )

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    days += 1
                }
            }
            3 -> {
                // plusYears 遇到 2/29 會改成 2/28，所以 dayOfMonth 需與原始開始日相同
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth || dateTimeInExDate || notInOStartDate) {

                    // days counts years here. A 29 February start clamped to the 28th is skipped
                    // in the same way until a leap year matches.
                    repeatStart = originalRepeatStart.plusYears(days)
                    repeatEnd = originalRepeatEnd.plusYears(days)
                    Log.d(
                        TAG,
                        "yearly repeatStart:$repeatStart, repeatEnd:$repeatEnd"
                    )

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    days += 1
                }
            }
            // For any other repeat code no loop runs, and the original start and end are used as
            // they are.
            4 -> {
                while (dateTimeInExDate || notInOStartDate) {

                    repeatStart = originalRepeatStart.plusDays(days)
                    repeatEnd = originalRepeatEnd.plusDays(days)
                    Log.d(TAG, "daily repeatStart:$repeatStart, repeatEnd:$repeatEnd")

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    Log.d(TAG, "dateInExDate: $dateTimeInExDate")
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    days += 1
                }
            }
            else -> {}
        }

        // 有 shDate 開始時間早於重複開始時間則顯示 shDate
        val modifiedEvent = checkAndModifyEvent(repeatEvent, repeatStart)

        // Always built, even when an shDate is returned instead.
        val addedEvent = modifiedEventToRepeat(repeatEvent, repeatStart, repeatEnd)

        return modifiedEvent ?: addedEvent

    }

    /**
     * 在選定的時間範圍內所要的 repeat record
     */
    fun addRepeatEventToSelectedRange(
        repeatEvent: EventEntity,
        selectedStart: LocalDate,
        selectedEnd: LocalDate
    ): EventEntity? {
        Log.d(TAG, "addRepeatEventToSelectedRange()")
        Log.d(TAG, "repeatEntity: $repeatEvent")

        // Both flags start true so each loop body runs at least once for its first candidate.
        var dateTimeInExDate = true
        var notInOStartDate = true

        // 排除的 exDate
        val exDateList = repeatEvent.exDate.let {
            // A null or empty exDate gives null, which excludes nothing.
            if (it.isNullOrEmpty()) null else repeatEvent.exDate!!.split(",")
        }
        val shDateList: List<ShDate> = repeatEvent.shDateList

        // repeat 設定開始日期時間
        val originalRepeatStart =
            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.start)
        // repeat 設定結束日期時間
        val originalRepeatEnd =
            DateTimeConverter().stringISOToSystemZonedDateTime(repeatEvent.end)
        var repeatStart = originalRepeatStart
        var repeatEnd = originalRepeatEnd

        val originalRepeatStartDate = originalRepeatStart.toLocalDate()
        // If the series starts after the range ends, no occurrence can touch the range.
        if (originalRepeatStartDate > selectedEnd) {
            // 原本的重複事件在所需要顯示中的範圍後面代表不顯示
            return null
        }

        //計算原始檔設置的開始日期與選定開始日期的區間，與重複設定無關
        var days = ChronoUnit.DAYS.between(originalRepeatStart.toLocalDate(), selectedStart).coerceAtLeast(0L)
        // Same starting guesses as elsewhere. 40 days between the first start and selectedStart
        // gives months 1 (whole calendar months), years 0, weeks 5.
        var months = ChronoUnit.MONTHS.between(originalRepeatStart.toLocalDate(), selectedStart).coerceAtLeast(0L)
        // days and months were floored at zero above. When selectedStart precedes the series
        // start, every estimate starts at zero and the first candidate is the original occurrence.
        var years = days / 365
        var weeks = days / 7

        var startLocalDate: LocalDate
        var endLocalDate: LocalDate

        var addDays = 0L
        var addMonths = 0L
        var addYears = 0L
        // Stays true when no loop runs, as for a repeat code outside 1 to 4. In that case the
        // original start and end are used as the candidate.
        var addedRepeatEvent = true

        Log.d(
            TAG,
            "$originalRepeatStart 和 selectedStart 差了: $years 年 $months 月 $days 天 $weeks 周"
        )

        when (repeatEvent.repeat) {
            1 -> {
                // The loop condition asks for a start inside the range, but the break below also
                // accepts a candidate whose end alone falls inside it. A multi-day occurrence that
                // began before selectedStart is therefore kept.
                while (repeatStart.toLocalDate() !in selectedStart..selectedEnd || dateTimeInExDate || notInOStartDate) {

                    addDays = weeks * 7
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "weekly addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    // start 或 end 落在範圍內，且不在 exDate、未被 shDate 改期
                    startLocalDate = repeatStart.toLocalDate()
                    endLocalDate = repeatEnd.toLocalDate()
                    // The candidate is accepted when its start date or end date lies in the
                    // inclusive range and it is neither excluded nor changed.
                    if ((startLocalDate !in selectedStart..selectedEnd && endLocalDate !in selectedStart..selectedEnd).not() &&
                        !dateTimeInExDate &&
                        !notInOStartDate
                    ) {
                        addedRepeatEvent = true
                        break
                    }

                    // Once a candidate starts after selectedEnd no later one can match, so the
                    // search ends with no generated event.
                    if (repeatStart.toLocalDate() > selectedEnd) {
                        addedRepeatEvent = false
                        break
                    }

                    weeks += 1
                }
            }
            // months counts calendar months from the first start. A clamped candidate fails the
            // dayOfMonth test in the accept branch and is passed over.
            2 -> {
                // plusMonths 遇到小月會改成該月最後一天，所以 dayOfMonth 需與原始開始日相同
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth ||
                    repeatStart.toLocalDate() !in selectedStart..selectedEnd ||
                    dateTimeInExDate || notInOStartDate
                ) {

                    addMonths = months
                    repeatStart = originalRepeatStart.plusMonths(addMonths)
                    repeatEnd = originalRepeatEnd.plusMonths(addMonths)
                    Log.d(TAG, "monthly addMonths: $addMonths")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    startLocalDate = repeatStart.toLocalDate()
                    endLocalDate = repeatEnd.toLocalDate()
                    // The accept test adds the dayOfMonth check here, so a month-end clamp such as
                    // the 31st turned into the 30th is never accepted, even when it falls inside
                    // the range.
                    if (repeatStart.dayOfMonth == originalRepeatStart.dayOfMonth &&
                        (startLocalDate !in selectedStart..selectedEnd && endLocalDate !in selectedStart..selectedEnd).not() &&
                        !dateTimeInExDate &&
                        !notInOStartDate
                    ) {
                        addedRepeatEvent = true
                        break
                    } else if (repeatStart.toLocalDate() > selectedEnd) {
                        // A candidate starting after selectedEnd stops the search with no
                        // generated event.
                        addedRepeatEvent = false
                        break
                    }

                    months += 1
                }
            }
            3 -> {
                // plusYears 遇到 2/29 會改成 2/28，所以 dayOfMonth 需與原始開始日相同
                while (repeatStart.dayOfMonth != originalRepeatStart.dayOfMonth ||
                    repeatStart.toLocalDate() !in selectedStart..selectedEnd ||
                    dateTimeInExDate || notInOStartDate
                ) {

                    // years starts at days / 365 and rises by one each pass. A 29 February series
                    // clamped to the 28th fails the loop condition but can still pass the accept
                    // test below, which has no dayOfMonth check.
                    addYears = years
                    repeatStart = originalRepeatStart.plusYears(addYears)
                    repeatEnd = originalRepeatEnd.plusYears(addYears)
                    Log.d(TAG, "yearly addYears: $addYears")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate = checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    startLocalDate = repeatStart.toLocalDate()
                    endLocalDate = repeatEnd.toLocalDate()
                    if ((startLocalDate !in selectedStart..selectedEnd && endLocalDate !in selectedStart..selectedEnd).not() &&
                        !dateTimeInExDate &&
                        !notInOStartDate
                    ) {
                        addedRepeatEvent = true
                        break
                    } else if (repeatStart.toLocalDate() > selectedEnd) {
                        addedRepeatEvent = false
                        break
                    }

                    years += 1
                }
            }

            4 -> {
                // days starts at the floored difference to selectedStart, so the first candidate
                // usually starts on selectedStart itself.
                while (repeatStart.toLocalDate() !in selectedStart..selectedEnd || dateTimeInExDate || notInOStartDate) {

                    addDays = days
                    repeatStart = originalRepeatStart.plusDays(addDays)
                    repeatEnd = originalRepeatEnd.plusDays(addDays)
                    Log.d(TAG, "daily addDays: $addDays")
                    Log.d(
                        TAG,
                        "originalRepeatStart: $originalRepeatStart, repeatStart:$repeatStart"
                    )

                    dateTimeInExDate =
                        checkDateInExDate(repeatStart.toLocalDate(), exDateList, repeatEvent)
                    notInOStartDate = checkDateTimeInOStart(repeatStart, shDateList)

                    startLocalDate = repeatStart.toLocalDate()
                    endLocalDate = repeatEnd.toLocalDate()
                    if ((startLocalDate !in selectedStart..selectedEnd && endLocalDate !in selectedStart..selectedEnd).not() &&
                        !dateTimeInExDate &&
                        !notInOStartDate
                    ) {
                        addedRepeatEvent = true
                        break
                    }

                    if (repeatStart.toLocalDate() > selectedEnd) {
                        addedRepeatEvent = false
                        break
                    }
                    days += 1
                }
            }
        }

        // This check is independent of the loop's result and looks for any shDate whose start date
        // or end date touches the range.
        val modifiedEvent = checkAndModifyEvent(repeatEvent, selectedStart, selectedEnd)
        Log.d(TAG, "modifiedEvent: $modifiedEvent")

        // The generated candidate is dropped if the search ran past selectedEnd or until falls
        // before its start.
        val newEvent =
            if (addedRepeatEvent && !checkUntilBeforeRepeatStart(repeatEvent.until, repeatStart)) {
                modifiedEventToRepeat(repeatEvent, repeatStart, repeatEnd)
            } else {
                null
            }
        Log.d(TAG, "modifiedEvent newEvent: $newEvent")

        // 兩者都有時取 startTimeUTC 較早的
        return if (modifiedEvent == null && newEvent == null) {
            null
        } else {

            // When both exist, the one with the earlier startTimeUTC is returned. On equal values
            // the generated occurrence is kept, because the test is >=.
            if (modifiedEvent != null && newEvent != null) {
                if (modifiedEvent.startTimeUTC >= newEvent.startTimeUTC) {
                    newEvent
                } else {
                    modifiedEvent
                }
            } else if (modifiedEvent == null) {
                newEvent
            } else {
                modifiedEvent
            }
        }
    }
}
