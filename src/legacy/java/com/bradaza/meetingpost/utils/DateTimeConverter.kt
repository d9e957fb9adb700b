/*
 * Converts between epoch millis, Calendar, ZonedDateTime, LocalDate and the string forms the app
 * uses, mainly the offset pattern in ISO_OFFSET_DATE_TIME and a compact "yyyyMMddHHmmXXX" form.
 * Each instance fixes the device zone and an app locale when it is created. getCurrentCalendar and
 * getCalendar build calendars in that zone and locale, and the SimpleDateFormat text uses that
 * locale. Some parsers move the instant into the device zone or UTC, while others keep the
 * wall-clock fields and drop the offset. Choosing between them decides whether a displayed time
 * shifts. Parse failures from java.time or SimpleDateFormat are not caught here.
 */
package com.bradaza.meetingpost.utils

import android.util.Log
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeConverter {

    // Get user-selected system zone ID
    val systemZoneId: ZoneId = ZoneId.systemDefault()
    /**
     * This is the target zone for values that are normalized, as in setTimeAndToUTC,
     * systemZonedDateTimeToUTC and stringToUTCZonedDateTime.
     */
    val utcZoneId: ZoneId = ZoneId.of("UTC")
    /**
     * Computed once at construction, so an existing instance does not see a later change of the
     * device language.
     */
    var locale: Locale = setAppLocale()

    /**
     * With "XXX", a zero offset prints as "Z" and other offsets as "+08:00". No fractional seconds
     * are written or accepted.
     */
    val ISO_OFFSET_DATE_TIME: String = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * Maps the device locale to one of five app locales. zh-TW gives zh_TW, zh-HK falls back to
     * US, and any Japanese or Spanish locale becomes ja_JP or es_ES whatever its country.
     */
    private fun setAppLocale(): Locale {
        // 獲取系統預設語系
        val deviceLocale = Locale.getDefault()

        // 初始設定為英文
        var appLocale: Locale = Locale.US

        // 語系判斷邏輯
        when (deviceLocale.language) {
            "zh" -> {
                // 中文語系
                appLocale = when (deviceLocale.country) {
                    "CN" -> Locale("zh", "CN")  // 中文簡體
                    "TW" -> Locale("zh", "TW")  // 中文繁體
                    else -> appLocale  // 維持預設英文
                }
            }
            "ja" -> {
                // 日文語系
                appLocale = Locale("ja", "JP")
            }
            "es" -> {
                // 西班牙文語系
                appLocale = Locale("es", "ES")
            }
            // 英文語系保持為預設值
            else -> { /* 維持預設英文 */ }
        }

        return appLocale
    }

    fun getAppLocale(): Locale {
        return locale
    }

    private fun displayLocaleInfo(locale: Locale) {
        // Language code (e.g., "en", "zh")
        val languageCode = locale.language

        // Country code (e.g., "US", "CN")
        val countryCode = locale.country

        // Language display name (e.g., "English", "Chinese")
        val displayLanguage = locale.displayLanguage

        // Country display name (e.g., "United States", "China")
        val displayCountry = locale.displayCountry

        Log.d(TAG,"Language Code: $languageCode")
        Log.d(TAG,"Country Code: $countryCode")
        Log.d(TAG,"Display Language: $displayLanguage")
        Log.d(TAG,"Display Country: $displayCountry")
    }

    fun getSystemCurrentTime(): Long{
        return System.currentTimeMillis()
    }

    /**
     * Returns the current instant in UTC, not in systemZoneId.
     */
    fun getSystemCurrentZoneDateTime(): ZonedDateTime {
        return ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(System.currentTimeMillis()),
            ZoneId.of("UTC")
        )
    }

    fun getLastUpdateTime(): String {
        // Calendar.getInstance() uses the default locale and zone here. Only the text formatting
        // uses the app locale.
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat(
            "MM/dd, HH:mm",
            locale
        )
        return simpleDateFormat.format(calendar.time)
    }

    // get Current Calendar
    fun getCurrentCalendar(): Calendar {
        // Several methods below start from this calendar and overwrite only some fields. Any field
        // they leave alone keeps the value of the current moment.
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.timeZone = TimeZone.getTimeZone(systemZoneId)

        return calendar
    }

    // get Calendar from system current time
    fun getCalendar( systemCurrentTime: Long ): Calendar {
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = systemCurrentTime
        calendar.timeZone = TimeZone.getTimeZone(systemZoneId)

        return calendar
    }

    // Convert System Calendar to UTC ZonedDateTime
    fun calendarToUTCZoneDateTime(calendar: Calendar): ZonedDateTime {
        // The instant stays the same and only the zone becomes UTC, so 09:00 at +08:00 becomes
        // 01:00Z.
        val localZonedDateTime = ZonedDateTime.ofInstant(calendar.toInstant(),
            systemZoneId
        )
        return localZonedDateTime.withZoneSameInstant(utcZoneId)
    }

    // Convert DateTime include time to compare is before or after this dateTime
    fun setTimeAndToUTC(zoneDateTime: ZonedDateTime, hour: Int, minute: Int, second: Int): ZonedDateTime {
        // The date is taken in the input's own zone before the time is replaced. A +08:00 input
        // with 00:00:00 gives 16:00 UTC on the previous day. LocalTime.of throws for out-of-range
        // values such as hour 24.
        val localDate = zoneDateTime.toLocalDate()
        return ZonedDateTime.of(
            LocalDateTime.of(localDate, LocalTime.of(hour, minute, second)),
            zoneDateTime.zone
        ).withZoneSameInstant(utcZoneId)
    }

    // Convert ISO_OFFSET_DATE_TIME String to ZonedDateTime by using system zoneID
    fun stringISOToZonedDateTime(datetimeString: String): ZonedDateTime {
        // Use OffsetDateTime for parsing, then convert to desired ZoneId
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)

        // Moves the instant into the device zone, so the wall-clock time changes whenever the
        // offsets differ.
        return OffsetDateTime.parse(datetimeString, formatter)
            .atZoneSameInstant(systemZoneId)
    }

    // Convert ISO_OFFSET_DATE_TIME String to LocalDate
    fun stringISOToZonedLocalDate(datetimeString: String): LocalDate {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)

        // The date is read after shifting to the device zone. On a +08:00 device,
        // "…T23:30:00+00:00" gives the next day.
        return OffsetDateTime.parse(datetimeString, formatter)
            .atZoneSameInstant(systemZoneId).toLocalDate()
    }

    // Convert datetime string to LocalDate
    fun stringToZonedLocalDate(datetimeString: String): LocalDate {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmXXX")
        // The compact input has no seconds. It shifts to the device zone the same way, so
        // "…2330+00:00" on a +08:00 device gives the following date.
        return OffsetDateTime.parse(datetimeString, formatter)
            .atZoneSameInstant(systemZoneId).toLocalDate()
    }

    // convert ZoneDateTime to ISO_OFFSET_DATE_TIME format string with zone offset
    fun zonedDateTimeToString(zonedDateTime: ZonedDateTime): String {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)
        return zonedDateTime.format(formatter)
    }

    // convert ZoneDateTime to string format "yyyyMMdd"
    fun zonedDateTimeToDateString(zonedDateTime: ZonedDateTime): String {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        return zonedDateTime.format(formatter)
    }

    // convert date (e.g.,"20180221") string to ZonedDateTime with "00:00:00" time to string in ISO_OFFSET_DATE_TIME
    fun dateToDateTimeString(dateString: String): String {
        val formatterIn = DateTimeFormatter.ofPattern("yyyyMMdd")
        val localDate = LocalDate.parse(dateString, formatterIn)

        // Midnight of that date in the device zone, so the output carries the device's offset for
        // that date.
        var zonedDateTime = ZonedDateTime.of(
            localDate.atStartOfDay(), // 包含時間的 LocalDateTime
            systemZoneId // 指定時區
        )
        val formatterOut = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)
        return zonedDateTime.format(formatterOut)
    }

    // Convert ISO_OFFSET_DATE_TIME String to ZonedDateTime by using UTC zeneID
    fun stringToUTCZonedDateTime(datetimeString: String): ZonedDateTime {
        // Use OffsetDateTime for parsing, then convert to desired ZoneId
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)
        // Same instant, expressed in UTC, so "10:00:00+08:00" gives 02:00Z.
        return OffsetDateTime.parse(datetimeString, formatter)
            .atZoneSameInstant(utcZoneId)
    }

    // Convert Calendar to string "yyyyMMddHHmmXXX"
    fun calendarToGetEventString(calendar: Calendar): String {
        // SimpleDateFormat prints calendar.time in its own default zone, not in the calendar's
        // zone field.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmXXX", locale)
        return simpleDateFormat.format(calendar.time)
    }

    // Convert "yyyyMMddHHmmXXX" String to ZonedDateTime
    fun stringToZonedDateTime(string: String): ZonedDateTime {
        val pattern = "yyyyMMddHHmmXXX"
        val formatter = DateTimeFormatter.ofPattern(pattern)
        // The resulting zone is the parsed fixed offset, not a region, and seconds are zero.
        return ZonedDateTime.parse(string, formatter)
    }

    // Convert ZonedDateTime to format string "yyyyMMddHHmmXXX"
    fun zonedDateTimeToGetEventString(zonedDateTime: ZonedDateTime): String {
        val pattern = "yyyyMMddHHmmXXX"
        // Uses the same compact pattern as stringToZonedDateTime, so this output parses back
        // there, minus seconds.
        return zonedDateTime.format(DateTimeFormatter.ofPattern(pattern))
    }

    // Convert to system zoneID ZonedDateTime
    fun zonedDateTimeToSystem(zonedDateTime: ZonedDateTime): ZonedDateTime {
        val systemZonedDateTime = zonedDateTime.withZoneSameInstant(systemZoneId)
        Log.d(TAG,"systemZonedDateTime: $systemZonedDateTime")
        return systemZonedDateTime
    }

    // Convert ZonedDateTime to Calendar
    fun zonedDateTimeToCalendar(zonedDateTime: ZonedDateTime): Calendar {
        // Only year, month and day are replaced, so the time of day and millis stay at the current
        // moment. The date is the one shown in the input's own zone, not converted to the device
        // zone.
        val calendar = getCurrentCalendar()

        var year = zonedDateTime.year
        val month = zonedDateTime.monthValue - 1
        val day = zonedDateTime.dayOfMonth

        calendar.set(year, month, day)
        Log.d(TAG,"calendar: $calendar")
        return calendar
    }
    fun calendarToLocalDate( calendar: Calendar): LocalDate {
        // The date is read in the device zone, whatever zone the calendar carries.
        return calendar.toInstant().atZone(systemZoneId).toLocalDate()
    }

    fun stringToCalendar(datetimeString: String): Calendar {
        val simpleDateFormat = SimpleDateFormat(ISO_OFFSET_DATE_TIME, locale)
        // A malformed string throws ParseException. The parsed instant then shows in the
        // calendar's device zone.
        val parseDatetime = simpleDateFormat.parse(datetimeString)
        val calendar = getCurrentCalendar()
        parseDatetime?.let{
            calendar.time = parseDatetime
        }
        return calendar
    }

    // Convert ISO_OFFSET_DATE_TIME String to "yyyy-MM" string
    fun stringToYearMonthString(datetimeString: String): String {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)
        // Year and month come from the string's own offset, not the device zone.
        val parseDateTime = OffsetDateTime.parse(datetimeString, formatter)

        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM")
        return parseDateTime.format(outputFormatter)
    }

    // Convert to system LocalDateTime
    fun stringToLocaleDateTime(datetimeString: String): LocalDateTime {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        // No offset is read, so the result is plain wall-clock time.
        return LocalDateTime.parse(datetimeString, formatter)
    }

    // Convert Calendar to String format "EEE MM/dd HH:mm" object
    fun calendarFormatToDateTimeString(calendar: Calendar): String {
        // The weekday abbreviation follows the app locale, for example "Mon" under US.
        val simpleDateFormat = SimpleDateFormat("EEE MM/dd HH:mm",locale)
        return simpleDateFormat.format(calendar.time)
    }

    // Convert to system Calendar from ZonedDateTime string
    fun stringToLocalDateTimeCalendar(datetimeString: String): Calendar {
        // Keep the string's local date and time, ignoring its offset
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME)
        // Unlike stringISOToZonedDateTime, the offset is dropped and the wall-clock fields are
        // kept. "…T09:15:00+00:00" becomes 09:15 in the device zone, not 17:15 on a +08:00 device.
        val localDateTime = OffsetDateTime.parse(datetimeString, formatter)
            .toLocalDateTime()

        val year = localDateTime.year
        val month = localDateTime.monthValue - 1
        val day = localDateTime.dayOfMonth
        val hour = localDateTime.hour
        val minute = localDateTime.minute
        val second = localDateTime.second

        // Milliseconds are not set, so they keep the current moment's value.
        val calendar = getCurrentCalendar()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)

        Log.d(TAG,"calendar: ${calendar.time}")

        return calendar
    }

//   convert calendar and timeZoneString to LocalDatetime and it's converter zoneDateTime
    fun calendarToLocalToZonedDateTime(calendar:Calendar, timeZoneString: String): ZonedDateTime {
        // Calendar months are zero-based, hence the +1. Seconds and millis are dropped.
        val dateTime = LocalDateTime.of(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE]
        )

        // Attaches the given zone to the same wall-clock time instead of converting it. ZoneId.of
        // throws for an unknown id.
        val converter  = dateTime.atZone(ZoneId.of(timeZoneString))
        Log.d(TAG,"calendar to local datetime to zonedDateTime: ${converter}")
        return converter
    }

    fun calendarToTimeString(calendar: Calendar): String{
        val sdf =  SimpleDateFormat("HH:mm", locale)
        val timeString = sdf.format(calendar.time)
        Log.d(TAG,"timeString: $timeString")
        return timeString
    }

    /**
     * getDefaultCalendar returns a start calendar with the current time of day
     * and an end calendar one hour later
     */
    fun getDefaultCalendar(eventCalendar:Calendar?): Pair<Calendar, Calendar>{

        Log.d(TAG,"eventCalendar: $eventCalendar")

        val tempCalendar = getCurrentCalendar()
        val hour = tempCalendar[Calendar.HOUR_OF_DAY]
        val minute = tempCalendar[Calendar.MINUTE]
        val seconds = tempCalendar[Calendar.SECOND]

        // The clone keeps the caller's eventCalendar unchanged. Its date is kept and the time of
        // day is set to now.
        val startCalendar = (eventCalendar ?: tempCalendar).clone() as Calendar
        startCalendar.set(Calendar.HOUR_OF_DAY,hour)
        startCalendar.set(Calendar.MINUTE,minute)
        startCalendar.set(Calendar.SECOND,seconds)

        // Adding an hour rolls over the date when needed, so a 23:30 start gives a 00:30 end on
        // the next day.
        val endCalendar = (startCalendar.clone() as Calendar).apply {
            add(Calendar.HOUR_OF_DAY, 1)
        }

        Log.d(TAG,"startCalendar: ${startCalendar.time} endCalendar: ${endCalendar.time}")

        return Pair(startCalendar,endCalendar)
    }

    fun formatRepeatOption(calendar: Calendar, repeat: Int): String?{
        // 1 gives the full weekday name, 2 the unpadded day of month, and 3 a short month name
        // with a two-digit day. Any other value gives null.
        return when (repeat) {
            1 -> {
                val weekFormat = SimpleDateFormat("EEEE", locale)
                weekFormat.format(calendar.time)
            }
            2 -> {
                val monthFormat = SimpleDateFormat("d", locale)
                monthFormat.format(calendar.time)
            }
            3 ->{
                val yearFormat = SimpleDateFormat("MMM-dd", locale)
                yearFormat.format(calendar.time)
            }
            else -> {
                null
            }
        }
    }

    fun systemZonedDateTimeToUTC(systemDateTime: ZonedDateTime): ZonedDateTime {
        return systemDateTime.withZoneSameInstant(utcZoneId)
    }

    /**
     * Returns 0 when both calendars match to the minute, even if seconds or millis differ.
     * Otherwise it returns compareTo's result. Fields are read in each calendar's own zone.
     */
    fun compareCalendar(startCalendar: Calendar, endCalendar: Calendar): Int{
        val result = startCalendar.compareTo(endCalendar)
        return if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] &&
            startCalendar[Calendar.MONTH] == endCalendar[Calendar.MONTH] &&
            startCalendar[Calendar.DATE] == endCalendar[Calendar.DATE] &&
            startCalendar[Calendar.HOUR_OF_DAY] == endCalendar[Calendar.HOUR_OF_DAY] &&
            startCalendar[Calendar.MINUTE] == endCalendar[Calendar.MINUTE])
        {
            0
        } else
        {
            result
        }
    }

    companion object {
        private const val TAG = "DateTimeConverter"
    }
}
