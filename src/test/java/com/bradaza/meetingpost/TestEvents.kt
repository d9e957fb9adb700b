/*
 * Builds a test event from a room, start and end strings, and optional repeat fields. Its times
 * and its all-day and multi-day flags are derived through EventUtil.checkAddedAttr.
 */
package com.bradaza.meetingpost

import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.utils.converter.DatabaseConverter
import com.bradaza.meetingpost.utils.event.EventUtil

/** An EventEntity built from server fields the way MainRepoImpl.convertResToEventEntities does. */
fun eventEntity(
    id: Int, room: String, start: String, end: String, repeat: Int = 0,
    exDate: String? = null, until: String? = null, shDate: String? = null, summary: String = "Event $id"
): EventEntity {
    val a = EventUtil().checkAddedAttr(start, end)
    // The arguments are positional, so their order must follow the EventEntity constructor. The
    // derived start and end each fill two slots, and the raw start string appears twice.
    return EventEntity(
        id, "", 1, "e-$id", start, null, room, summary, null, null, "alice", null,
        a.start, a.end, a.start, a.end, repeat, null, EventUtil().checkExDate(exDate), until, shDate,
        null, 0, "100", start, null, a.allDay, a.multiDay, a.startDateUTC, a.endDateUTC,
        DatabaseConverter().stringToShDateList(shDate), a.startTimeUTC, a.endTimeUTC, false
    )
}
