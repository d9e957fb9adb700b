package com.bradaza.meetingpost.data.item

import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity

/**
 * Equality compares the room and the whole event list element by element.
 */
data class RoomItem(
    val roomEntity: RoomEntity,
    val eventItems: List<EventItem>
)
