/*
 * Pairs an hour and minute as plain integers, with no range checks.
 */
package com.bradaza.meetingpost.domain.model.feature.event

data class EventTime(
    val hour: Int,
    val minute: Int
)
