/*
 * Converts between a JSON object of five integer nutrient keys and MealAiAnalysisResponse. Keys
 * may come in any order, every one is optional, and unknown keys are skipped; toJson writes them
 * in a fixed order.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MealAiAnalysisResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MealAiAnalysisResponse>() {

    /**
     * selectName returns the index of a matched name, 0 for "carbs" up to 4 for "sugars", or -1
     * for any other name, so this order must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "carbs", "fats", "proteins", "fibres", "sugars",
    )

    /**
     * One boxed Int adapter serves all five fields; its result is stored without a null check, so
     * a null from it leaves that field null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "carbs")

    override fun fromJson(reader: JsonReader): MealAiAnalysisResponse {
        var carbs: Int? = null
        var fats: Int? = null
        var proteins: Int? = null
        var fibres: Int? = null
        var sugars: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> carbs = integerAdapter.fromJson(reader)
                1 -> fats = integerAdapter.fromJson(reader)
                2 -> proteins = integerAdapter.fromJson(reader)
                3 -> fibres = integerAdapter.fromJson(reader)
                4 -> sugars = integerAdapter.fromJson(reader)
                -1 -> {
                    // Discards an unknown key together with its entire value, nested or not; a
                    // repeated known key just overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MealAiAnalysisResponse(carbs, fats, proteins, fibres, sugars)
    }

    override fun toJson(writer: JsonWriter, value_: MealAiAnalysisResponse?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("carbs")
        integerAdapter.toJson(writer, value_.carbs)
        writer.name("fats")
        integerAdapter.toJson(writer, value_.fats)
        writer.name("proteins")
        integerAdapter.toJson(writer, value_.proteins)
        writer.name("fibres")
        integerAdapter.toJson(writer, value_.fibres)
        writer.name("sugars")
        integerAdapter.toJson(writer, value_.sugars)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("MealAiAnalysisResponse")
        append(')')
    }
}
