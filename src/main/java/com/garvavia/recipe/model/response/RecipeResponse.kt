/*
 * One recipe as read from JSON: its id comes from the slug key, and categories defaults to null
 * when that key is absent.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.RecipeTag

@JsonClass(generateAdapter = true)
data class RecipeResponse(
  @Json(name = "slug")
  val id: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "banner_url")
  val bannerUrl: String,
  @Json(name = "view_url")
  val viewUrl: String,
  @Json(name = "categories")
  val categories: List<RecipeTag>? = null
)
