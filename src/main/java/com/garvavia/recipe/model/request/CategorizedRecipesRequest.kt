/*
 * Request body wrapping a required list of RecipesRequest entries under the JSON key requests.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedRecipesRequest(
    @param:Json(name = "requests") val requests: List<RecipesRequest>
)
