/*
 * Bundles one month's data with its today marker and its default-position marker.
 */
package com.bradaza.meetingpost.data.item.calendar

data class CalendarData(
    val dataOfMonth: DataOfMonth,
    val todayItem: TodayItem,
    val defaultItem: DefaultItem,
)
