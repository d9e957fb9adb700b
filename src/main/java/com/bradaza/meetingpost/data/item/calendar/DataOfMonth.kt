/*
 * Carries a mutable java.util.Calendar with an integer day list and a pair of month position
 * integers.
 */
package com.bradaza.meetingpost.data.item.calendar

import java.util.Calendar

data class DataOfMonth(
    val calendar: Calendar,
    val dayList: List<Int>,
    val monthPosition: Pair<Int, Int>
)
