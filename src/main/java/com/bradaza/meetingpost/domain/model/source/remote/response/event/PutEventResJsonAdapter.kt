/*
 * Converts between JSON and PutEventRes for Moshi. fromJson reads "code" and "msg" into nullable
 * locals, skips any other key, and then builds the result; toJson writes both keys back. Both
 * fields are required: an explicit null fails while it is being read, and an absent key fails only
 * after the object has closed.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutEventResJsonAdapter(moshi: Moshi) : JsonAdapter<PutEventRes>() {
  /**
   * Index 0 is "code" and 1 is "msg"; the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  override fun toString(): String = "GeneratedJsonAdapter(PutEventRes)"

  override fun fromJson(reader: JsonReader): PutEventRes {
    reader.beginObject()
    var code: Int? = null
    var msg: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Missing keys are detected only after endObject, so {"code":0} is read fully and then fails
    // by naming "msg".
    reader.endObject()
    return PutEventRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
    )
  }

  /**
   * Writes nothing for a null value and throws instead.
   */
  override fun toJson(writer: JsonWriter, value: PutEventRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.endObject()
  }
}
