/*
 * Holds one calendar date together with its enable flag.
 */
package com.bradaza.meetingpost.ui.components.datepicker.data

import java.time.LocalDate

data class DatePickerItem(
    val date: LocalDate,
    val enable: Boolean
)
