/*
 * Holds a room's name and email together with an integer position index.
 */
package com.bradaza.meetingpost.data.item

data class RoomOption(
    val index: Int,
    val roomName: String,
    val roomEmail: String
)
