/*
 * Carries one event's action type, API status and optional message; the defaults are NONE, PREPARE
 * and null.
 */
package com.bradaza.meetingpost.domain.model.source.result

import com.bradaza.meetingpost.utils.Constants

data class EventResult (
    val actionType: Constants.ActionType = Constants.ActionType.NONE,
    val result : Constants.ApiStatus = Constants.ApiStatus.PREPARE,
    val message : String? = null
)
