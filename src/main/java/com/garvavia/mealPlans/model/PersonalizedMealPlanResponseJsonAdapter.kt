/*
 * Maps PersonalizedMealPlanResponse to and from JSON with the keys id, meal_plan_items, valid_from
 * and valid_to. Each nested item goes through the list adapter, which delegates to whatever
 * adapter the Moshi instance resolves for PersonalizedMealPlanItemResponse, so an error in an item
 * surfaces from inside this read. All four keys are required and none may be null. Unknown keys
 * are skipped together with their whole value, nested objects included.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersonalizedMealPlanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedMealPlanResponse>() {

    /**
     * Positions 0 to 3 must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "meal_plan_items", "valid_from", "valid_to")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")
    /**
     * The parameterized type gives Moshi the element type, which a plain List class would lose to
     * erasure.
     */
    private val mealPlanItemsAdapter: JsonAdapter<List<PersonalizedMealPlanItemResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PersonalizedMealPlanItemResponse::class.java), emptySet(), "mealPlanItems")
    /**
     * One string adapter serves both valid_from and valid_to, and the validFrom label is only the
     * name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "validFrom")


    override fun fromJson(reader: JsonReader): PersonalizedMealPlanResponse {
        var id: Int? = null
        var mealPlanItems: List<PersonalizedMealPlanItemResponse>? = null
        var validFrom: String? = null
        var validTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The locals start null so that a key that never appears can be told apart from
                // one that was read. A repeated key keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> mealPlanItems = mealPlanItemsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mealPlanItems", "meal_plan_items", reader)
                2 -> validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "validFrom", "valid_from", reader)
                3 -> validTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "validTo", "valid_to", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalizedMealPlanResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            mealPlanItems = mealPlanItems ?: throw Util.missingProperty("mealPlanItems",
                "meal_plan_items", reader),
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", "valid_from", reader),
            validTo = validTo ?: throw Util.missingProperty("validTo", "valid_to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedMealPlanResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("meal_plan_items")
        mealPlanItemsAdapter.toJson(writer, value.mealPlanItems)
        writer.name("valid_from")
        stringAdapter.toJson(writer, value.validFrom)
        writer.name("valid_to")
        stringAdapter.toJson(writer, value.validTo)
        writer.endObject()
    }

    /**
     * 50 is the 21-character prefix plus the 28-character type name plus 1 parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PersonalizedMealPlanResponse").append(')')
    }
}
