/*
 * Immutable holder for a resource email, event id, datetime string and integer operate code.
 */
package com.bradaza.meetingpost.domain.model.source.remote.request

data class DeleteEventReq(
    val resourceEmail: String,
    val eventId: String,
    val datetime: String,
    val operate: Int
)
