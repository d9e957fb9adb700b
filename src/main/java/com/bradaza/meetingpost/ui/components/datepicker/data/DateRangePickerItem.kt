/*
 * Models a date-range list as month title entries and date entries, each date carrying an enable
 * flag.
 */
package com.bradaza.meetingpost.ui.components.datepicker.data

import java.time.LocalDate
import java.time.YearMonth

sealed class DateRangePickerItem {
    data class TitleItem(val yearMonth: YearMonth) : DateRangePickerItem()
    data class DateItem(val date: LocalDate, val enable: Boolean) : DateRangePickerItem()
}
