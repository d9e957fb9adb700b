/*
 * Holds a time as three separate integers: hour, minute and an am/pm value.
 */
package com.bradaza.meetingpost.data.item

data class TimeItem(
    val hour: Int,
    val minute: Int,
    val amPm: Int,
)
