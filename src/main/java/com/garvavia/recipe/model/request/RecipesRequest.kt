/*
 * A single recipe query: optional id, page size defaulting to 10, request type defaulting to ALL,
 * optional cursor and optional search parameters.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.RecipesRequestType

@JsonClass(generateAdapter = true)
data class RecipesRequest(
    @param:Json(name = "id") val id: String? = null,
    @param:Json(name = "limit") val limit: Int = 10,
    @param:Json(name = "type") val requestType: RecipesRequestType = RecipesRequestType.ALL,
    @param:Json(name = "cursor") val cursor: String? = null,
    @param:Json(name = "search_parameter") val searchParameter: SearchParameter? = null
)
