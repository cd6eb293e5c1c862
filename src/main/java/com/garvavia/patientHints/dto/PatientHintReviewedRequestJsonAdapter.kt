/*
 * Converts PatientHintReviewedRequest to and from a JSON object with the keys kind and
 * reviewedHint. Reading matches each key against a prebuilt options table and hands its value to a
 * Moshi adapter obtained once in the constructor. The data class is built only after the object
 * closes, so both keys must appear with non-null values. Writing emits both keys in a fixed order.
 */
package com.garvavia.patientHints.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PatientHintReviewedRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatientHintReviewedRequest>() {
    /**
     * The order of names here fixes the when branches in fromJson: index 0 is kind and index 1 is
     * reviewedHint.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("kind", "reviewedHint")

    private val kindAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "kind")

    private val reviewedHintAdapter: JsonAdapter<PatientHintReviewedRequest.ReviewedHint> =
        moshi.adapter(
            PatientHintReviewedRequest.ReviewedHint::class.java,
            emptySet(),
            "reviewedHint"
        )

    override fun fromJson(reader: JsonReader): PatientHintReviewedRequest {
        var kind: String? = null
        var reviewedHint: PatientHintReviewedRequest.ReviewedHint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    kind = kindAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("kind", "kind", reader)
                }

                1 -> {
                    reviewedHint = reviewedHintAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reviewedHint", "reviewedHint", reader)
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value are both skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key can only be detected here, after endObject, and throws missingProperty. An
        // explicit JSON null was already rejected inside the loop by unexpectedNull.
        return PatientHintReviewedRequest(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            reviewedHint = reviewedHint
                ?: throw Util.missingProperty("reviewedHint", "reviewedHint", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PatientHintReviewedRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("reviewedHint")
        reviewedHintAdapter.toJson(writer, value_.reviewedHint)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(PatientHintReviewedRequest)") }
}
