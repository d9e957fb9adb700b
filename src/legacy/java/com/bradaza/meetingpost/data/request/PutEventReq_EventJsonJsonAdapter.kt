/*
 * Converts PutEventReq.EventJson to and from a JSON object with Moshi. When reading, each key is
 * matched against the options table, and the index returned picks the branch in fromJson. Each
 * value goes to one of three adapters built once from the Moshi instance. Values are gathered in
 * local nullables and checked only after the object closes, so key order does not matter. Writing
 * emits all eleven keys in a fixed order, and the property teamId travels under the lowercase key
 * teamid in both directions.
 */
package com.bradaza.meetingpost.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutEventReq_EventJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PutEventReq.EventJson>() {
  /**
   * Order here must match the numbered branches in fromJson, because selectName returns the
   * position, so "start" gives 3; inserting or reordering a key without renumbering the branches
   * sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("teamid", "resourceEmail",
      "eventId", "start", "end", "repeat", "earlier", "summary", "description", "organizer",
      "timezone")

  /**
   * Used for the four optional string fields teamId, eventId, description and organizer; a null
   * result is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "teamId")

  /**
   * Same String type as the nullable adapter; the difference lies in the callers, which turn a
   * null result into an unexpectedNull error for required fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resourceEmail")

  /**
   * Shared by repeat, earlier and timezone.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "repeat")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PutEventReq.EventJson").append(')') }

  override fun fromJson(reader: JsonReader): PutEventReq.EventJson? {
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
    reader.beginObject()
    // A repeated key is simply assigned again, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> teamId = nullableStringAdapter.fromJson(reader)
        // A JSON null for a required key fails here at once, not later as a missing property.
        1 -> resourceEmail = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("resourceEmail", "resourceEmail", reader)
        2 -> eventId = nullableStringAdapter.fromJson(reader)
        3 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)
        4 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
            reader)
        5 -> repeat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat", "repeat",
            reader)
        6 -> earlier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earlier",
            "earlier", reader)
        7 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
            "summary", reader)
        8 -> description = nullableStringAdapter.fromJson(reader)
        9 -> organizer = nullableStringAdapter.fromJson(reader)
        10 -> timezone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields whose key never appeared are still null and raise missingProperty; absent
    // optional fields become null.
    return PutEventReq.EventJson(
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

  override fun toJson(writer: JsonWriter, value_: PutEventReq.EventJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, with teamId under teamid, so the output parses back
    // through fromJson.
    writer.beginObject()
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
