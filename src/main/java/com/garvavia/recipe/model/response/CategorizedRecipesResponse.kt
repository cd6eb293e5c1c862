/*
 * Top-level response holding a list of RecipeCategoryResponse entries read from the responses key.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedRecipesResponse(
  @Json(name = "responses")
  val responses: List<RecipeCategoryResponse>
)
