/*
 * Converts a MeasurementMetadata to and from a JSON object with two required string keys, key and
 * value. fromJson collects both keys in any order, throwing on an explicit null, and checks after
 * the object closes that neither key is missing. toJson writes key and then value. Unknown keys
 * are ignored on input.
 */
package com.garvavia.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeasurementMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeasurementMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * One non-null string adapter is used for both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): MeasurementMetadata {
        var key: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    // The local is named value_, and its errors use the property label "value__"
                    // along with the JSON key "value".
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required fields are checked in order, so when both are missing the error names key.
        return MeasurementMetadata(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MeasurementMetadata?,
    ) {
        // Null input is rejected; use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MeasurementMetadata")
            .append(')')
    }
}
