/*
 * Converts AccountPermRes to and from a JSON object with Moshi. fromJson matches each key to an
 * index in options, parses the value with a delegate adapter built once at construction, and skips
 * unknown keys. mask0 records whether data was supplied. If it was, the plain constructor is used;
 * if not, a constructor found by reflection applies data's declared default, and that lookup is
 * cached in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.permission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * @nodoc
 */
public class AccountPermResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountPermRes>() {
  /**
   * selectName returns the position in this list, so 0 is code, 1 is msg and 2 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val nullableDataAdapter: JsonAdapter<AccountPermRes.Data?> =
      moshi.adapter(AccountPermRes.Data::class.java, emptySet(), "data")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; if two threads race,
   * the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<AccountPermRes>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AccountPermRes").append(')') }

  public override fun fromJson(reader: JsonReader): AccountPermRes {
    var code: Int? = null
    var msg: String? = null
    var data: AccountPermRes.Data? = null
    // All bits set means no defaulted parameter has been read yet; bit 2 stands for data, the
    // third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        }
        2 -> {
          data = nullableDataAdapter.fromJson(reader)
          // Clearing bit 2 marks data as supplied even when its JSON value is null, so an explicit
          // null replaces the default: -1 and 0xfffffffb gives 0xfffffffb.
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
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AccountPermRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountPermRes> = this.constructorRef ?:
          AccountPermRes::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, AccountPermRes.Data::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here bit 2 is still set, which tells this constructor to use data's default; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          msg ?: throw Util.missingProperty("msg", "msg", reader),
          data,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AccountPermRes?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
