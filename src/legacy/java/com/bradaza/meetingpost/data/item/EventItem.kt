/*
 * Wraps a single EventEntity so rooms can hold their events as a list.
 */
package com.bradaza.meetingpost.data.item

import com.bradaza.meetingpost.data.entities.EventEntity

data class EventItem(
    val eventEntity: EventEntity,
)
