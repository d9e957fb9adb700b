/*
 * Immutable value grouping an index with a room name and email.
 */
package com.bradaza.meetingpost.domain.model.feature.room

data class RoomOption (
    val index: Int, val roomName: String, val roomEmail: String
)
