/*
 * Converts PutEventReq.EventJson to and from a JSON object with Moshi, using delegate adapters
 * taken from the supplied Moshi at construction. fromJson reads keys in any order into local
 * nullable slots. It builds EventJson only after the object closes, and fails if a required
 * property never appeared. toJson writes all eleven properties in the order of the options table.
 * That table's indices are shared with the when branches in fromJson.
 */
package com.bradaza.meetingpost.domain.model.source.remote.request

import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq.EventJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// CodeGen: com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq.EventJson
class PutEventReq_EventJsonJsonAdapter(moshi: Moshi) : JsonAdapter<EventJson>() {
    /**
     * Index order matters: selectName returns a key's position here, so 0 is "teamid" and 10 is
     * "timezone", matching the when branches below. Reordering this list requires renumbering
     * them. Keys match exactly, so an incoming "teamId" gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamid",
            "resourceEmail", "eventId", "start", "end", "repeat", "earlier", "summary",
            "description", "organizer", "timezone")
    /**
     * Serves teamId, eventId, description and organizer, which may be null or absent without
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "teamId")
    /**
     * Serves the required string properties; a null result from it is reported as an unexpected
     * null for that property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resourceEmail")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "repeat")

    /**
     * Capacity 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PutEventReq.EventJson").append(')')
    }

    override fun fromJson(reader: JsonReader): EventJson {
        reader.beginObject()
        // Each slot stays null until its key is read; a repeated key overwrites the earlier value,
        // so the last occurrence wins.
        var teamId: String? = null
        var resourceEmail: String? = null
        var eventId: String? = null
        var start: String? = null
        var end: String? = null
        var repeat: Int? = null
        var earlier: Int? = null
        var summary: String? = null
        var description: String? = null
        var organizer: String? = null
        var timezone: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required property fails here at once, whereas an absent
                // property is caught only when EventJson is built.
                1 -> resourceEmail = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resourceEmail", "resourceEmail", reader)
                2 -> eventId = nullableStringAdapter.fromJson(reader)
                3 -> start = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("start", "start", reader)
                4 -> end = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("end", "end", reader)
                5 -> repeat = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("repeat", "repeat", reader)
                6 -> earlier = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("earlier", "earlier", reader)
                7 -> summary = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("summary", "summary", reader)
                8 -> description = nullableStringAdapter.fromJson(reader)
                9 -> organizer = nullableStringAdapter.fromJson(reader)
                10 -> timezone = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timezone", "timezone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName discards the key and skipValue the whole
                    // value, including nested objects or arrays, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required slot still null here means its key never appeared, so missingProperty is
        // thrown; for example, a body lacking "timezone" fails even if every other key is present.
        return EventJson(
                teamId = teamId,
                resourceEmail = resourceEmail ?: throw Util.missingProperty("resourceEmail",
                        "resourceEmail", reader),
                eventId = eventId,
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader),
                repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                earlier = earlier ?: throw Util.missingProperty("earlier", "earlier", reader),
                summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
                description = description,
                organizer = organizer,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: EventJson?) {
        // Null is refused rather than written; callers wanting JSON null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written as "teamid" so the output reads back through the options table in
        // fromJson.
        writer.name("teamid")
        nullableStringAdapter.toJson(writer, value_.teamId)
        writer.name("resourceEmail")
        stringAdapter.toJson(writer, value_.resourceEmail)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value_.eventId)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("repeat")
        intAdapter.toJson(writer, value_.repeat)
        writer.name("earlier")
        intAdapter.toJson(writer, value_.earlier)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("organizer")
        nullableStringAdapter.toJson(writer, value_.organizer)
        writer.name("timezone")
        intAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }
}
