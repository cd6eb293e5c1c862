/*
 * Reads and writes PersonalizedMealPlanRequest as a JSON object with one boolean key, override.
 * fromJson ignores keys it does not know and fails if override is absent, so {} is rejected while
 * {"override":true,"x":1} yields override = true.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalizedMealPlanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedMealPlanRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("override")
    /**
     * Looked up with the primitive boolean class, and the string argument names the property
     * passed to the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
        "override")


    override fun fromJson(reader: JsonReader): PersonalizedMealPlanRequest {
        var override: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> override = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "override_", "override", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building waits until after endObject, so a missing key is reported only once the whole
        // object has been read.
        return PersonalizedMealPlanRequest(
            override = override ?: throw Util.missingProperty("override_", "override", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedMealPlanRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("override")
        booleanAdapter.toJson(writer, value.override)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact length of the result: 21 characters of prefix, 27 of type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PersonalizedMealPlanRequest").append(')')
    }
}
