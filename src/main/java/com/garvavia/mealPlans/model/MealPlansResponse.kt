/*
 * One page of meal plan summaries with a next value; both default to null when absent.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealPlansResponse(
    @Json(name = "next") val next: String? = null,
    @Json(name = "meal_plans") val mealPlans: List<MealPlanResponse>? = null
)
