/*
 * Holds a required room type plus four strings that may each be null.
 */
package com.bradaza.meetingpost.domain.model.source.remote.request

data class GetEventReq(
    val roomType: String,
    val resourceEmail: String?,
    val from: String?,
    val to: String?,
    val keyword: String?
)
