/*
 * Decodes a JSON object into BannerResponse by key and writes it back under the same two keys.
 * Each value is handed to an adapter that moshi supplies for its type.
 */
package com.garvavia.banner.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.EventType

/**
 * The adapter of [BannerResponse] in the form Moshi's code generation gives it. Both fields are
 * nullable: a missing or null value stays null; an action type the app does not know fails decoding.
 */
class BannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerResponse>() {

    /**
     * selectName returns these indices, 0 for action_type and 1 for action_metadata, and
     * fromJson's when matches on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action_type",
        "action_metadata",
    )

    private val nullableEventTypeAdapter: JsonAdapter<EventType?> =
        moshi.adapter(EventType::class.java, emptySet(), "bannerType")

    /**
     * Values in the untyped map come back as Moshi's default types, such as Double for numbers.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "metadata",
        )

    override fun fromJson(reader: JsonReader): BannerResponse {
        var bannerType: EventType? = null
        var metadata: Map<String, Any>? = null
        reader.beginObject()
        // A key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bannerType = nullableEventTypeAdapter.fromJson(reader)
                1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerResponse(bannerType = bannerType, metadata = metadata)
    }

    override fun toJson(writer: JsonWriter, value_: BannerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null field is written as null or dropped depends on the writer's
        // serializeNulls setting.
        writer.name("action_type")
        nullableEventTypeAdapter.toJson(writer, value_.bannerType)
        writer.name("action_metadata")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerResponse)"
}
