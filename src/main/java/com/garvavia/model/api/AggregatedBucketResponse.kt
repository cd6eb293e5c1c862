package com.garvavia.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model holding the aggregated measurements of one time bucket.
 */
@JsonClass(generateAdapter = true)
data class AggregatedBucketResponse(
    @param:Json(name = "bucketStartDate") val bucketStartDate: String,
    @param:Json(name = "bucketEndDate") val bucketEndDate: String,
    @param:Json(name = "measurements") val measurements: List<AggregatedMeasurementResponse> = emptyList()
)
