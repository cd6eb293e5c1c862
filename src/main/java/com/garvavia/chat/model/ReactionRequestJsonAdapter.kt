/*
 * Converts ReactionRequest to and from a single-key JSON object. Because reaction has no default
 * and is non-nullable, parsing needs no bitmask or reflected constructor; it fails instead when
 * the value is missing or null.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ReactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reaction")

    private val reactionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "reaction")

    /**
     * Unknown keys are skipped, and a repeated "reaction" key leaves the last value.
     */
    override fun fromJson(reader: JsonReader): ReactionRequest? {
        var reaction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value fails here with unexpectedNull, which is a different
                // error from the missingProperty thrown below when the key never appears.
                0 -> reaction = reactionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("reaction", "reaction", reader)
            }
        }
        reader.endObject()
        return ReactionRequest(
            reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction")
        reactionAdapter.toJson(writer, value_.reaction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReactionRequest)"
}
