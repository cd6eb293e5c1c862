/*
 * One category result: a required request id and status, plus an optional description and recipes
 * payload, each tied to a JSON key.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeCategoryResponse(
  @Json(name = "request_id")
  val requestId: String,
  @Json(name = "status")
  val status: Int,
  @Json(name = "description")
  val description: String?,
  @Json(name = "response")
  val response: RecipesResponse?
)
