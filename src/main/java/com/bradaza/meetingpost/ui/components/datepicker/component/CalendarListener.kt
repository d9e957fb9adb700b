/*
 * Callback contract for reacting to a chosen date and a changed year-month.
 */
package com.bradaza.meetingpost.ui.components.datepicker.component

import java.time.LocalDate
import java.time.YearMonth

interface CalendarListener {
    fun onDateSelected(date: LocalDate)

    fun onYearMonthChanged(yearMonth: YearMonth)
}
