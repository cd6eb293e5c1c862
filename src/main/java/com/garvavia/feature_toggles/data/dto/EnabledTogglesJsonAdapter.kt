/*
 * Reads and writes EnabledToggles as a JSON object whose only recognised key is name. fromJson
 * collects that value while scanning keys, skips any other key, and builds the object only after
 * the closing brace. toJson writes the single field back.
 */
package com.garvavia.feature_toggles.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnabledTogglesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EnabledToggles>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(EnabledToggles)") }

    override fun fromJson(reader: JsonReader): EnabledToggles {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there, so
            // any extra keys are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once, while an absent key fails only after
                // endObject, so name is never null in the result.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return EnabledToggles(name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EnabledToggles?) {
        // Refuses a null top-level value; wrapping the adapter with nullSafe() writes it as JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
