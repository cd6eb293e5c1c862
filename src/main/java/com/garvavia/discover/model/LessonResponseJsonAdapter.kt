/*
 * Converts LessonResponse to and from JSON with Moshi. fromJson reads cms_entry_id and view_url,
 * skips any other key and calls the constructor directly, because neither property has a default;
 * toJson writes both keys back.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LessonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cms_entry_id",
        "view_url"
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): LessonResponse {
        var id: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1, and a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A JSON null id fails here, while an absent id fails through missingProperty
                    // after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "cms_entry_id", reader)
                    }
                }

                1 -> {
                    // url ends up null both when view_url is absent and when it is null.
                    url = urlAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return LessonResponse(
            id = id ?: throw Util.missingProperty("id", "cms_entry_id", reader),
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: LessonResponse?) {
        // Non-null input is required, so the !! below cannot fail.
        var responseValue: LessonResponse? = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("cms_entry_id")
        idAdapter.toJson(writer, responseValue!!.id)
        writer.name("view_url")
        urlAdapter.toJson(writer, responseValue.url)
        writer.endObject()
    }

    /**
     * 36 is 21 plus 14 plus 1, the exact length of the result.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LessonResponse").append(')')
    }
}
