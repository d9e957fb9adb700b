/*
 * Models a response holding a status code, a message and a list of records, each with an id, a
 * type, a name and optional timestamps.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.room

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFeatureRes(
    val code: Int,
    val msg: String,
    val data: List<Data> = emptyList()
) {
    data class Data(
        val id: Int,
        val type: Int,
        val name: String,
        @Json(name = "created_at")
        val createdAt: String?,
        @Json(name = "updated_at")
        val updatedAt: String?
    )
}
