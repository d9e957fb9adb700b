package com.bradaza.meetingpost.data.response.event

import com.squareup.moshi.JsonClass

/**
 * <pre>
 *     @desc: 更改事件 Response
 * </pre>
 */
@JsonClass(generateAdapter = true)
data class PutEventRes(
    val code: Int,
    val msg: String
)
