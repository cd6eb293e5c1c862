/*
 * Reads and writes TermsAndConditionsResponse as a JSON object, using one long and one string
 * delegate from Moshi. fromJson collects keys into locals. It rejects a null id, version or url at
 * once, and a missing one after the object ends. title and body start at their defaults and keep
 * them when absent or null, so the primary constructor is always enough.
 */
package com.garvavia.tac.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsAndConditionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsAndConditionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "url", "title", "body")

    /**
     * The !! cannot fail, since Long::class always has a primitive counterpart.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "version")

    override fun fromJson(reader: JsonReader): TermsAndConditionsResponse {
        var id: Long? = null
        var version: String? = null
        var url: String? = null
        var title = ""
        var body = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key is skipped with its value; a repeated key overwrites, so the last one
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                // A JSON null keeps the current value instead of failing, so title stays "" unless
                // an earlier duplicate key set it.
                3 -> title = stringAdapter.fromJson(reader) ?: title
                4 -> body = stringAdapter.fromJson(reader) ?: body
            }
        }
        reader.endObject()
        return TermsAndConditionsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            title = title,
            body = body
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermsAndConditionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all five keys, including an empty title or body.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        this.stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    /**
     * Capacity 48 is the length of GeneratedJsonAdapter(TermsAndConditionsResponse): 21 + 26 + 1.
     */
    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("TermsAndConditionsResponse").append(')')
    }
}
