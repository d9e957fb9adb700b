/*
 * Wraps an EventJson payload with a datetime string and integer operate code; Moshi-generated
 * adapters serialize both levels.
 */
package com.bradaza.meetingpost.domain.model.source.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutEventReq(
    val datetime: String,
    val operate: Int,
    val json: EventJson
) {
    /**
     * The JSON key teamid maps to teamId; only teamId, eventId, description and organizer accept
     * null, and the rest reject it.
     */
    @JsonClass(generateAdapter = true)
    data class EventJson(
        @Json(name = "teamid") val teamId: String?,
        val resourceEmail: String,
        val eventId: String?,
        val start: String,
        val end: String,
        val repeat: Int,
        val earlier: Int,
        val summary: String,
        val description: String?,
        val organizer: String?,
        val timezone: Int
    )
}
