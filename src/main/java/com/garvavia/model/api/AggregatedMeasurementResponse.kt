package com.garvavia.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for one aggregated measurement value of a series.
 */
@JsonClass(generateAdapter = true)
data class AggregatedMeasurementResponse(
    @param:Json(name = "seriesId") val seriesId: Int,
    @param:Json(name = "unit") val unit: String? = null,
    @param:Json(name = "value") val value: String? = null
)
