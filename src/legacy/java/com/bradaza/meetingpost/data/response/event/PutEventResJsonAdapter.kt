/*
 * Converts between JSON objects and PutEventRes with Moshi. fromJson reads "code" and "msg", skips
 * any other key and throws if either is null or absent. toJson writes both keys back in that
 * order.
 */
package com.bradaza.meetingpost.data.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutEventResJsonAdapter(moshi: Moshi) : JsonAdapter<PutEventRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "PutEventRes" and 1 for ")".
     */
    override fun toString() = buildString(33) {
        append("GeneratedJsonAdapter(").append("PutEventRes").append(')')
    }

    /**
     * Branch numbers follow the options order: 0 is "code" and 1 is "msg". An explicit JSON null
     * for either throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): PutEventRes {
        var code: Int? = null
        var msg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                -1 -> {  // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required, so {"code":0} alone fails with missingProperty for "msg".
        return PutEventRes(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutEventRes?) {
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
