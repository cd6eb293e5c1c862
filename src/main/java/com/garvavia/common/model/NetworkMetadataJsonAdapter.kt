/*
 * Reads and writes NetworkMetadata as a JSON object with string fields key and value, both
 * required and non-null. One shared String adapter serves both fields. fromJson fills locals while
 * it scans names, then builds the object once endObject has consumed the whole object.
 */
package com.garvavia.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NetworkMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkMetadata>() {
    /**
     * Order matters here: selectName returns 0 for key, 1 for value and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    @Suppress("NullableProblems")
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("NetworkMetadata").append(')') }

    public override fun fromJson(reader: JsonReader): NetworkMetadata {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected immediately, and a repeated name keeps the last value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                        "key", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"key":"a"} reaches this point with value_ still null and fails as a
        // missing property.
        return NetworkMetadata(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: NetworkMetadata?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output field order is fixed: key, then value.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, `value_`.key)
        writer.name("value")
        stringAdapter.toJson(writer, `value_`.value)
        writer.endObject()
    }
}
