/*
 * Reads a JSON object into AppVersionResponse and writes it back under the same two names. Reading
 * matches each name against a fixed option list, skips unknown names, and rejects explicit nulls.
 * After the object ends it rejects any field that never appeared. Writing refuses a null value and
 * always emits both names in order.
 */
package com.garvavia.forceUpdate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi's code generation makes for AppVersionResponse (the tree lacked it): both keys
 * are required and non-null; "property" is read into version.
 */
class AppVersionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppVersionResponse>() {
    /**
     * The order sets the indexes selectName returns: 0 is "key" and 1 is "property".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "property")
    /**
     * A single String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "key")

    /**
     * 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(AppVersionResponse)") }

    override fun fromJson(reader: JsonReader): AppVersionResponse {
        var key: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option's index, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned at the next name.
                    reader.skipValue()
                }
                // An explicit JSON null throws here, naming both the property and the JSON name.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "property", reader)
            }
        }
        // For example, {"key":"a"} reaches the end with version still null, so missingProperty is
        // thrown for "version"/"property".
        reader.endObject()
        return AppVersionResponse(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            version = version ?: throw Util.missingProperty("version", "property", reader),
        )
    }

    /**
     * Writing a nullable value needs this adapter wrapped by nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppVersionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("property")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
