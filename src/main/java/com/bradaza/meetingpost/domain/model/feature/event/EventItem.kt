/*
 * Wraps one stored event entity, whose repeat field EventArgs reads.
 */
package com.bradaza.meetingpost.domain.model.feature.event

import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity

data class EventItem(
    val eventEntity: EventEntity
)
