/*
 * Converts DeleteEventRes to and from a JSON object holding an integer code and a string msg.
 * fromJson collects both values in any order and skips unknown keys. After the object closes, it
 * throws missingProperty for any key that never appeared. toJson writes code then msg and refuses
 * a null value.
 */
package com.bradaza.meetingpost.data.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteEventResJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteEventRes>() {
  /**
   * Index 0 selects code and 1 selects msg in fromJson, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeleteEventRes").append(')') }

  override fun fromJson(reader: JsonReader): DeleteEventRes? {
    var code: Int? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key is rejected immediately with unexpectedNull, since both
        // properties are non-null.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"code":0} reaches here with msg still null and raises missingProperty for msg.
    return DeleteEventRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteEventRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }
}
