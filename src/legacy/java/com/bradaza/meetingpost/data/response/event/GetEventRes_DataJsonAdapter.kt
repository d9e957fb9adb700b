/*
 * Converts between JSON objects and GetEventRes.Data with Moshi. fromJson walks the object key by
 * key, matches each key against the options table and sends its value to an Int, String or
 * nullable-String adapter. When the object ends, it builds the data class. Required properties
 * throw if they are null or absent, optional ones stay null, and unknown keys are skipped. toJson
 * writes the same 23 keys back in the table's order, using the snake_case and lowercase JSON names
 * rather than the property names.
 */
package com.bradaza.meetingpost.data.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Used wherever Moshi needs GetEventRes.Data; the Moshi instance is only used while the
 * constructor resolves the three value adapters.
 */
class GetEventRes_DataJsonAdapter(moshi: Moshi) : JsonAdapter<GetEventRes.Data>() {
    /**
     * The position of each name here is the number that selectName returns, and it picks the
     * matching branch in fromJson, so "id" is 0 and "updated_at" is 22. Inserting or reordering a
     * name means renumbering every branch after it. Several JSON names differ from the properties:
     * "exdate", "shdate", "created_at" and "updated_at" map to exDate, shDate, createdAt and
     * updatedAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "eventId",
        "eventCreated",
        "eventUpdated",
        "resourceEmail",
        "summary",
        "description",
        "location",
        "creator",
        "organizer",
        "start",
        "end",
        "repeat",
        "rrule",
        "exdate",
        "until",
        "shdate",
        "relativeEventId",
        "earlier",
        "timezone",
        "created_at",
        "updated_at"
    )

    /**
     * One adapter is shared by all four Int properties (id, type, repeat, earlier); the "id"
     * argument is only the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

    /**
     * Uses the same String type as stringAdapter; nullable properties differ only in that the
     * branches below accept its null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventUpdated")

    /**
     * The capacity 38 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 16 for "GetEventRes.Data" and 1 for ")".
     */
    override fun toString() = buildString(38) {
        append("GeneratedJsonAdapter(").append("GetEventRes.Data").append(')')
    }

    /**
     * Reads one JSON object into a Data. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): GetEventRes.Data {
        // Every local starts as null, so a null left after the loop means the key never appeared
        // (or was an explicit null for an optional property).
        var id: Int? = null
        var type: Int? = null
        var eventId: String? = null
        var eventCreated: String? = null
        var eventUpdated: String? = null
        var resourceEmail: String? = null
        var summary: String? = null
        var description: String? = null
        var location: String? = null
        var creator: String? = null
        var organizer: String? = null
        var start: String? = null
        var end: String? = null
        var repeat: Int? = null
        var rrule: String? = null
        var exDate: String? = null
        var until: String? = null
        var shDate: String? = null
        var relativeEventId: String? = null
        var earlier: Int? = null
        var timezone: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key whose value is JSON null fails here with unexpectedNull. A
                // required key that is absent fails later with missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                3 -> eventCreated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCreated",
                    "eventCreated", reader)
                // Optional: an explicit null or an absent key both leave eventUpdated null.
                4 -> eventUpdated = nullableStringAdapter.fromJson(reader)
                5 -> resourceEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceEmail",
                    "resourceEmail", reader)
                6 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary",
                    reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> location = nullableStringAdapter.fromJson(reader)
                9 -> creator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator", "creator",
                    reader)
                10 -> organizer = nullableStringAdapter.fromJson(reader)
                11 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                12 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                13 -> repeat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat",
                    "repeat", reader)
                14 -> rrule = nullableStringAdapter.fromJson(reader)
                15 -> exDate = nullableStringAdapter.fromJson(reader)
                16 -> until = nullableStringAdapter.fromJson(reader)
                17 -> shDate = nullableStringAdapter.fromJson(reader)
                18 -> relativeEventId = nullableStringAdapter.fromJson(reader)
                19 -> earlier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earlier",
                    "earlier", reader)
                20 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                    "timezone", reader)
                // The first name is the Kotlin property and the second the JSON key, so errors
                // report both "createdAt" and "created_at".
                21 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                    "created_at", reader)
                22 -> updatedAt = nullableStringAdapter.fromJson(reader)
                -1 -> {  // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before any required-property check, so the reader is past the
        // object even when construction then throws.
        reader.endObject()
        // Arguments are checked in the order written. For example, {"id":1} fails on "type" first,
        // because id is present and type is the next required one.
        return GetEventRes.Data(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            eventCreated = eventCreated ?: throw Util.missingProperty("eventCreated", "eventCreated",
                reader),
            eventUpdated = eventUpdated,
            resourceEmail = resourceEmail ?: throw Util.missingProperty("resourceEmail",
                "resourceEmail", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            description = description,
            location = location,
            creator = creator ?: throw Util.missingProperty("creator", "creator", reader),
            organizer = organizer,
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
            rrule = rrule,
            exDate = exDate,
            until = until,
            shDate = shDate,
            relativeEventId = relativeEventId,
            earlier = earlier ?: throw Util.missingProperty("earlier", "earlier", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt
        )
    }

    /**
     * Writes every property under its JSON name, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: GetEventRes.Data?) {
        if (value_ == null) {
            // Null objects are rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("eventCreated")
        stringAdapter.toJson(writer, value_.eventCreated)
        writer.name("eventUpdated")
        // A null optional value is written through the adapter as a JSON null; whether the
        // "eventUpdated" name stays in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.eventUpdated)
        writer.name("resourceEmail")
        stringAdapter.toJson(writer, value_.resourceEmail)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("creator")
        stringAdapter.toJson(writer, value_.creator)
        writer.name("organizer")
        nullableStringAdapter.toJson(writer, value_.organizer)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("repeat")
        intAdapter.toJson(writer, value_.repeat)
        writer.name("rrule")
        nullableStringAdapter.toJson(writer, value_.rrule)
        // The lowercase key "exdate" matches options, so output from toJson reads back through
        // fromJson.
        writer.name("exdate")
        nullableStringAdapter.toJson(writer, value_.exDate)
        writer.name("until")
        nullableStringAdapter.toJson(writer, value_.until)
        writer.name("shdate")
        nullableStringAdapter.toJson(writer, value_.shDate)
        writer.name("relativeEventId")
        nullableStringAdapter.toJson(writer, value_.relativeEventId)
        writer.name("earlier")
        intAdapter.toJson(writer, value_.earlier)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        // The key is "created_at" here, not createdAt, mirroring index 21 in options.
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
