/*
 * Converts Header to and from JSON. fromJson scans the object, decodes only "text" through the
 * String adapter and skips all other keys, throwing if text is null or never seen. toJson emits an
 * object holding just that field.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Header>() {
    /**
     * Index 0 of this list is "text"; any key not in it yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Header {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "text" appears twice, the last value wins; a JSON null stops parsing with an
                // error.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Without skipName the unread name would stay at the reader's head and break
                    // the next step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Header(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Header?,
    ) {
        // Writing null throws here; nullSafe() is the wrapper that allows it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Header)"
}
