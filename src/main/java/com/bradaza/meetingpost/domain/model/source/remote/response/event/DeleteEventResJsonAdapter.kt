/*
 * Converts DeleteEventRes to and from a JSON object whose two keys, code and msg, are both
 * required, using Moshi delegate adapters for Int and String. fromJson reads keys in any order
 * into local nullable slots and skips unknown keys. It builds the result once the object closes.
 * toJson writes code and then msg.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// CodeGen: com.bradaza.meetingpost.domain.model.source.remote.response.event.DeleteEventRes
class DeleteEventResJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteEventRes>() {
    /**
     * Index 0 is "code" and 1 is "msg", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "msg")

    /**
     * Capacity 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "DeleteEventRes" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DeleteEventRes").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteEventRes {
        reader.beginObject()
        var code: Int? = null
        var msg: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, unlike a missing key, which is reported only after
                // endObject.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":0} throws missingProperty for msg, while {"msg":"ok","code":0}
        // succeeds because key order does not matter.
        return DeleteEventRes(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteEventRes?) {
        // This adapter cannot write null; wrap it with nullSafe() instead.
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
