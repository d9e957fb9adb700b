/*
 * JSON response carrying a numeric code and a message string.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutEventRes(
  val code: Int,
  val msg: String
)
