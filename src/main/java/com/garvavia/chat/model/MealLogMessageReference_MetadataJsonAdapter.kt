/*
 * Converts between a JSON object and MealLogMessageReference.Metadata, requiring both key and
 * value as non-null strings; unknown names are skipped, and toJson writes key and then value.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MealLogMessageReference_MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<MealLogMessageReference.Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")
    /**
     * The adapter is typed as a non-null String, so a null result from a read is turned into a
     * Util.unexpectedNull failure where it is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): MealLogMessageReference.Metadata {
        var key: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key or value name overwrites the earlier read, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A name that was never seen leaves its local variable null and fails with
        // Util.missingProperty, which is separate from the explicit-null failure inside the loop;
        // the error labels the value property as value__.
        return MealLogMessageReference.Metadata(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MealLogMessageReference.Metadata?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * The capacity of 54 is 21 + 32 + 1 characters.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("MealLogMessageReference.Metadata").append(')')
    }
}
