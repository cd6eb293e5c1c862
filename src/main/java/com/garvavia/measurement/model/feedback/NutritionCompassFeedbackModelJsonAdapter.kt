/*
 * Converts NutritionCompassFeedbackModel to and from a JSON object with Moshi, using a delegate
 * adapter for each of its two fields. fromJson walks the object's names, matches each one against
 * options by position and fills local nullable holders. It builds the model only once both holders
 * are set. toJson writes both fields in a fixed order.
 */
package com.garvavia.measurement.model.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NutritionCompassFeedbackModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<NutritionCompassFeedbackModel>() {
    /**
     * The order of names here sets the indexes that selectName returns: 0 is nutritionValue and 1
     * is descriptionListItemIndex; any other name gives -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("nutritionValue",
        "descriptionListItemIndex")

    val nutritionValueAdapter: JsonAdapter<NutritionValue> =
        moshi.adapter(NutritionValue::class.java, emptySet(), "nutritionValue")

    val descriptionListItemIndexAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "descriptionListItemIndex")

    override fun fromJson(reader: JsonReader): NutritionCompassFeedbackModel {
        var nutritionValue: NutritionValue? = null
        var descriptionListItemIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A field whose value is JSON null fails here with unexpectedNull. A field that is
                // absent fails later, after the loop, with missingProperty.
                0 -> nutritionValue = nutritionValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nutritionValue",
                    "nutritionValue",
                    reader)
                1 -> descriptionListItemIndex = descriptionListItemIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionListItemIndex",
                    "descriptionListItemIndex",
                    reader)

                -1 -> {
                    // An unknown name is skipped together with its value, so extra fields in the
                    // input are ignored.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each match overwrites the holder.
        return NutritionCompassFeedbackModel(nutritionValue
            ?: throw Util.missingProperty("nutritionValue", "nutritionValue", reader),
            descriptionListItemIndex
                ?: throw Util.missingProperty("descriptionListItemIndex",
                "descriptionListItemIndex",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: NutritionCompassFeedbackModel?) {
        if (value == null) {
            // Null is refused; a caller that needs nullable output wraps this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nutritionValue")
        nutritionValueAdapter.toJson(writer, value.nutritionValue)
        writer.name("descriptionListItemIndex")
        descriptionListItemIndexAdapter.toJson(writer, value.descriptionListItemIndex)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the text appended, so the builder never grows.
     */
    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(NutritionCompassFeedbackModel)") }
}
