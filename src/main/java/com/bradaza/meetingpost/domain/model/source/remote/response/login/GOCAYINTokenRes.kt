package com.bradaza.meetingpost.domain.model.source.remote.response.login

import com.squareup.moshi.Json

/**
 * data is null when status is not 0; message then tells why.
 */
data class GOCAYINTokenRes(
    val status: Int,
    val message: String?,
    val data: Data? = null
) {
    data class Data(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String
    )
}
