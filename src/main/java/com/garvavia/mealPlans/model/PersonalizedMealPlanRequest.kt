/*
 * Request body carrying a single override flag, serialized under the key override.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedMealPlanRequest(
    @Json(name = "override")
    val override: Boolean
)
