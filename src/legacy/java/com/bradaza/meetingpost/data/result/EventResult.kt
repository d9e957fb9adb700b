/*
 * Pairs an event type code with an API status and an optional message.
 */
package com.bradaza.meetingpost.data.result

import com.bradaza.meetingpost.utils.Constants

data class EventResult(val type:Int, val result: Constants.ApiStatus, val message: String?)
