/*
 * Reads and writes PersonalizedMealPlansResponse as a JSON object with the keys meal_plans, next
 * and recipes. meal_plans and recipes must be present and non-null, and each is parsed by a list
 * adapter for its element type. next may be absent or null, and in either case it stays null. Keys
 * may arrive in any order, and unknown keys are skipped.
 */
package com.garvavia.mealPlans.model

import com.garvavia.recipe.model.response.RecipeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersonalizedMealPlansResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedMealPlansResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "meal_plans", "next", "recipes")
    private val mealPlansAdapter: JsonAdapter<List<PersonalizedMealPlanResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PersonalizedMealPlanResponse::class.java), emptySet(), "mealPlans")
    /**
     * Declared as String? so that the adapter's null result for next is kept instead of rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "next")
    private val recipesAdapter: JsonAdapter<List<RecipeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipeResponse::class.java), emptySet(), "recipes")


    override fun fromJson(reader: JsonReader): PersonalizedMealPlansResponse {
        var mealPlans: List<PersonalizedMealPlanResponse>? = null
        var next: String? = null
        var recipes: List<RecipeResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mealPlans = mealPlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mealPlans", "meal_plans", reader)
                // Unlike the other keys, there is no null check here and no missing-property check
                // later, so {"meal_plans":[],"recipes":[]} builds an object with next = null. A
                // repeated next key, even a null one, replaces the earlier value.
                1 -> next = stringAdapter.fromJson(reader)
                2 -> recipes = recipesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recipes", "recipes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalizedMealPlansResponse(
            mealPlans = mealPlans ?: throw Util.missingProperty("mealPlans", "meal_plans", reader),
            next = next,
            recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedMealPlansResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meal_plans")
        mealPlansAdapter.toJson(writer, value.mealPlans)
        writer.name("next")
        // A null next is handed to the adapter like any other value, so the key is written with a
        // null unless the writer drops null values.
        stringAdapter.toJson(writer, value.next)
        writer.name("recipes")
        recipesAdapter.toJson(writer, value.recipes)
        writer.endObject()
    }

    /**
     * 51 is the 21-character prefix plus the 29-character type name plus 1 parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PersonalizedMealPlansResponse").append(')')
    }
}
