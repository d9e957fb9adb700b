/*
 * Converts event times between the app's string formats, time zones and java.time types, and
 * renders them for display. The string formats are the offset ISO form, a compact year-to-minute
 * form with an offset, a plain yyyyMMdd date, and a space-separated form with no zone. Parsing
 * methods mostly read a string with an offset, move that instant into the device zone or UTC, then
 * return the value or reformat it. Writing methods go the other way. Each instance holds the
 * device zone, a UTC zone and a display locale, all fixed when it is created; only the locale can
 * be reassigned later.
 */
package com.bradaza.meetingpost.utils.converter

import android.util.Log
import com.bradaza.meetingpost.domain.model.feature.event.EventTime
import com.bradaza.meetingpost.utils.Constants
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

/**
 * Instances are independent and hold no mutable state besides the locale, so any method may be
 * called in any order.
 */
class DateTimeConverter {
    /**
     * Read once at construction, so if the device time zone changes later, this instance keeps
     * converting with the old zone until a new one is created.
     */
    private val systemZoneId:ZoneId = ZoneId.systemDefault()//獲取系統時區
    private val utcZoneId:ZoneId = ZoneId.of("UTC")//獲取UTC時區
    /**
     * Public and mutable: formatters built after a reassignment use the new locale, including the
     * one in getAppLocale's result.
     */
    var locale: Locale = setAppLocale()

    companion object {
        private const val TAG = "DateTimeConverter"
    }

    // Constants for date formatting
    // xxx writes a zero offset as "+00:00": EventUtil takes strings shorter than 25 characters for dates.
    val ISO_OFFSET_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssxxx"
    /**
     * Unlike xxx, XXX writes a zero offset as "Z", so UTC values come out as "...1330Z" while a
     * +08:00 value ends "...1330+08:00"; seconds are not part of this form.
     */
    val COMPACT_ISO_OFFSET_DATE_TIME_FORMAT = "yyyyMMddHHmmXXX"
    val STANDARD_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    val BASIC_ISO_DATE_FORMAT = "yyyyMMdd"
    val YEAR_MONTH_FORMAT = "yyyy-MM"
    val SHORT_DATE_TIME_FORMAT = "MM/dd, HH:mm"
    val WEEKDAY_DATE_TIME_FORMAT = "EEE MM/dd HH:mm"

    /**
     * Only five locales can result: ja-JP, es-ES, zh-CN, zh-TW and US. Chinese with any other
     * country, such as zh-HK, and every other language fall back to US.
     */
    private fun setAppLocale(): Locale {
        val systemLocale = Locale.getDefault() // 获取系统当前的 Locale

        // 設置需要支持的语言列表
        val appLocale = when (systemLocale.language) {
            "ja" -> Locale("ja", "JP")
            "es" -> Locale("es", "ES")
            "zh" -> when {
                systemLocale.country == "CN" -> Locale("zh", "CN") // 简体中文
                systemLocale.country == "TW" -> Locale("zh", "TW") // 繁体中文
                else -> Locale.US
            }
            else -> Locale.US
        }

        return appLocale
    }
     /**
      * Returns the current field, which differs from the construction-time choice if a caller has
      * reassigned locale.
      */
     fun getAppLocale(): Locale {
        return locale
    }
    /**
     * Only writes debug logs; the display names are rendered in the device's default display
     * locale, not in the given one.
     */
    private fun displayLocaleInfo(locale: Locale) {
        val languageCode = locale.language // 获取语言代码，例如 "en"
        val countryCode = locale.country // 获取国家代码，例如 "US"
        val displayLanguage = locale.displayLanguage // 获取语言的显示名称，例如 "English"
        val displayCountry = locale.displayCountry // 获取国家的显示名称，例如 "United States"

        Log.d(TAG, "Language Code: $languageCode")
        Log.d(TAG, "Country Code: $countryCode")
        Log.d(TAG, "Display Language: $displayLanguage")
        Log.d(TAG, "Display Country: $displayCountry")
    }

    //獲取當前系統創建的時間 ZonedDateTime
     fun getCurrentZoneDateTime(): ZonedDateTime {
         // Built from epoch milliseconds, so the result carries at most millisecond precision.
         val instant = Instant.ofEpochMilli(System.currentTimeMillis())
        return instant.atZone(systemZoneId)
    }

    // 用於獲取 UTC 創建的時間
     fun getCurrentUTCZoneDateTime(): ZonedDateTime {
        val instant = Instant.ofEpochMilli(System.currentTimeMillis())
        return instant.atZone(utcZoneId)
    }

    //獲取格式化後的最後更新時間
     fun getLastUpdateTime(): String {
        // Calendar and SimpleDateFormat both use the device default zone here; the output looks
        // like "03/07, 09:05".
        val currentTime = Calendar.getInstance().time
        val formatter = SimpleDateFormat(SHORT_DATE_TIME_FORMAT, locale)
        return formatter.format(currentTime)
    }

     //服務的時間格式應該包含開始時間和結束時間，
     // 前端用戶介面只需要顯示事件的開始時間和結束時間，但是不需要出現日期，
     // 以確保該事件確實和 MeeetingFragment 的 currentDate 是同一天的事件，
     // 這樣用戶 UI 看起來會比較乾淨。
    fun dateTimeFormat(
        fragmentType: Constants.FragmentType,
        dateTimeString: String,
        selectedDate: LocalDate?
    ): String {
        // The input must match the offset ISO pattern exactly, e.g. "...T09:30:00+08:00"; anything
        // else, including a "Z" suffix, throws DateTimeParseException.
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT, locale)
        var getZonedDateTime = OffsetDateTime.parse(dateTimeString, formatter)
            .atZoneSameInstant(systemZoneId) //dateTimeString 帶時區偏移，轉為系統時區

        var adjustedDateTime = getZonedDateTime

        // In the meeting view a time that falls on another day is clamped to the selected day's
        // edge. For an event starting 22:00 the day before the selected date, "00:00" is shown;
        // for one ending 02:00 the day after, "23:59". A null selectedDate skips the clamp.
        if (fragmentType == Constants.FragmentType.MEETING && selectedDate != null) {
            val getZonedDateTimeDate = getZonedDateTime.toLocalDate()
            if (!selectedDate.isEqual(getZonedDateTimeDate)) {
                adjustedDateTime = if (selectedDate.isAfter(getZonedDateTimeDate)) {
                    // Only HH:mm is printed below, so it does not matter that this uses the
                    // event's own date rather than selectedDate.
                    ZonedDateTime.of(getZonedDateTimeDate.atTime(0, 0), systemZoneId) // Set to start of day
                } else {
                    ZonedDateTime.of(getZonedDateTimeDate.atTime(23, 59), systemZoneId) // Set to end of day
                }
            }
        }

        return if (fragmentType == Constants.FragmentType.MEETING) {
            adjustedDateTime.format(DateTimeFormatter.ofPattern("HH:mm", locale))
        } else {
            // Other views show the date and do no clamping.
            adjustedDateTime.format(DateTimeFormatter.ofPattern("MM-dd HH:mm", locale))
        }
    }

    // 功能：将系统时区的 LocalDateTime 转换为 UTC ZonedDateTime
    // 使用时机：需要将系统时区的时间转换为 UTC 时间时。
     fun localDateTimeToUTCZoneDateTime(
        localDateTime: LocalDateTime
    ): ZonedDateTime {
        // For a +08:00 system zone, 09:00 local becomes 01:00 UTC. Wall times that fall in a
        // daylight-saving gap or overlap are resolved by java.time's default rules in atZone.
        val systemZonedDateTime = localDateTime.atZone(systemZoneId)
        return systemZonedDateTime.withZoneSameInstant(utcZoneId)
    }

    // 功能：将给定的 ZonedDateTime 设置到新的小时和分钟，并转换为 UTC 时间
    // 使用时机：需要根据用户选择的小时和分钟设置新的时间，并转换为 UTC 时间时。
     fun setTimeAndToUTC(
        zoneDateTime: ZonedDateTime,
        hour: Int,
        minute: Int,
        second: Int = 0
    ): ZonedDateTime {
        // The date is taken in the given value's own zone before the time is replaced. With a
        // +09:00 input and hour 10, the result is 01:00 UTC on that same date. LocalTime.of throws
        // DateTimeException when hour, minute or second is out of range.
        val localDate = zoneDateTime.toLocalDate()
        val localTime = LocalTime.of(hour, minute, second)
        val localDateTime = LocalDateTime.of(localDate, localTime)
        // 使用 zoneDateTime 的时区，而不是系统默认时区
        return ZonedDateTime.of(localDateTime, zoneDateTime.zone)
            .withZoneSameInstant(utcZoneId)
    }

    // 功能：将字符串表示的日期时间转换为系统时区的 ZonedDateTime
    // 使用时机：需要将带有时区信息的日期时间字符串转换为系统时区的 ZonedDateTime 时。
     fun stringISOToSystemZonedDateTime(datetimeString: String): ZonedDateTime {
        // No locale is passed, so the device default locale applies; the result keeps the instant
        // but is expressed in the device zone.
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        val systemZonedDateTime = OffsetDateTime.parse(datetimeString, formatter)
            .atZoneSameInstant(systemZoneId)

        Log.d(TAG, "systemZoneDateTime: $systemZonedDateTime")
        return systemZonedDateTime
    }

    // 將 yyyyMMdd 日期字串視為系統時區當天零點，再轉為 UTC ZonedDateTime
    fun dateStringToSystemZonedDateTime(datetimeString: String): ZonedDateTime {
        val formatter = DateTimeFormatter.ofPattern(BASIC_ISO_DATE_FORMAT)
        val localDate = LocalDate.parse(datetimeString, formatter)
        val localDateTime = localDate.atStartOfDay()
        // For a +08:00 device zone, midnight becomes 16:00 UTC on the previous day, so reading the
        // date back from the result gives the prior date.
        val systemZonedDateTime = ZonedDateTime.of(localDateTime, systemZoneId).withZoneSameInstant(utcZoneId)
        Log.d(TAG, "systemZoneDateTime: $systemZonedDateTime")
        return systemZonedDateTime
    }

    // 功能：将系统时区的 ZonedDateTime 转换为带有时区信息的 ISO_OFFSET_DATE_TIME 格式的字符串
    // 使用时机：需要将系统时区的 ZonedDateTime 转换为字符串，并且保持其原始时区信息时。
     fun systemZonedDateTimeToString(
        originalStart: String,
        systemZonedDateTime: ZonedDateTime
    ): String {
        // Keeps the event's original offset on write-back. Example: 10:00 at +08:00 with an
        // original "-05:00" string yields "...T21:00:00-05:00" on the previous day.
        val originalOffset = getZoneOffset(originalStart)
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        val adjustedDateTime = systemZonedDateTime.withZoneSameInstant(originalOffset)
        Log.d(TAG, "systemZonedDateTimeToString: ${adjustedDateTime.format(formatter)}")
        return adjustedDateTime.format(formatter)
    }

    // 功能：从字符串中获取时区偏移量
    // 使用时机：需要从日期时间字符串中提取时区偏移量时。
     fun getZoneOffset(datetimeString: String): ZoneOffset {
        // The built-in ISO formatter is looser than the class pattern: it also accepts "Z",
        // fractional seconds and a missing seconds field. A string without any offset still
        // throws.
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val originalOffset = OffsetDateTime.parse(datetimeString, formatter).offset
        Log.d(TAG, "originalOffset: $originalOffset")
        return originalOffset
    }

    // 功能：将字符串表示的日期时间转换为带有时区信息的 LocalDate
    // 使用时机：需要将带有时区信息的日期时间字符串转换为 LocalDate 时。
     fun isoStringToLocalDate(datetimeString: String): LocalDate {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        val offsetDateTime = OffsetDateTime.parse(datetimeString, formatter)
        // The date is the one in the device zone, which can differ from the written date:
        // "...T23:30:00-05:00" read in a +08:00 zone gives the next day.
        val zonedDateTime = offsetDateTime.atZoneSameInstant(systemZoneId)
        return zonedDateTime.toLocalDate()
    }

    // 功能：将字符串表示的日期转换为系统时区的 LocalDate
    // 使用时机：需要将日期字符串转换为系统时区的 LocalDate 时。
     fun stringToZonedLocalDate(datetimeString: String): LocalDate {
        val formatter = DateTimeFormatter.ofPattern(COMPACT_ISO_OFFSET_DATE_TIME_FORMAT)
        // XXX parsing accepts both "Z" and "+08:00" style offsets; the date is then taken in the
        // device zone.
        val zonedDateTime = OffsetDateTime.parse(datetimeString, formatter)
        val localDateTime = zonedDateTime.atZoneSameInstant(systemZoneId).toLocalDate()
        return localDateTime
    }

     fun zonedDateTimeToString(zonedDateTime: ZonedDateTime): String {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        // Writes the value's own offset with no zone conversion; a region zone ID is reduced to
        // its offset, and fractional seconds are dropped.
        val formattedDateTime = zonedDateTime.format(formatter)

        Log.d(TAG, "zonedDateTime: $zonedDateTime, formattedDateTime: $formattedDateTime")

        return formattedDateTime
    }

    // 功能：将系统时区的 ZonedDateTime 转换为日期字符串
    // 使用时机：需要将系统时区的 ZonedDateTime 转换为日期字符串时。
     fun zonedDateTimeToDateString(zonedDateTime: ZonedDateTime): String {
        val formatter = DateTimeFormatter.ofPattern(BASIC_ISO_DATE_FORMAT)
        // Uses the date in the value's own zone; convert with zonedDateTimeToSystem first to get
        // the device-zone date.
        val formattedDateTime = zonedDateTime.format(formatter)
        return formattedDateTime
    }

    fun dateToDateTimeString(dateString: String): String {
        val formatter = DateTimeFormatter.ofPattern(BASIC_ISO_DATE_FORMAT)
        val localDate = LocalDate.parse(dateString, formatter)
        val localDateTime = localDate.atStartOfDay()
        // Yields midnight with the device offset, e.g. "...T00:00:00+08:00" for a +08:00 zone.
        val formattedDateTime = ZonedDateTime.of(localDateTime, systemZoneId)
            .format(DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT))
        return formattedDateTime
    }

    // 功能：将带有时区信息的日期时间字符串转换为日期字符串
    // 使用时机：需要从带有时区信息的日期时间字符串转换为日期字符串时。
     fun isoStringToBasicDateString(datetimeString: String): String {
        // ZonedDateTime.parse keeps the string's own offset, so this returns the date as written,
        // unlike isoStringToLocalDate, which shifts the date to the device zone first.
        return zonedDateTimeToDateString(isoStringToZonedDateTime(datetimeString))
    }

    // 功能：将带有时区信息的日期时间字符串转换为 UTC ZonedDateTime
    // 使用时机：需要将带有时区信息的日期时间字符串转换为 UTC 时间时。
     fun stringToUTCZonedDateTime(datetimeString: String): ZonedDateTime {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        val offsetDateTime = OffsetDateTime.parse(datetimeString, formatter)
        val zonedDateTime = offsetDateTime.atZoneSameInstant(utcZoneId)
        return zonedDateTime
    }

    // 功能：将系统时区的 LocalDateTime 转换为带系统时区偏移的精简格式字符串
    // 使用时机：需要将系统时区的 LocalDateTime 转换为精简格式字符串时。
     fun localDateTimeToGetEventString(localDateTime: LocalDateTime): String {
        val formatter = DateTimeFormatter.ofPattern(COMPACT_ISO_OFFSET_DATE_TIME_FORMAT)
        // Seconds and smaller units are dropped by the compact pattern, and the device zone's
        // offset at that wall time is appended.
        val systemZonedDateTime = localDateTime.atZone(systemZoneId)
        return systemZonedDateTime.format(formatter)
    }

    // 功能：将系统时区的 LocalDateTime 转换为字符串
    // 使用时机：需要将系统时区的 LocalDateTime 转换为字符串时。
     fun localDateTimeToISOString(localDateTime: LocalDateTime): String {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        val systemZonedDateTime = localDateTime.atZone(systemZoneId)
        return systemZonedDateTime.format(formatter)
    }

    // 功能：将字符串表示的日期时间转换为 ZonedDateTime
    // 使用时机：需要将字符串表示的日期时间转换为 ZonedDateTime 时。
     fun stringToZonedDateTime(string: String): ZonedDateTime {
        val formatter = DateTimeFormatter.ofPattern(COMPACT_ISO_OFFSET_DATE_TIME_FORMAT)
        // The resulting zone is the parsed fixed offset; no conversion to the device zone happens.
        return ZonedDateTime.parse(string, formatter)
    }

    // 功能：将 ZonedDateTime 转换为格式化的字符串
    // 使用时机：需要将 ZonedDateTime 转换为格式化的字符串时。
     fun zonedDateTimeToGetEventString(zonedDateTime: ZonedDateTime): String {
        val formatter = DateTimeFormatter.ofPattern(COMPACT_ISO_OFFSET_DATE_TIME_FORMAT)
        // Drops seconds and writes a zero offset as "Z", matching what stringToZonedDateTime
        // parses.
        return zonedDateTime.format(formatter)
    }

    // 功能：将 ZonedDateTime 转换为系统时区的 ZonedDateTime
    // 使用时机：需要将 ZonedDateTime 转换为系统时区的 ZonedDateTime 时。
     fun zonedDateTimeToSystem(
        zonedDateTime: ZonedDateTime
    ): ZonedDateTime {
        // Same instant, re-expressed with the device zone's rules and offset.
        val systemZonedDateTime = zonedDateTime.withZoneSameInstant(systemZoneId)
        Log.d(TAG, "systemZonedDateTime: $systemZonedDateTime")
        return systemZonedDateTime
    }

    // 功能：将字符串表示的日期时间转换为年月字符串
    // 使用时机：需要将字符串表示的日期时间转换为年月字符串时。
     fun stringToYearMonthString(datetimeString: String): String {
        val formatter = DateTimeFormatter.ofPattern(ISO_OFFSET_DATE_TIME_FORMAT)
        // No zone conversion: "...-31T23:00:00-05:00" yields that month even when the device zone
        // is already in the next month.
        val offsetDateTime = OffsetDateTime.parse(datetimeString, formatter)
        val formattedXAxisDate = offsetDateTime.format(DateTimeFormatter.ofPattern(YEAR_MONTH_FORMAT))
        return formattedXAxisDate
    }

    // 功能：将字符串表示的日期时间转换为 LocalDateTime
    // 使用时机：需要将字符串表示的日期时间转换为 LocalDateTime 时。
     fun stringToLocalDateTime(datetimeString: String): LocalDateTime {
        val formatter = DateTimeFormatter.ofPattern(STANDARD_DATE_TIME_FORMAT)
        // Expects a space between date and time and carries no zone; for example "2000-01-02
        // 03:04:05" parses, while an ISO "T" form throws.
        val localDateTime = LocalDateTime.parse(datetimeString, formatter)
        return localDateTime
    }

    // 功能：将字符串表示的日期时间转换为 ZonedDateTime
    // 使用时机：需要将字符串表示的日期时间转换为 ZonedDateTime 时。
     fun isoStringToZonedDateTime(datetimeString: String): ZonedDateTime {
        // Parses with the ISO zoned format, which takes an offset and an optional bracketed region
        // ID, and keeps that zone.
        return ZonedDateTime.parse(datetimeString)
    }

    // 功能：将 ZonedDateTime 转换为格式化的日期时间字符串
    // 使用时机：需要将 ZonedDateTime 转换为格式化的日期时间字符串时。
     fun zonedDateTimeToDateTimeString(zonedDateTime: ZonedDateTime): String {
        // The weekday abbreviation follows the current locale, e.g. "Mon 03/07 09:05" for US.
        val formatter = DateTimeFormatter.ofPattern(WEEKDAY_DATE_TIME_FORMAT, locale)
        return zonedDateTime.format(formatter)
    }

    // 截斷到秒後，以指定時區建立 ZonedDateTime
    fun localDateTimeToZonedDateTime(
        localDateTime: LocalDateTime,
        timeZoneString: String
    ): ZonedDateTime {
        val truncateDateTime = localDateTime.truncatedTo(ChronoUnit.SECONDS)
        // ZoneId.of accepts region IDs and offset strings, and throws for unknown or malformed
        // IDs.
        val zonedDateTime = truncateDateTime.atZone(ZoneId.of(timeZoneString))
        Log.d(TAG, "LocalDateTime to ZonedDateTime: $zonedDateTime")

        return zonedDateTime
    }

// LocalDate

    //Localization Date Format:

    fun getDateFormat(localDate: LocalDate): String {
        val shortDayFormatter = DateTimeFormatter.ofPattern("EEE", locale)
        val monthDayFormatter = DateTimeFormatter.ofPattern("MM/dd", locale)
        // Spanish abbreviated day names come back lower-case, so the first letter is capitalized
        // to match the other locales' output.
        var shortDay = localDate.format(shortDayFormatter)
        if (locale.language == "es") {
            shortDay = shortDay.replaceFirstChar { it.uppercase(locale) }
        }
        val monthDay = localDate.format(monthDayFormatter)

        return "$shortDay $monthDay"
    }


    //LocalDateTime
    fun getDefaultDateTime(localDate: LocalDate): Pair<LocalDateTime, LocalDateTime> {
        // Uses the current wall time, including seconds and nanoseconds. A start after 23:00 makes
        // the one-hour end fall on the next day.
        var getStartLocalTime = LocalTime.now()

        val startDateTime = LocalDateTime.of(localDate, getStartLocalTime)
        val endDateTime = startDateTime.plusHours(1)

        return Pair(startDateTime, endDateTime)
    }
    fun getAllDayEventTime(): Pair<LocalTime, LocalTime> {
        // The end is 23:59:59.999999999, not 23:59.
        return Pair(LocalTime.MIN, LocalTime.MAX)    }



    // 功能：將 LocalTime 轉換為格式化的時間字串
    // 使用時機：需要將 LocalTime 轉換為格式化的時間字串時。
    fun getTimeFormat(localTime: LocalTime): String {
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
        return localTime.format(timeFormatter)
    }

    /**
     * Truncating to minutes makes values that differ only in seconds compare equal; the sign of
     * the result follows LocalDateTime.compareTo.
     */
    fun compareDateTime(startDateTime: LocalDateTime, endDateTime: LocalDateTime): Int {
        val truncatedStart = startDateTime.truncatedTo(ChronoUnit.MINUTES)
        val truncatedEnd = endDateTime.truncatedTo(ChronoUnit.MINUTES)
        return truncatedStart.compareTo(truncatedEnd)
    }


    fun formatRepeatOption(localDateTime: LocalDateTime, repeat: Int): String? {
        // Only codes 2, 3 and 4 produce text; every other code returns null, which callers must
        // handle.
        return when (repeat) {
            2 -> localDateTime.format(DateTimeFormatter.ofPattern("EEEE", locale)) // 格式化為星期幾 Sunday
            3 -> localDateTime.format(DateTimeFormatter.ofPattern("d", locale))      // 格式化為月份中的那一天 6
            4 -> localDateTime.format(DateTimeFormatter.ofPattern("MMM-dd", locale)) // 格式化為月份與日期 Nov-18
            else -> null
        }
    }

    fun getDefaultTime(defaultTime: LocalTime): EventTime {
        // Seconds and nanoseconds of defaultTime are discarded.
        return EventTime(defaultTime.hour, defaultTime.minute)
    }
    fun getTimeLocalTime(hour: Int, minute: Int): LocalTime {
        // Throws DateTimeException when hour is outside 0 to 23 or minute is outside 0 to 59.
        return LocalTime.of(hour, minute)
    }
    fun systemZonedDateTimeToUTC(systemDateTime: ZonedDateTime): ZonedDateTime {
        // Keeps the instant and only changes the zone to UTC, whatever zone the input carries.
        return systemDateTime.withZoneSameInstant(utcZoneId)
    }

}
