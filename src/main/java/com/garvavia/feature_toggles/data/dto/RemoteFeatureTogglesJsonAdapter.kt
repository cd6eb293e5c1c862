/*
 * Reads and writes RemoteFeatureToggles as a JSON object whose toggle list sits under the key
 * enabled. Each list element goes through the adapter Moshi supplies for EnabledToggles, and other
 * keys are skipped.
 */
package com.garvavia.feature_toggles.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteFeatureTogglesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteFeatureToggles>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    /**
     * Resolved once when the adapter is built and reused by both fromJson and toJson.
     */
    private val listAdapter: JsonAdapter<List<EnabledToggles>> =
        moshi.adapter<List<EnabledToggles>>(Types.newParameterizedType(MutableList::class.java,
            EnabledToggles::class.java), emptySet(), "enabledToggles")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(RemoteFeatureToggles)") }

    override fun fromJson(reader: JsonReader): RemoteFeatureToggles {
        var enabledToggles: List<EnabledToggles>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here is an error, so the resulting list is never null; the error
                // names both the Kotlin property and the JSON key.
                0 -> enabledToggles =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledToggles", "enabled", reader)
            }
        }
        reader.endObject()
        // An object without the enabled key fails here, after the whole object has been consumed.
        return RemoteFeatureToggles(enabledToggles = enabledToggles ?:
            throw Util.missingProperty("enabledToggles", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteFeatureToggles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        listAdapter.toJson(writer, value_.enabledToggles)
        writer.endObject()
    }
}
