/*
 * Reads and writes a Metadata entry as a JSON object with two string keys, key and value, and both
 * are required. Decoding matches names against the options list and ignores unknown keys. It
 * builds the entry only after the object closes, so it fails both when a value is null and when a
 * key is missing.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeasurementMessageReference_MetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeasurementMessageReference.Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "key")


    /**
     * Capacity 58 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("MeasurementMessageReference.Metadata")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MeasurementMessageReference.Metadata {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, before any later keys are read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("key", "key", reader)

                1 -> value_ = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here. With no defaults, no constructor mask is needed, and
        // a repeated key keeps its last value.
        return MeasurementMessageReference.Metadata(
            key ?: throw Util.missingProperty("key", "key", reader),
            value_ ?: throw Util.missingProperty("value__", "value", reader),)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: MeasurementMessageReference.Metadata?) {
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
}
