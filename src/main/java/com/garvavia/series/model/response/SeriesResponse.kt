/*
 * Holds one series read from JSON: its id, a string-to-string names map, preferred units and its
 * subtypes.
 */
package com.garvavia.series.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "names") val names: Map<String, String>,
    @Json(name = "preferredUnits") val preferredUnits: List<String>,
    @Json(name = "subTypes") val subTypes: List<SubTypesResponse>
)
