/*
 * Summary of one meal plan read from JSON; all four fields are required and have no defaults.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealPlanResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "duration_days") val durationDays: String,
    @Json(name = "banner_url") val bannerUrl: String
)
