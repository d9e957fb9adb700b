/*
 * Pairs one RoomEntity with the list of EventItem values that belong to it.
 */
package com.bradaza.meetingpost.data.item

import com.bradaza.meetingpost.data.entities.RoomEntity

data class RoomItem(
    val roomEntity: RoomEntity,
    val eventItems: List<EventItem>
)
