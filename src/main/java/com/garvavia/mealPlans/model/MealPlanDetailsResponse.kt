/*
 * Holds the full detail of one meal plan read from JSON: four required scalar fields, plus two
 * optional lists (items and recipes) that default to null when absent.
 */
package com.garvavia.mealPlans.model

import com.garvavia.recipe.model.response.RecipeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealPlanDetailsResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "duration_days") val durationDays: String,
    @Json(name = "banner_url") val bannerUrl: String,
    @Json(name = "meal_plan_items") val mealPlanItems: List<MealPlanItem>? = null,
    @Json(name = "recipes") val recipes: List<RecipeResponse>? = null
)
