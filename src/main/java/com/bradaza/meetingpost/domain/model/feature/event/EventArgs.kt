/*
 * Carries the arguments for an event screen; by default it means adding a meeting on the current
 * date, taken at construction.
 */
package com.bradaza.meetingpost.domain.model.feature.event

import com.bradaza.meetingpost.utils.Constants
import java.time.LocalDate

data class EventArgs(
    val fragmentType: Constants.FragmentType = Constants.FragmentType.MEETING,
    val actionType: Constants.ActionType = Constants.ActionType.ADD,
    val eventItem: EventItem? = null,
    val selectedDate: LocalDate = LocalDate.now()
)
