/*
 * Models the permission response body: a numeric code and message, plus an optional Data payload
 * of integer fields for one account, with Json annotations mapping the lowercase or snake_case
 * wire names.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.permission

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountPermRes(
    val code: Int,
    val msg: String,
    val data: Data? = null,
) {
    /**
     * Only lastName and maps may be left out, defaulting to null; every other field has no
     * default.
     */
    data class Data(
        val account: String,
        val lastName: String? = null,
        @Json(name = "accountsetting") val accountSetting: Int,
        val license: Int,
        val room: Int,
        val template: Int,
        val setting: Int,
        val calendar: Int,
        val role: Int,
        @Json(name = "room_rs") val roomRs: Int,
        @Json(name = "template_rs") val templateRs: Int,
        @Json(name = "calendar_rs") val calendarRs: Int,
        val maps: Int? = null
    )
}
