/*
 * Converts PatientHintsResponse to and from a JSON object with the keys kind and hint. fromJson
 * reads the keys in any order into nullable locals, delegating each value to an adapter fetched
 * from Moshi when the adapter is constructed. It then builds the response, failing if either key
 * is missing or null. toJson writes kind first and hint second.
 */
package com.garvavia.patientHints.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PatientHintsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PatientHintsResponse>() {
    /**
     * The order of the names sets the indexes that selectName returns: 0 for kind and 1 for hint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "hint")

    private val kindAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "kind",
        )

    private val hintAdapter: JsonAdapter<PatientHintsResponse.Hint> =
        moshi.adapter(
            PatientHintsResponse.Hint::class.java,
            emptySet(),
            "hint",
        )

    override fun fromJson(reader: JsonReader): PatientHintsResponse {
        var kind: String? = null
        var hint: PatientHintsResponse.Hint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for kind fails immediately with unexpectedNull. A duplicate kind key
                // overwrites the earlier value.
                0 -> {
                    kind =
                        kindAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "kind", "kind", reader,
                            )
                }

                // The nested hint object is read by the adapter for PatientHintsResponse.Hint, so
                // the same null and duplicate rules apply to it.
                1 -> {
                    hint =
                        hintAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hint", "hint", reader,
                            )
                }

                -1 -> {
                    // For an unrecognised key, selectName leaves the name unread, so the name and
                    // then its value must both be skipped to move to the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only after the whole object has been read can absence be known. A key that never
        // appeared throws missingProperty here and produces no partial response.
        return PatientHintsResponse(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            hint = hint ?: throw Util.missingProperty("hint", "hint", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PatientHintsResponse?) {
        // A null response value is rejected; callers needing nulls must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " + "values.",
            )
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("hint")
        hintAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(PatientHintsResponse)") }
}
