/*
 * Models a login URL reply: an integer status and an optional string payload.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GOCAYINLoginUrlRes(
    val status:Int,
    val data:String?
)
