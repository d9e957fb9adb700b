/*
 * Models the account login reply: a numeric code, a message and optional data carrying the session
 * token, expiry, team, account name and integer values for rooms, templates, settings, calendar
 * and role.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountLoginRes(
    val code: Int,
    val msg: String,
    val data: Data? = null
) {
    /**
     * JSON keys differ from property names here: "id" fills token, and "teamid", "accountsetting"
     * and the "_rs" keys map to camelCase properties.
     */
    data class Data(
        @Json(name = "id") val token: String,
        val exp: String,
        @Json(name = "teamid") val teamId: String? = null,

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
        @Json(name = "calendar_rs") val calendarRs: Int
    )
}
