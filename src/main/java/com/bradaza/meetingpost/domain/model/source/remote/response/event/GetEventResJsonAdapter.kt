/*
 * Converts `GetEventRes` to and from JSON through Moshi. `fromJson` walks the object's keys and
 * fills one nullable local per property through the int, string and list adapters, then builds the
 * result. A bit mask records whether "data" was read. If it was, the primary constructor is called
 * directly; if not, a defaults constructor found by reflection and cached applies the empty-list
 * default. `toJson` writes the four properties in a fixed order.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetEventResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetEventRes>() {
  /**
   * The key order fixes what `selectName` returns: 0 code, 1 msg, 2 latest_date, 3 data, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "latest_date",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val listOfDataAdapter: JsonAdapter<List<GetEventRes.Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetEventRes.Data::class.java),
      emptySet(), "data")

  /**
   * Filled on first need and then reused, so the reflective lookup normally runs once.
   */
  @Volatile
  private var constructorRef: Constructor<GetEventRes>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GetEventRes").append(')') }

  override fun fromJson(reader: JsonReader): GetEventRes {
    var code: Int? = null
    var msg: String? = null
    var latestDate: String? = null
    var data: List<GetEventRes.Data>? = null
    // Each set bit marks a parameter still missing. Clearing bit 3 (`0xfffffff7`) records that the
    // `data` parameter arrived.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any of the four keys throws `unexpectedNull` instead of being
      // kept.
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        2 -> latestDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestDate",
            "latest_date", reader)
        3 -> {
          data = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only after "data" was read, so `data!!` cannot fail. A missing code, msg or
    // latest_date throws `missingProperty` in both branches.
    if (mask0 == 0xfffffff7.toInt()) {
      return GetEventRes(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
          latestDate = latestDate ?: throw Util.missingProperty("latestDate", "latest_date", reader),
          data = data!!
      )
    } else {
      // The parameter types are the four properties, an int mask and the marker type, which is the
      // shape of Kotlin's synthetic defaults constructor.
      val localConstructor: Constructor<GetEventRes> = this.constructorRef ?:
          GetEventRes::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // `data` is null here, and bit 3 still set in `mask0` makes the constructor substitute
      // `emptyList()`. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          msg ?: throw Util.missingProperty("msg", "msg", reader),
          latestDate ?: throw Util.missingProperty("latestDate", "latest_date", reader),
          data,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; `nullSafe()` must wrap this adapter for that case. The keys written match
   * those `fromJson` reads.
   */
  override fun toJson(writer: JsonWriter, value_: GetEventRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("latest_date")
    stringAdapter.toJson(writer, value_.latestDate)
    writer.name("data")
    listOfDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
