/*
 * Holds one subtype from JSON; only googleFitId is required, while id defaults to 0 and names to
 * an empty map.
 */
package com.garvavia.series.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.HashMap

@JsonClass(generateAdapter = true)
data class SubTypesResponse(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "googleFitId") val googleFitId: String,
    @Json(name = "names") val names: Map<String, String> = HashMap()
)
