/*
 * Pairs one stored room row with a mutable event item list that holders can change in place.
 */
package com.bradaza.meetingpost.domain.model.feature.room

import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity

data class RoomItem (
    val roomEntity: RoomEntity,
    val eventItems: MutableList<EventItem>
)
