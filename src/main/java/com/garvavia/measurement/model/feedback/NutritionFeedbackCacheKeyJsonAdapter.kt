/*
 * Reads and writes NutritionFeedbackCacheKey as a JSON object holding a single nutritionValues
 * array. The set itself is handled by a Moshi adapter built for Set<NutritionValue>, which relies
 * on the adapter Moshi resolves for NutritionValue. This class only frames the object, rejects
 * null or absent values and skips unknown names.
 */
package com.garvavia.measurement.model.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NutritionFeedbackCacheKeyJsonAdapter(moshi: Moshi) :
    JsonAdapter<NutritionFeedbackCacheKey>() {
    val options: JsonReader.Options = JsonReader.Options.of("nutritionValues")

    /**
     * Types.newParameterizedType keeps the element type that a plain Set class token would erase,
     * so the elements decode as NutritionValue.
     */
    val nutritionValuesAdapter: JsonAdapter<Set<NutritionValue>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, NutritionValue::class.java),
            emptySet(),
            "nutritionValues")

    override fun fromJson(reader: JsonReader): NutritionFeedbackCacheKey {
        var nutritionValues: Set<NutritionValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nutritionValues = nutritionValuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nutritionValues",
                    "nutritionValues",
                    reader)

                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object reaches this point with nutritionValues still null and fails with
        // missingProperty, while an empty array is accepted and gives an empty set.
        return NutritionFeedbackCacheKey(nutritionValues
            ?: throw Util.missingProperty("nutritionValues", "nutritionValues", reader))
    }

    override fun toJson(writer: JsonWriter, value: NutritionFeedbackCacheKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nutritionValues")
        nutritionValuesAdapter.toJson(writer, value.nutritionValues)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the text appended.
     */
    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(NutritionFeedbackCacheKey)") }
}
