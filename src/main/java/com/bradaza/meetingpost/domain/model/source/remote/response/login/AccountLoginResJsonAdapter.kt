/*
 * Reads and writes AccountLoginRes as a JSON object with keys code, msg and data, handing each
 * value to an adapter obtained from Moshi. fromJson walks the object once, keeps the last value
 * seen for each known key and skips any other key. code and msg must be present and non-null or it
 * throws, while data may be missing or null. A bit mask records whether data appeared, which picks
 * between the plain constructor and a cached reflective default-argument constructor.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AccountLoginResJsonAdapter(moshi: Moshi) : JsonAdapter<AccountLoginRes>() {

    // Cached synthetic constructor used when "data" is absent from the JSON
    @Volatile
    private var constructorRef: Constructor<AccountLoginRes>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    private val nullableDataAdapter: JsonAdapter<AccountLoginRes.Data?> =
        moshi.adapter(AccountLoginRes.Data::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(AccountLoginRes)"

    override fun fromJson(reader: JsonReader): AccountLoginRes {
        var localReader:JsonReader = reader
        localReader.beginObject()
        var code: Int? = null
        var msg: String? = null
        var data: AccountLoginRes.Data? = null
        // A set bit 2 means data should take its declared default; -1 starts with every bit set.
        var mask = -1
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> code =
                    intAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("code", "code", localReader)
                1 -> msg =
                    stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("msg", "msg", localReader)
                2 -> {
                    data = nullableDataAdapter.fromJson(localReader)
                    // Clearing bit 2 (value 4) marks data as supplied: -1 and -5 gives -5, even
                    // when the JSON value was null.
                    mask = mask and -5
                }
                -1 -> {
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // -5 means data was read, so the ordinary constructor runs; otherwise mask is still -1 and
        // data gets its default.
        if (mask == -5) {
            return AccountLoginRes(
                code = code ?: throw Util.missingProperty("code", "code", localReader),
                msg = msg ?: throw Util.missingProperty("msg", "msg", localReader),
                data = data
            )
        } else {
            // Looked up once by reflection with trailing mask and marker parameters, then reused;
            // the volatile field means a racing thread can at worst repeat the lookup.
            val localConstructorRef = this.constructorRef
                ?: AccountLoginRes::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    AccountLoginRes.Data::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                code ?: throw Util.missingProperty("code", "code", localReader),
                msg ?: throw Util.missingProperty("msg", "msg", localReader),
                data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountLoginRes?) {
        if (value == null) {
            // A null top-level value is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
