/*
 * Reads and writes UpdateTaskCompletionRequest JSON through String and Int delegate adapters taken
 * from Moshi at construction. Both fields are required and have no defaults, so fromJson needs no
 * mask or reflected constructor. It collects values by selectName index, then calls the
 * constructor directly. toJson writes referenceDate and then completion.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTaskCompletionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTaskCompletionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("referenceDate",
        "completion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "referenceDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "completion")

    override fun fromJson(reader: JsonReader): UpdateTaskCompletionRequest {
        var referenceDate: String? = null
        var completion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is referenceDate and 1 is completion, following options. Unmatched names are
            // skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referenceDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("referenceDate", "referenceDate", reader)
                }
                1 -> {
                    // An explicit null in either field throws unexpectedNull right away, so a
                    // local that is still null after the loop means that name never appeared.
                    completion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completion",
                        "completion", reader)
                }
            }
        }
        reader.endObject()
        // If either field is absent, missingProperty throws. Repeated names are not rejected, and
        // the last value read wins.
        return UpdateTaskCompletionRequest(
            referenceDate = referenceDate ?: throw Util.missingProperty("referenceDate",
                "referenceDate", reader),
            completion = completion ?: throw Util.missingProperty("completion", "completion",
                reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateTaskCompletionRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceDate")
        stringAdapter.toJson(writer, value_.referenceDate)
        writer.name("completion")
        intAdapter.toJson(writer, value_.completion)
        writer.endObject()
    }

    /**
     * 49 is the exact length: prefix 21, class name 27, closing parenthesis 1.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
                .append("UpdateTaskCompletionRequest")
                .append(')')
        }
}
