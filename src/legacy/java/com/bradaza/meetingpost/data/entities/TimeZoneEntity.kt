/*
 * Holds one time zone record with its numeric id, area and timezone string.
 */
package com.bradaza.meetingpost.data.entities

data class TimeZoneEntity(
    val id: Int,
    val area: String,
    val timezone: String
)
