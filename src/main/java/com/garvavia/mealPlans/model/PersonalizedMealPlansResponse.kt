/*
 * One page of personalized meal plans: the plans, a list of recipe responses, and next, the one
 * field that may be null.
 */
package com.garvavia.mealPlans.model

import com.garvavia.recipe.model.response.RecipeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedMealPlansResponse(
    @Json(name = "meal_plans")
    val mealPlans: List<PersonalizedMealPlanResponse>,
    @Json(name = "next")
    val next: String?,
    @Json(name = "recipes")
    val recipes: List<RecipeResponse>
)
