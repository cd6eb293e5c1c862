/*
 * Converts a DigaOnboardingRequest to and from a flat JSON object with four optional string keys.
 * fromJson reads the keys in any order into locals and builds the object once the closing brace is
 * reached. toJson writes every key in a fixed order. None of the keys is required, so a missing
 * key and an explicit null both end up as null.
 */
package com.garvavia.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DigaOnboardingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DigaOnboardingRequest>() {
    /**
     * The order of these names gives the indexes matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("weightInitial", "weightGoal", "gender", "mobilePhoneNumber")

    /**
     * All four fields are nullable strings, so one adapter is shared by all of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "weightInitial")

    override fun fromJson(reader: JsonReader): DigaOnboardingRequest {
        var weightInitial: String? = null
        var weightGoal: String? = null
        var gender: String? = null
        var mobilePhoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    weightInitial = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    weightGoal = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    mobilePhoneNumber = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null, which is passed straight through;
        // for example, {"gender":"f"} yields three null fields.
        return DigaOnboardingRequest(
            weightInitial = weightInitial,
            weightGoal = weightGoal,
            gender = gender,
            mobilePhoneNumber = mobilePhoneNumber,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DigaOnboardingRequest?,
    ) {
        // Null is refused here; callers that need to write null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are written in the declared order, whatever their values.
        writer.beginObject()
        writer.name("weightInitial")
        nullableStringAdapter.toJson(writer, value_.weightInitial)
        writer.name("weightGoal")
        nullableStringAdapter.toJson(writer, value_.weightGoal)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("mobilePhoneNumber")
        nullableStringAdapter.toJson(writer, value_.mobilePhoneNumber)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DigaOnboardingRequest").append(')')
    }
}
