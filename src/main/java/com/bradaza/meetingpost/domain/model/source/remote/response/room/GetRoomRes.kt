/*
 * Moshi response model for a room listing: a status code and message, a list of entries and an
 * optional limit string. Moshi's generated adapters build these classes from JSON.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.room

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Code and msg are non-null with no defaults, so Moshi's adapter fails when either is missing or
 * null. Data falls back to an empty list only when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class GetRoomRes(
    val code: Int,
    val msg: String,
    val data: List<Data> = emptyList(),
    val limit: String?,
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val id: Int,
        val type: Int,
        val resourceEmail: String,
        val name: String,
        val buildingId: String?,
        val floor: String?,
        val capacity: Int?,
        @Json(name = "template")
        val templateName: String?,
        val logo: String?,
        @Json(name = "is_share")
        val isShare: Int? = null,
        @Json(name = "is_play_no_event")
        val isPlayNoEvent: Int?,
        @Json(name = "play_no_event_setting")
        val playNoEventSetting: String?,
        val facility: String?,
        val features: String?,
        val button: Int?,
        @Json(name = "show_exp")
        val showExp: Int?,
        @Json(name = "playback_id")
        val playbackId: String?,
        @Json(name = "refresh_id")
        val refreshId: Int?,
        val domain: String?,
        @Json(name = "created_at")
        val createdAt: String?,
        @Json(name = "updated_at")
        val updatedAt: String?,
        @Json(name = "delete_items")
        val deleteItems: Int?,
        @Json(name = "deleted_at")
        val deletedAt: String?,
        @Json(name = "is_quick")
        val isQuick: Int?,
    )
}
