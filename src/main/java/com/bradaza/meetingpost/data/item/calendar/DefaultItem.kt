/*
 * Flags whether this month is the default one and gives the default position within it.
 */
package com.bradaza.meetingpost.data.item.calendar

data class DefaultItem(
    val isDefaultMonth: Boolean,
    val defaultPosition: Int
)
