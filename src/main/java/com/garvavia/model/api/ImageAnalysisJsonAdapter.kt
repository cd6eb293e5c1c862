/*
 * Converts an ImageAnalysis to and from a JSON object whose only key, description, must be a
 * non-null string. Reading tells an explicit null apart from a missing key and reports each with
 * its own error, and unknown keys are skipped. Writing emits the one key.
 */
package com.garvavia.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageAnalysisJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageAnalysis>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")

    /**
     * Non-null string adapter; the null check on its result is done by fromJson itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ImageAnalysis {
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A description key holding JSON null fails at once with unexpectedNull.
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, description is still null and missingProperty is thrown,
        // after the whole object has been consumed.
        return ImageAnalysis(
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageAnalysis?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ImageAnalysis").append(')')
    }
}
