/*
 * Converts one room object from the room-list JSON to and from GetRoomRes.Data with Moshi.
 * fromJson reads each key once, matching it by index against options and storing it in a local.
 * Four values are required and the rest may be null. mask0 records whether is_share appeared,
 * which picks between the primary constructor and the cached defaults constructor. toJson writes
 * every property back under its JSON name. Snake_case keys map to camelCase properties, and the
 * key template maps to templateName.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.room

import com.bradaza.meetingpost.domain.model.source.remote.response.room.GetRoomRes.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetRoomRes_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * The 24 names here are the JSON keys, and their positions are the branch numbers in fromJson.
     * Adding a key means appending it here, adding a branch, and updating both constructor paths
     * and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
            "resourceEmail", "name", "buildingId", "floor", "capacity", "template", "logo",
            "is_share", "is_play_no_event", "play_no_event_setting", "facility", "features",
            "button", "show_exp", "playback_id", "refresh_id", "domain", "created_at", "updated_at",
            "delete_items", "deleted_at", "is_quick")

    /**
     * One Int adapter serves both required keys, id and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "resourceEmail")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "buildingId")

    /**
     * javaObjectType asks for the boxed Integer adapter, which can return null, so optional
     * numbers such as capacity need no null check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "capacity")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GetRoomRes.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var id: Int? = null
        var type: Int? = null
        var resourceEmail: String? = null
        var name: String? = null
        var buildingId: String? = null
        var floor: String? = null
        var capacity: Int? = null
        var template: String? = null
        var logo: String? = null
        var is_share: Int? = null
        var is_play_no_event: Int? = null
        var play_no_event_setting: String? = null
        var facility: String? = null
        var features: String? = null
        var button: Int? = null
        var show_exp: Int? = null
        var playback_id: String? = null
        var refresh_id: Int? = null
        var domain: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var delete_items: Int? = null
        var deleted_at: String? = null
        var is_quick: Int? = null
        // All bits start set. Only bit 9 is ever cleared, and it stands for is_share, the tenth
        // constructor parameter, counting from zero.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id, type, resourceEmail or name raises an error naming the key.
                // If one of them is missing entirely, missingProperty reports it after the loop. A
                // repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> resourceEmail = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resourceEmail", "resourceEmail", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // Optional keys are not tracked in mask0, so an absent key and an explicit null
                // both leave the local at null.
                4 -> buildingId = nullableStringAdapter.fromJson(reader)
                5 -> floor = nullableStringAdapter.fromJson(reader)
                6 -> capacity = nullableIntAdapter.fromJson(reader)
                // The JSON key template fills the local template, which is passed as templateName.
                7 -> template = nullableStringAdapter.fromJson(reader)
                8 -> logo = nullableStringAdapter.fromJson(reader)
                9 -> {
                    is_share = nullableIntAdapter.fromJson(reader)
                    // Clears bit 9 (value 512): -1 and 0xfffffdff give 0xfffffdff. An explicit
                    // null still clears it, so "is_share": null yields a null isShare rather than
                    // the class's default.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> is_play_no_event = nullableIntAdapter.fromJson(reader)
                11 -> play_no_event_setting = nullableStringAdapter.fromJson(reader)
                12 -> facility = nullableStringAdapter.fromJson(reader)
                13 -> features = nullableStringAdapter.fromJson(reader)
                14 -> button = nullableIntAdapter.fromJson(reader)
                15 -> show_exp = nullableIntAdapter.fromJson(reader)
                16 -> playback_id = nullableStringAdapter.fromJson(reader)
                17 -> refresh_id = nullableIntAdapter.fromJson(reader)
                18 -> domain = nullableStringAdapter.fromJson(reader)
                19 -> created_at = nullableStringAdapter.fromJson(reader)
                20 -> updated_at = nullableStringAdapter.fromJson(reader)
                21 -> delete_items = nullableIntAdapter.fromJson(reader)
                22 -> deleted_at = nullableStringAdapter.fromJson(reader)
                23 -> is_quick = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Equal only when is_share was present in the JSON.
        if (mask0 == 0xfffffdff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Data(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                resourceEmail = resourceEmail ?: throw Util.missingProperty("resourceEmail",
                        "resourceEmail", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                buildingId = buildingId,
                floor = floor,
                capacity = capacity,
                templateName = template,
                logo = logo,
                isShare = is_share,
                isPlayNoEvent = is_play_no_event,
                playNoEventSetting = play_no_event_setting,
                facility = facility,
                features = features,
                button = button,
                showExp = show_exp,
                playbackId = playback_id,
                refreshId = refresh_id,
                domain = domain,
                createdAt = created_at,
                updatedAt = updated_at,
                deleteItems = delete_items,
                deletedAt = deleted_at,
                isQuick = is_quick
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Data> = this.constructorRef ?:
                    Data::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The lookup lists Data's 24 parameter types in declaration order, then
                        // the Int mask and the marker. id and type are primitive int, and the
                        // nullable Ints are boxed. Any mismatch with Data's actual constructor
                        // makes getDeclaredConstructor throw NoSuchMethodException.
                        this.constructorRef = it }
            // Arguments must follow the same order as the lookup. With bit 9 still set in mask0,
            // the constructor ignores the null passed for is_share and uses Data's own default for
            // isShare.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                resourceEmail ?: throw Util.missingProperty("resourceEmail", "resourceEmail",
                        reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                buildingId,
                floor,
                capacity,
                template,
                logo,
                is_share,
                is_play_no_event,
                play_no_event_setting,
                facility,
                features,
                button,
                show_exp,
                playback_id,
                refresh_id,
                domain,
                created_at,
                updated_at,
                delete_items,
                deleted_at,
                is_quick,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            // Null values are refused here rather than written; to write a null Data, wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, using the JSON names. templateName is
        // written back as template, so output from this method uses the names fromJson reads.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("resourceEmail")
        stringAdapter.toJson(writer, value_.resourceEmail)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("buildingId")
        nullableStringAdapter.toJson(writer, value_.buildingId)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value_.floor)
        writer.name("capacity")
        nullableIntAdapter.toJson(writer, value_.capacity)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value_.templateName)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("is_share")
        nullableIntAdapter.toJson(writer, value_.isShare)
        writer.name("is_play_no_event")
        nullableIntAdapter.toJson(writer, value_.isPlayNoEvent)
        writer.name("play_no_event_setting")
        nullableStringAdapter.toJson(writer, value_.playNoEventSetting)
        writer.name("facility")
        nullableStringAdapter.toJson(writer, value_.facility)
        writer.name("features")
        nullableStringAdapter.toJson(writer, value_.features)
        writer.name("button")
        nullableIntAdapter.toJson(writer, value_.button)
        writer.name("show_exp")
        nullableIntAdapter.toJson(writer, value_.showExp)
        writer.name("playback_id")
        nullableStringAdapter.toJson(writer, value_.playbackId)
        writer.name("refresh_id")
        nullableIntAdapter.toJson(writer, value_.refreshId)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("delete_items")
        nullableIntAdapter.toJson(writer, value_.deleteItems)
        writer.name("deleted_at")
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.name("is_quick")
        nullableIntAdapter.toJson(writer, value_.isQuick)
        writer.endObject()
    }
}
