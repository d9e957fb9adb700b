/*
 * Flags whether this month contains today and gives today's position within it.
 */
package com.bradaza.meetingpost.data.item.calendar

data class TodayItem(
    val isTodayMonth: Boolean,
    val todayPosition: Int
)
