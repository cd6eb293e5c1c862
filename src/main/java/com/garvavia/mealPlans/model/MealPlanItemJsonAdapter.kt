/*
 * Converts MealPlanItem to and from a JSON object whose keys recipe_slug, meal_plan_categories and
 * day map to id, mealPlanCategories and day. fromJson reads the object once, matching each key
 * against the prepared options and holding values in locals until the object closes; only then is
 * the item built. toJson always writes all three keys in that fixed order. The three value
 * adapters come from the Moshi instance given to the constructor.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.MealType2

class MealPlanItemJsonAdapter(moshi: Moshi) : JsonAdapter<MealPlanItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_slug", "meal_plan_categories", "day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfMealTypeAdapter: JsonAdapter<List<MealType2>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MealType2::class.java), emptySet(), "mealPlanCategories")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "day")

    override fun fromJson(reader: JsonReader): MealPlanItem {
        var id: String? = null
        var mealPlanCategories: List<MealType2>? = null
        var day: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 recipe_slug, 1 meal_plan_categories,
            // 2 day) or -1 for any other key, whose name and value are skipped, so unknown keys
            // are ignored.
            when (reader.selectName(options)) {
                // An explicit JSON null is an error for recipe_slug and day, but
                // meal_plan_categories may be null or absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "recipe_slug", reader)
                1 -> mealPlanCategories = nullableListOfMealTypeAdapter.fromJson(reader)
                2 -> day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty for id or day. A repeated key keeps its
        // last value.
        return MealPlanItem(
            id = id ?: throw Util.missingProperty("id", "recipe_slug", reader),
            mealPlanCategories = mealPlanCategories,
            day = day ?: throw Util.missingProperty("day", "day", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MealPlanItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_slug")
        stringAdapter.toJson(writer, value.id)
        writer.name("meal_plan_categories")
        nullableListOfMealTypeAdapter.toJson(writer, value.mealPlanCategories)
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MealPlanItem)"
}
