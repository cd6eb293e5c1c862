/*
 * Describes one meal plan: its numeric id, the list of day-and-recipe items, and the valid_from
 * and valid_to bounds, kept as raw strings.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedMealPlanResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "meal_plan_items")
    val mealPlanItems: List<PersonalizedMealPlanItemResponse>,
    @Json(name = "valid_from")
    val validFrom: String,
    @Json(name = "valid_to")
    val validTo: String
)
