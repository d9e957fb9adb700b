/*
 * Describes the event-list response that Moshi decodes: a status code, a message, a latest date
 * and a list of event records. `generateAdapter = true` has Moshi's code generator build the
 * adapter. Properties marked `@Json` take their JSON key from the annotation, and all other
 * properties use their own names.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only `data` has a default, so a response without that key still decodes, with `data` as an empty
 * list.
 */
@JsonClass(generateAdapter = true)
data class GetEventRes(
    val code: Int,
    val msg: String,
    @Json(name = "latest_date") val latestDate: String,
    val data: List<Data> = emptyList(),
) {
    /**
     * Nullable properties accept JSON null or an absent key, and the non-null ones must be
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        val id: Int,
        val type: Int,
        val eventId: String,
        val eventCreated: String,
        val eventUpdated: String?,
        val resourceEmail: String,
        val summary: String,
        val description: String?,
        val location: String?,
        val creator: String,
        val organizer: String?,
        val start: String,
        val end: String,
        val repeat: Int,
        val rrule: String?,
        @Json(name = "exdate") val exDate: String?,
        val until: String?,
        @Json(name = "shdate") val shDate: String?,
        val relativeEventId: String?,
        val earlier: Int,
        val timezone: String,
        @Json(name = "created_at") val createdAt: String,
        @Json(name = "updated_at") val updatedAt: String?
    )
}
