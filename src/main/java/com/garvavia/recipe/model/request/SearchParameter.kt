/*
 * Search payload pairing an optional search term with optional category filters, both null by
 * default.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchParameter(
  @param:Json(name = "search_term") val searchTerm: String? = null,
  @param:Json(name = "filters") val filters: RecipesFilterRequest? = null
)
