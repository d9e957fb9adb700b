/*
 * Converts GetFeatureRes to and from JSON with Moshi. fromJson matches each field name to an index
 * in options and hands the value to an adapter for its type. It records in mask0 whether data
 * arrived. It then builds the object directly, or, when data was absent, through a reflective
 * constructor cached in constructorRef. toJson writes the three fields in a fixed order.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier", "PrivatePropertyName", "unused")
class GetFeatureResJsonAdapter(moshi: Moshi) : JsonAdapter<GetFeatureRes>() {
  /**
   * selectName returns 0, 1 or 2 for these names in this order, matching the branches of the when
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val listOfDataAdapter: JsonAdapter<List<GetFeatureRes.Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetFeatureRes.Data::class.java),
      emptySet(), "data")

  /**
   * Volatile so a constructor found on one thread is seen by others; if two threads race, the
   * lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<GetFeatureRes>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GetFeatureRes").append(')') }

  override fun fromJson(reader: JsonReader): GetFeatureRes {
    var code: Int? = null
    var msg: String? = null
    var data: List<GetFeatureRes.Data>? = null
    // Starts with all bits set. Bit 2 stands for the data parameter and is cleared once data is
    // read, so a set bit means its default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          msg = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("msg", "msg", reader)
        }
        2 -> {
          data = listOfDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
          // For example, -1 and 0xfffffffb gives 0xfffffffb, which is -5, marking data as
          // supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when data was read. Then code and msg must also be present, or missingProperty
    // throws.
    if (mask0 == 0xfffffffb.toInt()) {
      return GetFeatureRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        data = data as List<GetFeatureRes.Data>
      )
    }
    // Reached when data was absent. The default-arguments constructor receives the mask with bit 2
    // still set plus a marker, so data becomes emptyList(). The constructor is looked up once,
    // then reused.
    val localConstructor: Constructor<GetFeatureRes> = this.constructorRef ?:
        GetFeatureRes::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
        List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        msg ?: throw Util.missingProperty("msg", "msg", reader),
        data,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFeatureRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("data")
    listOfDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
