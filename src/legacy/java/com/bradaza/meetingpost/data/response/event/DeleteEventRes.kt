/*
 * Holds an integer code and a message string, mapped by Moshi to JSON keys code and msg.
 */
package com.bradaza.meetingpost.data.response.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteEventRes (
        @Json(name = "code")
        val code: Int,
        @Json(name = "msg")
        val msg: String
)
