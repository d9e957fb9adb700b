package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.JsonClass

/**
 * 刪除Event
 */
@JsonClass(generateAdapter = true)
data class DeleteEventRes (
        val code: Int,
        val msg: String
)
