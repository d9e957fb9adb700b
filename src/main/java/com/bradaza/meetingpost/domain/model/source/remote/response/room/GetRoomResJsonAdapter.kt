/*
 * Converts the room-list JSON object to and from GetRoomRes with Moshi. fromJson reads the keys in
 * one pass and hands each value to a per-type adapter held in a field. It records in mask0 whether
 * data appeared, then builds the result either through the primary constructor or through the
 * defaults constructor cached in constructorRef. toJson writes the four fields back under the same
 * names.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.room

import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetRoomResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRoomRes>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbered branches
     * in fromJson; reordering names without renumbering would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg",
            "data", "limit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "msg")

    private val listOfDataAdapter: JsonAdapter<List<Data>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java),
            emptySet(), "data")

    /**
     * limit uses a nullable adapter, so an absent key and an explicit null both leave it null,
     * unlike code and msg.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "limit")

    @Volatile
    private var constructorRef: Constructor<GetRoomRes>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GetRoomRes").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRoomRes {
        var code: Int? = null
        var msg: String? = null
        var data: List<Data>? = null
        var limit: String? = null
        // All bits start set; a cleared bit marks a defaulted constructor parameter whose value
        // was found. Only bit 2, for the third parameter data, is ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                            reader)
                }
                2 -> {
                    data = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                    // Clears bit 2 (value 4): -1 and 0xfffffffb give 0xfffffffb. Reached only for
                    // a non-null data, since null throws above.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    limit = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Equal only when data was read, so the cast below never meets null.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetRoomRes(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
                data = data as List<Data>,
                limit = limit
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetRoomRes> = this.constructorRef ?:
                    GetRoomRes::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here mask0 still has bit 2 set, so the constructor ignores the passed null data and
            // applies GetRoomRes's own default for it.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                msg ?: throw Util.missingProperty("msg", "msg", reader),
                data,
                limit,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetRoomRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        listOfDataAdapter.toJson(writer, value_.data)
        writer.name("limit")
        nullableStringAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
