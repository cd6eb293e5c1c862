/*
 * Identifies a measurement series to fetch, with an optional unit and source that may be null.
 */
package com.garvavia.measurement.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMeasurement(
    @Json(name = "seriesId")
    val seriesId: Long,
    @Json(name = "unit")
    val unit: String?,
    @Json(name = "source")
    val source: String?,
)
