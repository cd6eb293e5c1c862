/*
 * Reads and writes Body with Moshi's streaming API. fromJson walks the object's keys, hands the
 * "text" value to a shared String adapter and skips any other key; missing or null text fails.
 * toJson writes one "text" field.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Body>() {
    /**
     * Pre-encoded key list, so selectName returns 0 for "text" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Body {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "text" key overwrites the earlier value; an explicit JSON null throws
                // rather than building a Body.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Body(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Body?,
    ) {
        // Null Body values are rejected; callers wanting null output must wrap the adapter.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Body)"
}
