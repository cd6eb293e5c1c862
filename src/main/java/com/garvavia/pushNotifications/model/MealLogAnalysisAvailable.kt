/*
 * Carries a meal log id and a reference date, both required strings, for Moshi-generated JSON
 * parsing.
 */
package com.garvavia.pushNotifications.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealLogAnalysisAvailable(
    @Json(name = "meal_log_id") val mealLogId: String,
    @Json(name = "reference_date") val referenceDate: String
)
