/*
 * Carries a success flag together with a message text as one result value.
 */
package com.bradaza.meetingpost.data.result

data class DataResult(val isSuccess: Boolean, val msg: String)
