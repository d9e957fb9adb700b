/*
 * Normalizes event date strings from the remote layer and marks schedule conflicts for the
 * calendar. A string shorter than 25 characters is treated as date-only and expanded to an ISO
 * date-time, and all-day ranges run from 00:00 to 23:59 of the last day. checkAddedAttr then
 * derives the multi-day and UTC fields from the expanded values. checkConflictEvent disables timed
 * events, and their shDate entries, that overlap an all-day event of the same resource, changing
 * the entities in place. Each helper builds a fresh DateTimeConverter, and the class keeps no
 * state between calls.
 */
package com.bradaza.meetingpost.utils.event

import android.content.Context
import android.util.Log
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.remote.response.event.AddedAttr
import com.bradaza.meetingpost.domain.model.source.remote.response.event.ShDate
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class EventUtil {
    companion object {
        private const val TAG = "EventUtil"
    }

    // exDate 分割字串 + convert to ISO8601
    fun checkExDate(exDate: String?): String {
        // Null or empty input gives an empty list and so returns an empty string. Otherwise each
        // comma-separated entry under 25 characters is taken as a date and expanded to a
        // date-time, and longer entries are kept as they are.
        val exDateList = exDate?.takeIf { it.isNotEmpty() }?.split(",").orEmpty().map {
            if (it.length < 25) { // date
                DateTimeConverter().dateToDateTimeString(it)
            } else { // datetime
                it
            }
        }
        val exDateString = exDateList.joinToString(",")
        Log.d(TAG, "exDateString: $exDateString")
        return exDateString
    }

    /**
     * dateonly 轉為 allDay ISODate String,
     * 並計算 multiDays、startTimeUTC/endTimeUTC 與 startDateUTC/endDateUTC
     */
    fun checkAddedAttr(startString: String, endString: String): AddedAttr {
        var start = startString
        var end = endString
        var allDay = false
        // All-day handling needs both strings to be date-only; if only one is short, both pass
        // unchanged to the parser below.
        if (startString.length < 25 && endString.length < 25) { //dateonly
            allDay = true
            val allDayEventData = allDayEventFormat(startString, endString)
            start = allDayEventData.first
            end = allDayEventData.second
        }

        val systemStart = DateTimeConverter().stringISOToSystemZonedDateTime(start)
        val systemEnd = DateTimeConverter().stringISOToSystemZonedDateTime(end)
        Log.d(TAG, "systemStart: $systemStart, systemEnd: $systemEnd")

        // Dates are compared in the system zone. A one-day all-day event spans 00:00 to 23:59 of
        // the same day and gives false, while a two-day one ends on the next day and gives true.
        val isMultiDays: Boolean = systemStart.toLocalDate() != systemEnd.toLocalDate()

        val startTimeUTC = DateTimeConverter().systemZonedDateTimeToUTC(systemStart)

        val endTimeUTC = DateTimeConverter().systemZonedDateTimeToUTC(systemEnd)
        Log.d(TAG, "startTimeUTC: $startTimeUTC, endTimeUTC: $endTimeUTC")

        // These bounds widen the range to whole local days, from 00:00 on the start day to 23:59
        // on the end day, before converting to UTC.
        val startDateUTC = DateTimeConverter().setTimeAndToUTC(systemStart, 0, 0)
        val endDateUTC = DateTimeConverter().setTimeAndToUTC(systemEnd, 23, 59)

        Log.d(TAG, "startDateUTC: $startDateUTC, endDateUTC: $endDateUTC")

        return AddedAttr(
            allDay, start, end,
            isMultiDays,
            startDateUTC, endDateUTC,
            startTimeUTC, endTimeUTC
        )
    }

    /**
     * allDayEvent : 日期不含時間 -> 補時間 (ISODate String)
     * start 補 00:00, end 補 23:59 並減一天 (顯示至結束當日)
     */
    private fun allDayEventFormat(start: String, end: String): Pair<String, String> {
        Log.d(TAG, "allDayEventFormat()")
        val formatter =
            DateTimeFormatter.ofPattern(DateTimeConverter().BASIC_ISO_DATE_FORMAT)
        val startLocalDate = LocalDate.parse(start, formatter)
        val endLocalDate = LocalDate.parse(end, formatter)
        val startLocalDateTime = startLocalDate.atStartOfDay()
        // The date-only end is exclusive, so stepping back one day at 23:59 keeps the event on its
        // last real day. An end one day after the start gives 00:00 to 23:59 of the start day.
        val endLocalDateTime = endLocalDate.atTime(23, 59).minusDays(1)

        val startFormat = DateTimeConverter().localDateTimeToISOString(startLocalDateTime)
        val endFormat = DateTimeConverter().localDateTimeToISOString(endLocalDateTime)

        Log.d(TAG, "startFormat: $startFormat endFormat: $endFormat")
        return Pair(startFormat, endFormat)
    }

    private fun oStartToDateTimeString(oStart: String): String {
        Log.d(TAG, "oStartToDateTimeString()")
        val formatter =
            DateTimeFormatter.ofPattern(DateTimeConverter().BASIC_ISO_DATE_FORMAT)
        val startLocalDate = LocalDate.parse(oStart, formatter)
        val startLocalDateTime = startLocalDate.atStartOfDay()

        val startFormat = DateTimeConverter().localDateTimeToISOString(startLocalDateTime)

        return startFormat
    }

    /**
     * start/end allDay : 日期不含時間 -> 補時間 (ISODate String)
     * ocurrence start : 日期不含時間 -> 補時間 -> ISODate String
     */
    fun checkShDateListTime(shDateList: List<ShDate>): List<ShDate> {
        // Entries are changed in place, so the returned list is the same instance the caller
        // passed in.
        shDateList.forEach {
            if (it.start.length < 25 && it.end.length < 25) { //allday
                val allDayEventData = EventUtil().allDayEventFormat(it.start, it.end)
                val start = allDayEventData.first
                val end = allDayEventData.second
                it.start = start
                it.end = end
                it.allDay = true
            }
            // The occurrence start is expanded on its own, whether or not start and end were
            // all-day.
            if (it.ostart.length < 25) {
                it.ostart = EventUtil().oStartToDateTimeString(it.ostart)
            }
        }
        return shDateList
    }

    /**
     * 在第 2~4 個 repeat 選項後附上 fromDateTime 的格式化說明
     */
    fun modifyRepeatText(context: Context, fromDateTime: LocalDateTime): List<String> {
        val repeatArray = context.resources.getStringArray(R.array.repeat_array).toMutableList()
        // Only positions 2, 3 and 4 get a suffix, and their index is passed so formatRepeatOption
        // can pick the format. Other entries, and arrays shorter than five, are left as they are.
        repeatArray.forEachIndexed { index, item ->
            repeatArray[index] =
                when (index) {
                    2 -> "$item (${DateTimeConverter().formatRepeatOption(fromDateTime, index)})"
                    3 -> "$item (${DateTimeConverter().formatRepeatOption(fromDateTime, index)})"
                    4 -> "$item (${DateTimeConverter().formatRepeatOption(fromDateTime, index)})"
                    else -> item
                }
        }
        return repeatArray
    }

    fun checkConflictEvent(eventItems: List<EventItem>): List<EventItem> {
        // Every all-day event is checked against every timed event, so the cost grows with their
        // product. The disable flags are set on the shared entities, not on copies.
        val allDayEvents = eventItems.filter { it.eventEntity.allDay }
        val nonAllDayEvents = eventItems.filter { !it.eventEntity.allDay }
        // 對每一筆allDay 事件和nonAllDay 事件逐一比較
        for (allDayEvent in allDayEvents) {
            val allDayEventEntity = allDayEvent.eventEntity
            for (nonAllDayEvent in nonAllDayEvents) {
                handleConflictEvent(nonAllDayEvent, allDayEventEntity)
            }
        }
        // The result holds all input items, all-day ones included, ordered by startTimeUTC.
        val sortedEventItems = eventItems.sortedBy { it.eventEntity.startTimeUTC }
        Log.d(TAG, "combinedList: $sortedEventItems")
        return sortedEventItems
    }

    private fun handleConflictEvent(otherEvent: EventItem, allDayEvent: EventEntity) {
        val allDayStart =
            DateTimeConverter().stringISOToSystemZonedDateTime(allDayEvent.start)
        val allDayEnd =
            DateTimeConverter().stringISOToSystemZonedDateTime(allDayEvent.end)
        Log.d(TAG, "allDayStart: $allDayStart, allDayEnd: $allDayEnd")

        val otherStart =
            DateTimeConverter().stringISOToSystemZonedDateTime(otherEvent.eventEntity.start)
        val otherEnd =
            DateTimeConverter().stringISOToSystemZonedDateTime(otherEvent.eventEntity.end)
        Log.d(TAG, "otherStart: $otherStart, otherEnd: $otherEnd")

        // allDay 事件 和 其他事件 source 資料
        if (otherEvent.eventEntity.resourceEmail != allDayEvent.resourceEmail) return

        // 檢查原始事件時間是否重疊
        if (isOverlap(otherStart, otherEnd, allDayStart, allDayEnd)) {
            // Only events with the same resourceEmail reach this point, and an overlap disables
            // the whole event.
            otherEvent.eventEntity.disable = true
            Log.d(
                TAG,
                "id: ${otherEvent.eventEntity.id} otherEvent disable: ${otherEvent.eventEntity.disable}"
            )
        }

        // 檢查修改中事件的時間是否與 AllDay 事件重疊
        if (otherEvent.eventEntity.shDateList.isNotEmpty()) {
            // Each shDate is checked against the all-day range separately, so only the overlapping
            // occurrences are disabled.
            for (shDate in otherEvent.eventEntity.shDateList) {
                if (isOverlap(
                        DateTimeConverter().stringISOToSystemZonedDateTime(shDate.start),
                        DateTimeConverter().stringISOToSystemZonedDateTime(shDate.end),
                        allDayStart,
                        allDayEnd
                    )
                ) {
                    shDate.disable = true
                    Log.d(
                        TAG,
                        "id: ${otherEvent.eventEntity.id} shDate disable: ${shDate.disable}"
                    )
                }
            }
        }
    }

    /**
     * The comparisons are strict. Ranges that only touch, such as one ending at 09:00 and another
     * starting at 09:00, do not overlap.
     */
    private fun isOverlap(
        aStart: ZonedDateTime,
        aEnd: ZonedDateTime,
        bStart: ZonedDateTime,
        bEnd: ZonedDateTime,
    ): Boolean = aStart.isBefore(bEnd) && aEnd.isAfter(bStart)

    /**
     * showEventByDate
     */
    fun checkEventOnSelectedDate(
        eventEntityStart: String,
        eventEntityEnd: String,
        selectedDate: LocalDate,
    ): Boolean {
        // remove time from datetime()
        val start = DateTimeConverter().isoStringToLocalDate(eventEntityStart)
        val end = DateTimeConverter().isoStringToLocalDate(eventEntityEnd)

        // Both bounds are inclusive, so a selected date equal to the start or end date counts as
        // on the event.
        return !selectedDate.isBefore(start) && !selectedDate.isAfter(end)
    }
}
