/*
 * Converts PutEventReq to and from JSON through Moshi's streaming reader and writer, covering the
 * keys datetime, operate and json. Values go to String, Int and EventJson adapters fetched from
 * the Moshi instance once, at construction. Reading accepts the keys in any order and builds the
 * object only after the JSON object closes. Writing emits the three keys in a fixed order.
 */
package com.bradaza.meetingpost.domain.model.source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutEventReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutEventReq>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is datetime, 1 is operate
     * and 2 is json.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "operate", "json")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "datetime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "operate")
    private val eventJsonAdapter: JsonAdapter<PutEventReq.EventJson> = moshi.adapter<PutEventReq.EventJson>(PutEventReq.EventJson::class.java, emptySet(), "json")
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("PutEventReq").append(')')
        }

    /**
     * Collects fields into nullable locals as keys arrive; a repeated key overwrites the earlier
     * value, and an explicit JSON null throws at once.
     */
    public override fun fromJson(reader: JsonReader): PutEventReq {
        var datetime: String? = null
        var operate: Int? = null
        var json: PutEventReq.EventJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> datetime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("datetime", "datetime", reader)

                1 -> operate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operate", "operate", reader)

                2 -> json = this.eventJsonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("json", "json", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its whole value, including nested objects, are skipped so
                    // that extra fields don't fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input throws a missing-property error that names it; for example,
        // input without operate fails here.
        return PutEventReq(
            datetime = datetime ?: throw Util.missingProperty("datetime", "datetime", reader),
            operate = operate ?: throw Util.missingProperty("operate", "operate", reader),
            json = json ?: throw Util.missingProperty("json", "json", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutEventReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.datetime)
        writer.name("operate")
        intAdapter.toJson(writer, value_.operate)
        writer.name("json")
        this.eventJsonAdapter.toJson(writer, value_.json)
        writer.endObject()
    }
}
