/*
 * A page of recipes plus an optional next value; absent keys default to null and an empty list.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipesResponse(
  @Json(name = "next")
  val next: String? = null,
  @Json(name = "recipes")
  val recipes: List<RecipeResponse> = emptyList()
)
