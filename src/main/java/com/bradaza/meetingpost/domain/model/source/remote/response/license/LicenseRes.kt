/*
 * Models a license reply: an integer status, an optional message, and optional data naming the
 * license, its target, level and due time.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.license

import com.squareup.moshi.Json

data class LicenseRes(
    val status: Int,
    val message: String?,
    val data:Data? = null
) {
    data class Data(
        @Json(name = "due_at") val dueAt:String?,
        val name:String,
        @Json(name = "for") val licenseFor:String,
        val level:String
    )
}
