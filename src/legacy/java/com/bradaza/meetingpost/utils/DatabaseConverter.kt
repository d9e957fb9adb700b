/*
 * Room type converters that save ZonedDateTime and LocalDate values as text and ShDate lists as
 * JSON, then read them back on load. Each type uses one formatter for both writing and reading, so
 * stored strings must keep that pattern to parse again.
 */
package com.bradaza.meetingpost.utils

import androidx.room.TypeConverter
import com.bradaza.meetingpost.data.response.event.ShDate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DatabaseConverter {

    /**
     * The pattern string comes from DateTimeConverter. Output keeps only the offset, not a region
     * zone, and drops fractional seconds, so a +08:00 value reloads with a fixed ZoneOffset.
     */
    private val isoFormatter = DateTimeFormatter.ofPattern(
        DateTimeConverter().ISO_OFFSET_DATE_TIME
    )

    private val localDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    @TypeConverter
    fun fromZonedDateTime(zonedDateTime: ZonedDateTime?): String? {
        return zonedDateTime?.format(isoFormatter)
    }

    @TypeConverter
    fun toZonedDateTime(zonedDateTimeString: String?): ZonedDateTime? {
        return zonedDateTimeString?.let {
            ZonedDateTime.parse(it, isoFormatter)
        }
    }

    @TypeConverter
    fun stringToShDateList(shDate: String?): List<ShDate> {
        // Null and empty text both give an empty list, never null.
        return if (!shDate.isNullOrEmpty()) {
            val listType = object : TypeToken<List<ShDate>>() {}.type
            val shDateList = Gson().fromJson<List<ShDate>>(shDate, listType)
            // Decoded entries go through EventUtil and are then sorted ascending by start.
            EventUtil().checkShDateListTime(shDateList).sortedBy { it.start }
        } else {
            emptyList()
        }
    }

    @TypeConverter
    fun shDateListToString(shDateList: List<ShDate>): String {
        return Gson().toJson(shDateList)
    }

    // LocalDate 轉換器
    @TypeConverter
    fun fromLocalDate(localDate: LocalDate?): String? {
        return localDate?.format(localDateFormatter)
    }

    @TypeConverter
    fun toLocalDate(dateString: String?): LocalDate? {
        return dateString?.let {
            LocalDate.parse(it, localDateFormatter)
        }
    }

}
