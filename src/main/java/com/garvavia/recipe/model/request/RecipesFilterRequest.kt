/*
 * Filter payload holding an optional list of category names, null by default.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipesFilterRequest(
    @param:Json(name = "categories") val categories: List<String>? = null
)
