/*
 * Converts between JSON objects and GetEventRes.Data for Moshi. fromJson walks the object's keys
 * and matches each one against a fixed list of names to get an index. It decodes each value with
 * one of three shared delegate adapters and keeps it in a local nullable variable. After the
 * object closes, it builds Data and throws for any required field that never appeared. toJson
 * writes all 23 keys back in the same order with the same delegates, so JSON names such as
 * "exdate" and "created_at" hold in both directions.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventRes_DataJsonAdapter(moshi: Moshi) : JsonAdapter<GetEventRes.Data>() {
  /**
   * The position of each name here is the index that selectName returns, so each branch 0 to 22 in
   * fromJson must keep matching it; inserting a name shifts every later index, e.g. "created_at"
   * is 21 and fills createdAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "eventId",
      "eventCreated", "eventUpdated", "resourceEmail", "summary", "description", "location",
      "creator", "organizer", "start", "end", "repeat", "rrule", "exdate", "until", "shdate",
      "relativeEventId", "earlier", "timezone", "created_at", "updated_at")

  /**
   * A single Int delegate is shared by id, type, repeat and earlier, in both reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Used for the required strings; each read is followed by ?: throw, so a null result becomes an
   * error instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  /**
   * Has the same String type as stringAdapter, but is typed nullable so its result can go straight
   * into the optional fields without a check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eventUpdated")

  override fun toString(): String = "GeneratedJsonAdapter(GetEventRes.Data)"

  /**
   * Duplicate keys simply overwrite the earlier value, and unknown keys are skipped. Errors come
   * in two kinds: unexpectedNull when a required key holds JSON null, and missingProperty when it
   * never appears at all.
   */
  override fun fromJson(reader: JsonReader): GetEventRes.Data {
    reader.beginObject()
    // Every local starts as null, so after the loop a null required local means the key was
    // absent, not that its value was null.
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
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field holding JSON null fails here at once, naming the key, rather than being
        // reported later as missing.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        2 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId",
            reader)
        3 -> eventCreated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCreated", "eventCreated", reader)
        // Optional fields store whatever arrives, so an explicit null and an absent key both end
        // up as null in Data.
        4 -> eventUpdated = nullableStringAdapter.fromJson(reader)
        5 -> resourceEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceEmail", "resourceEmail", reader)
        6 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
            "summary", reader)
        7 -> description = nullableStringAdapter.fromJson(reader)
        8 -> location = nullableStringAdapter.fromJson(reader)
        9 -> creator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator", "creator", reader)
        10 -> organizer = nullableStringAdapter.fromJson(reader)
        11 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
            "start", reader)
        12 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end",
            "end", reader)
        13 -> repeat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat",
            "repeat", reader)
        14 -> rrule = nullableStringAdapter.fromJson(reader)
        15 -> exDate = nullableStringAdapter.fromJson(reader)
        16 -> until = nullableStringAdapter.fromJson(reader)
        17 -> shDate = nullableStringAdapter.fromJson(reader)
        18 -> relativeEventId = nullableStringAdapter.fromJson(reader)
        19 -> earlier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earlier",
            "earlier", reader)
        20 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
        // Util error helpers take the Kotlin property name first and the JSON key second, which is
        // why "createdAt" and "created_at" differ here.
        21 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        22 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the unknown name and its value keeps the reader positioned on the next
          // key; unknown keys never raise an error.
          reader.skipValue()
        }
      }
    }
    // Required fields are only checked after the whole object, closing brace included, has been
    // consumed.
    reader.endObject()
    // Checks run in constructor argument order, so for an object missing both "id" and "end", the
    // error names "id".
    return GetEventRes.Data(
        id = id ?: throw Util.missingProperty("id",
            "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        eventCreated = eventCreated ?: throw Util.missingProperty("eventCreated", "eventCreated", reader),
        eventUpdated = eventUpdated,
        resourceEmail = resourceEmail ?: throw Util.missingProperty("resourceEmail", "resourceEmail", reader),
        summary = summary ?: throw Util.missingProperty("summary",
            "summary", reader),
        description = description,
        location = location,
        creator = creator ?: throw Util.missingProperty("creator", "creator", reader),
        organizer = organizer,
        start = start ?: throw Util.missingProperty("start",
            "start", reader),
        end = end ?: throw Util.missingProperty("end",
            "end", reader),
        repeat = repeat ?: throw Util.missingProperty("repeat",
            "repeat", reader),
        rrule = rrule,
        exDate = exDate,
        until = until,
        shDate = shDate,
        relativeEventId = relativeEventId,
        earlier = earlier ?: throw Util.missingProperty("earlier",
            "earlier", reader),
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null; callers wanting null output
   * must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: GetEventRes.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("eventId")
    stringAdapter.toJson(writer, value.eventId)
    writer.name("eventCreated")
    stringAdapter.toJson(writer, value.eventCreated)
    writer.name("eventUpdated")
    nullableStringAdapter.toJson(writer, value.eventUpdated)
    writer.name("resourceEmail")
    stringAdapter.toJson(writer, value.resourceEmail)
    writer.name("summary")
    stringAdapter.toJson(writer, value.summary)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("creator")
    stringAdapter.toJson(writer, value.creator)
    writer.name("organizer")
    nullableStringAdapter.toJson(writer, value.organizer)
    writer.name("start")
    stringAdapter.toJson(writer, value.start)
    writer.name("end")
    stringAdapter.toJson(writer, value.end)
    writer.name("repeat")
    intAdapter.toJson(writer, value.repeat)
    writer.name("rrule")
    nullableStringAdapter.toJson(writer, value.rrule)
    // The Kotlin property exDate is written under "exdate", the same key fromJson reads, so a
    // written object reads back unchanged.
    writer.name("exdate")
    nullableStringAdapter.toJson(writer, value.exDate)
    writer.name("until")
    nullableStringAdapter.toJson(writer, value.until)
    writer.name("shdate")
    nullableStringAdapter.toJson(writer, value.shDate)
    writer.name("relativeEventId")
    nullableStringAdapter.toJson(writer, value.relativeEventId)
    writer.name("earlier")
    intAdapter.toJson(writer, value.earlier)
    writer.name("timezone")
    stringAdapter.toJson(writer, value.timezone)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
