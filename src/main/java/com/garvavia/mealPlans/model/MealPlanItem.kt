/*
 * One entry of a meal plan: the JSON recipe_slug fills id, day is required, and categories may be
 * missing.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MealType2

@JsonClass(generateAdapter = true)
data class MealPlanItem(
    @Json(name = "recipe_slug") val id: String,
    @Json(name = "meal_plan_categories") val mealPlanCategories: List<MealType2>? = null,
    @Json(name = "day") val day: Int
)
