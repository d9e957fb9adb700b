/*
 * Normalizes meeting times from the remote API, where a value is either a full offset date-time or
 * a compact yyyyMMdd day, and flags meetings that clash with all-day bookings. checkExDate,
 * checkAddedAttr and checkShDateListTime route compact values through allDayEventFormat or
 * oStartToDateTimeString, which turn them into offset strings in the JVM default time zone.
 * checkConflictEvent and checkMeetingConflictEvent then compare events in place.
 * handleConflictEvent sets disable on an EventItem's entity or on its ShDate items, so callers see
 * the flags on the same objects they passed in. modifyRepeatText stands apart and only builds
 * labels for a repeat picker.
 */
package com.bradaza.meetingpost.utils

import android.content.Context
import android.util.Log

import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.entities.EventEntity
import com.bradaza.meetingpost.data.item.EventItem
import com.bradaza.meetingpost.data.response.event.AddedAttr
import com.bradaza.meetingpost.data.response.event.ShDate

import java.text.SimpleDateFormat
import java.util.Calendar

class EventUtil {
    companion object {
        private const val TAG = "EventUtil"
        /**
         * Shared by all instances; both SimpleDateFormat instances in this class parse and format
         * with this locale.
         */
        private val locale = DateTimeConverter().getAppLocale()
    }
    /**
     * Check exDate if is invalid date format, then change the date formate
     * Invalid date format is  YYYYMMDD
     * @param exDate  ex. 20230508,20230515,20230531,20230814
     */
    fun checkExDate(exDate: String?): String {
        // A null or empty input yields no elements and so an empty return string. Each element is
        // handled on its own, so one input may mix compact and full forms.
        val stringDateList = if (!exDate.isNullOrEmpty()) exDate.split(",") else null
        val validExDateList = mutableListOf<String>()
        if (stringDateList != null) {
            for (stringDate in stringDateList) {
                // A full offset date-time in the yyyy-MM-ddTHH:mm:ss+hh:mm form is 25 characters
                // long, so anything shorter is treated as a compact day and passed to
                // dateToDateTimeString. Values of 25 characters or more are kept unchanged.
                if (stringDate.length < 25){
                    val dateTime = DateTimeConverter().dateToDateTimeString(stringDate)
                    validExDateList.add(dateTime)
                }
                else{
                    validExDateList.add(stringDate)
                }
            }
        }
        // Elements are rejoined with commas in their original order.
        return validExDateList.joinToString(",")
    }

    /**
     * 檢查開始與結束時間是否為全天日期格式(YYYYMMDD)，如果是則轉換格式並設定AllDay=true,否則AllDay=false
     * @AddedAttr includes allDay,start,end,multiDay,localStart,localEnd,startUTC,endUTC
     */
    fun checkAddedAttr(startString: String,endString: String): AddedAttr {
        var start = startString
        var end = endString
        var allDay = false
        /** input dat  is  invalid date format,change the date formate, and set allDay = true **/
        if (start.length < 25 && end.length < 25){
            // This branch runs only when both bounds are compact. The end day is treated as
            // exclusive: an end one day after the start gives 00:00:00 to 23:59:00 of the start
            // day.
            val (eventStartUTC,eventEndUTC) = allDayEventFormat(start,end)
            start = eventStartUTC
            end = eventEndUTC
            allDay = true
        }
        val startZdt = DateTimeConverter().stringISOToZonedDateTime(start)
        val endZdt = DateTimeConverter().stringISOToZonedDateTime(end)
        // Only calendar dates are compared. After the all-day shift, a start on day D with an end
        // on D+2 becomes D 00:00:00 to D+1 23:59:00, so multiDay is true. An end on D+1 leaves
        // both bounds on D, so it is false.
        val multiDay =  startZdt.toLocalDate() != endZdt.toLocalDate()
        val startUTC = DateTimeConverter().systemZonedDateTimeToUTC(startZdt)
        val endUTC = DateTimeConverter().systemZonedDateTimeToUTC(endZdt)
        // localStart and localEnd cover the whole start and end days by passing 0,0,0 and 23,59,59
        // to setTimeAndToUTC. startUTC and endUTC keep the actual times.
        val localStart = DateTimeConverter().setTimeAndToUTC(startZdt,0,0,0)
        val localEnd = DateTimeConverter().setTimeAndToUTC(endZdt,23,59,59)
        // start and end hold the normalized strings, not the raw input.
        return AddedAttr(allDay,start,end,multiDay,localStart,localEnd,startUTC,endUTC)
    }

    /** 全天事件日期格式處理 **/
    private fun allDayEventFormat(start: String, end: String):Pair<String,String>{
        /** 遠端API事件時間格式有兩種，一種是 2023-01-01T08:00:00-08:00 , 一種則是 20230101,20230102
         *  對於20230101,20230102開會時間為全天，所以直接取 StartDate 00:00:00 與 EndDate 23:59:00
         *
         * input dat  is  invalid date format,change the date formate
         *
         * **/
        var eventStart = start
        var eventEnd = end

        // The times are appended so that one yyyyMMdd HH:mm:ss pattern parses both bounds. The end
        // uses 23:59:00, not the 23:59:59 used for localEnd.
        val dateCStart = "$eventStart 00:00:00"
        var dateCEnd = "$eventEnd 23:59:00"

        // No time zone is set on this SimpleDateFormat, so it parses and formats in the JVM
        // default zone, and the output carries that zone's offset.
        val formatC = SimpleDateFormat("yyyyMMdd HH:mm:ss", locale)
        var sDateC = formatC.parse(dateCStart)
        var eDateC = formatC.parse(dateCEnd)

        //start time時間歸零
        val calendarStart = DateTimeConverter().getCurrentCalendar()
        val calendarEnd = DateTimeConverter().getCurrentCalendar()

        if (sDateC != null) {
            calendarStart.time = sDateC
        }

        //20230507,20230507 會有問題，end day 不含該天而是前一天23：59 ，2023050720230508則是正確是全部07那天
        if (eDateC != null){
            // Subtracting one day turns the exclusive end day into the last included day: start D
            // and end D+1 give D 23:59:00.
            calendarEnd.time = eDateC
            //所以結束日期做一次減法
            calendarEnd.add(Calendar.DAY_OF_MONTH,-1)
        }

        //轉換為可讀的DateTime格式
        sDateC = calendarStart.time
        eDateC = calendarEnd.time
        // The output pattern comes from DateTimeConverter, and checkAddedAttr later parses the
        // result with stringISOToZonedDateTime, so the two must agree.
        val sdf = SimpleDateFormat(DateTimeConverter().ISO_OFFSET_DATE_TIME,locale)
        eventStart = sdf.format(sDateC)
        eventEnd = sdf.format(eDateC)

        return Pair(eventStart,eventEnd)
    }

    //全天事件補正
    private fun oStartToDateTimeString(oStart: String):String{
        // This is the same conversion as the start bound in allDayEventFormat, with no end-day
        // shift.
        val normalOStart = "$oStart 00:00:00"
        val formatC = SimpleDateFormat("yyyyMMdd HH:mm:ss", locale)
        val sDate = formatC.parse(normalOStart)

        //start time時間歸零
        val calendarStart = DateTimeConverter().getCurrentCalendar()

        if (sDate != null) {
            calendarStart.time = sDate
        }
        return SimpleDateFormat(DateTimeConverter().ISO_OFFSET_DATE_TIME, locale).format(calendarStart.time)
    }

    /**
     * Check shDate if is invalid date format, then change the date formate
     * Invalid date format is  YYYYMMDD
     * @shDateList  :echo  ShDate
     * ex.
     * [
     * ....{
     * ......"start": "2023-02-01T10:00:00+08:00"/"20230128",
     * ......"end": "2023-02-01T10:10:00+08:00"/"20230128",
     * ......"ostart": "2023-02-01T10:00:00+08:00"/"20230128",
     * ......"oend": "2023-02-01T10:10:00+08:00",
     * ......"shTable": "20230201_2_1",
     * ......"weight": 0,
     * ......"pin": "6979",
     * ......"isUpdate": 0
     * ....},
     * ]
     * assign the original result to the result
     */
    fun checkShDateListTime(shDateList: List<ShDate>): List<ShDate> {
        // Each ShDate is mutated in place and the same list is returned, so anyone holding the
        // list already sees the changes.
        for (shDate in shDateList){
            var start = shDate.start
            var end = shDate.end
            // start and end are converted only as a pair. allDay is set to true here but never
            // reset to false.
            if (start.length < 25 && end.length < 25){
                val (eventStartUTC,eventEnd) = EventUtil().allDayEventFormat(shDate.start,shDate.end)
                start = eventStartUTC
                end = eventEnd
                shDate.allDay = true
                shDate.start = start
                shDate.end = end
            }
            //oStart空值與補值
            if (shDate.ostart.isNotBlank() && shDate.ostart.length<25){
                // A blank ostart is left as it is, and a compact one becomes midnight of that day
                // in the default zone. oend is never touched.
                shDate.ostart = EventUtil().oStartToDateTimeString(shDate.ostart)
            }
        }
        return shDateList
    }

    fun modifyRepeatText(context: Context, fromCalendar: Calendar): Array<String>{
        val repeatOptionsList = context.resources.getStringArray(R.array.repeat_array)
        // Only positions 1, 2 and 3 of repeat_array get a suffix in parentheses, built by
        // formatRepeatOption from the same index. Every other label is returned unchanged, so
        // reordering the array resource changes which labels are annotated.
        return repeatOptionsList.mapIndexed{index, item ->
            when(index){
                1 ->{
                    "$item (${DateTimeConverter().formatRepeatOption(fromCalendar,index)})"
                }
                2 ->{
                    "$item (${DateTimeConverter().formatRepeatOption(fromCalendar,index)})"
                }
                3 ->{
                    "$item (${DateTimeConverter().formatRepeatOption(fromCalendar,index)})"
                }
                else ->{
                    "$item"
                }
            }
        }.toTypedArray()
    }

    /**
     * 將事件按日期排序
     * 將allDay事件與非allDay事件分開,並與非allDay事件進行比對,
     * 若有allDay事件與非allDay事件發生時間衝突,則將非allDay事件的disable設為true,以區別UI呈現
     * @param eventItems : 欲比對的事件集合
     */
    fun checkConflictEvent(eventItems: List<EventItem>): List<EventItem> {
        // All-day events only act as sources of conflict; disable is set only on non-all-day
        // events.
        val allDayEvents = eventItems.filter { it.eventEntity.allDay }
        val nonAllDayEvents = eventItems.filter { !it.eventEntity.allDay }

        // 迭代回圈來比較allDayEvents和nonAllDayEvents
        for (allDayEvent in allDayEvents) {
            val allDayEntity = allDayEvent.eventEntity
            for (nonAllDayEvent in nonAllDayEvents) {
                // Every pair of an all-day and a non-all-day event is compared, and the flags
                // build up across all-day events.
                handleConflictEvent(nonAllDayEvent,allDayEntity)
            }
        }

        // 合併和排序列表
        val combinedList = eventItems.sortedBy { it.eventEntity.startTimeUTC }
        Log.d(TAG, "combinedList: $combinedList")

        return combinedList
    }

    /**
     * A conflict needs the same resourceEmail and the other event's (or shDate item's) span
     * overlapping the all-day range, both bounds inclusive. disable is only ever set to true,
     * never cleared.
     */
    private fun handleConflictEvent(otherEvent: EventItem,allDayEvent: EventEntity){
        //allDay event
        val allDayStart = DateTimeConverter().stringISOToZonedDateTime(allDayEvent.start)
        val allDayEnd = DateTimeConverter().stringISOToZonedDateTime(allDayEvent.end)
        Log.d(TAG,"allDayStart: $allDayStart, allDayEnd: $allDayEnd")
        //other event
        val otherStart = DateTimeConverter().stringISOToZonedDateTime(otherEvent.eventEntity.start)
        // Both bounds are inclusive. An all-day span from 00:00:00 to 23:59:00 and a meeting
        // starting exactly at 23:59:00 in the same room still conflict.
        val otherEnd = DateTimeConverter().stringISOToZonedDateTime(otherEvent.eventEntity.end)
        Log.d(TAG,"otherStart: $otherStart, otherEnd: $otherEnd")

        //相同會議室時間比較
        if (otherEvent.eventEntity.resourceEmail == allDayEvent.resourceEmail){
            /**全天事件與非全天事件時間比較 separate otherEvent and allDayEvent**/
            if (otherStart <= allDayEnd && otherEnd >= allDayStart) {
                /**eventEntity disable = true**/
                otherEvent.eventEntity.disable = true
                Log.d(TAG,"id: ${otherEvent.eventEntity.id} otherEvent disable: ${otherEvent.eventEntity.disable}")
            }
            /**shDate disable = true**/
            if (otherEvent.eventEntity.shDateList.isNotEmpty()) {
                // ShDate items are checked even when the entity's own span does not overlap, each
                // with the same inclusive test.
                for (shDate in otherEvent.eventEntity.shDateList) {
                    val shStart = DateTimeConverter().stringISOToZonedDateTime(shDate.start)
                    val shEnd = DateTimeConverter().stringISOToZonedDateTime(shDate.end)

                    if (shStart <= allDayEnd && shEnd >= allDayStart) {
                        shDate.disable = true
                        Log.d(TAG,"id: ${otherEvent.eventEntity.id} shDate disable: ${shDate.disable}")
                    }
                }
            }
        }
    }

    /**
     * 當指定會議室的會議為定期性(MultiDay=true)時，將比較該會議與其爭議會議的差異，
     * 若其會議為定期且爭議時間與會議為同一天，則disable設定為true

     * @param events : 指定會議的集合
     * @param allDayEventsOfMonth :爭議會議的集合
     */
    fun checkMeetingConflictEvent(events: List<EventItem>, allDayEventsOfMonth: List<EventEntity>): List<EventItem>{
        // All-day events in events are never flagged; they only feed the single-day branch below.
        val allDayEvents = events.filter { it.eventEntity.allDay }
        val nonAllDayEvents = events.filter { !it.eventEntity.allDay }

        for (nonAllDayEvent in nonAllDayEvents){
            // A multi-day meeting is checked against every entry of allDayEventsOfMonth.
            // addRepeatEventToSelectedRange receives the meeting's start and end dates, and any
            // non-null result disables the whole meeting.
            if (nonAllDayEvent.eventEntity.multiDay){
                for (allDayMultiDayEvent in allDayEventsOfMonth){
                    val eventDateStart = DateTimeConverter().stringISOToZonedLocalDate(nonAllDayEvent.eventEntity.start)
                    val eventDateEnd = DateTimeConverter().stringISOToZonedLocalDate(nonAllDayEvent.eventEntity.end)
                    val addEvent = RepeatEventUtil().addRepeatEventToSelectedRange(allDayMultiDayEvent,eventDateStart,eventDateEnd)
                    Log.d(TAG,"conflict event: ${addEvent?.summary} disable event: ${nonAllDayEvent.eventEntity.summary}")
                    // Once set, disable stays true even if later entries return null.
                    if (addEvent != null){
                        nonAllDayEvent.eventEntity.disable = true
                    }
                }
            }else{
                // Single-day meetings ignore allDayEventsOfMonth. They use the inclusive
                // time-overlap rule of handleConflictEvent against the all-day events in the same
                // list.
                for (allDayEvent in allDayEvents){
                    handleConflictEvent(nonAllDayEvent,allDayEvent.eventEntity)
                }
            }
        }
        // The same list is returned, mutated in place.
        return events
    }
}
