/*
 * Room type converters that store ZonedDateTime and LocalDate values as formatted strings and
 * ShDate lists as JSON, then turn them back on read. Null dates map to null in both directions.
 * Reading a ShDate list also runs it through EventUtil's check and sorts it by start.
 */
package com.bradaza.meetingpost.utils.converter

import androidx.room.TypeConverter
import com.bradaza.meetingpost.domain.model.source.remote.response.event.ShDate
import com.bradaza.meetingpost.utils.event.EventUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DatabaseConverter {
    /**
     * Writing and parsing share this pattern from DateTimeConverter, so changing it can make
     * previously stored strings fail to parse.
     */
    private val isoFormatter = DateTimeFormatter.ofPattern(DateTimeConverter().ISO_OFFSET_DATE_TIME_FORMAT)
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
        val shDateList = emptyList<ShDate>()
        // A null or empty column yields an empty list, never null.
        if (shDate.isNullOrEmpty()) {
            return shDateList
        }
        val gson = Gson()
        // The anonymous TypeToken keeps the generic List<ShDate> type, so Gson builds ShDate
        // elements.
        val shDatas: List<ShDate> = gson.fromJson(shDate, object : TypeToken<List<ShDate>>() {}.type)
        return EventUtil().checkShDateListTime(shDatas).sortedBy { it.start }
    }

    @TypeConverter
    fun shDateListToString(shDateList: List<ShDate>) : String {
        val gson = Gson()
        // The list is written in its given order; sorting happens only when reading.
        return gson.toJson(shDateList)
    }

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
