/*
 * Converts PersonalizedMealPlanItemResponse to and from a JSON object with the keys day and
 * recipe_slug. fromJson skips unknown keys and stores each matched value in a nullable local. It
 * builds the object only after the closing brace, so the order of keys in the input does not
 * matter. toJson writes both keys in a fixed order through one shared string adapter.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalizedMealPlanItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedMealPlanItemResponse>() {

    /**
     * Index 0 is day and index 1 is recipe_slug, and the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("day", "recipe_slug")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "day")


    override fun fromJson(reader: JsonReader): PersonalizedMealPlanItemResponse {
        var day: String? = null
        var recipeSlug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A null result, as for a JSON null,
                // throws here rather than at the missing-property check.
                0 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
                    reader)
                1 -> recipeSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recipeSlug", "recipe_slug", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalizedMealPlanItemResponse(
            day = day ?: throw Util.missingProperty("day", "day", reader),
        recipeSlug = recipeSlug ?: throw Util.missingProperty("recipeSlug", "recipe_slug", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedMealPlanItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        stringAdapter.toJson(writer, value.day)
        writer.name("recipe_slug")
        stringAdapter.toJson(writer, value.recipeSlug)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length of the result: the 21-character prefix, the 32-character
     * type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PersonalizedMealPlanItemResponse").append(')')
    }
}
