/*
 * Sealed type with exactly two cases, DateItem for a year, month and date and TitleItem for a
 * titled year and month, so a when over it needs no else branch.
 */
package com.bradaza.meetingpost.data.item.calendar

sealed class CalendarItem {
    data class DateItem(
        val year: Int,
        val month: Int,
        val date: Int,
    ) : CalendarItem()

    data class TitleItem(
        val year: Int,
        val month: Int,
        val title: String,
    ) : CalendarItem()
}
