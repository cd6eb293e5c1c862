/*
 * Holds one meal plan entry: a day string paired with a recipe slug.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedMealPlanItemResponse(
    val day: String,
    @Json(name = "recipe_slug")
    val recipeSlug: String
)
