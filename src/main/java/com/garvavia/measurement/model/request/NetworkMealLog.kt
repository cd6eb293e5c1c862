/*
 * Defines the JSON shape of a meal log for Moshi's generated adapter. Only referenceDate is
 * non-null; uuid, description and metadata may all be null.
 */
package com.garvavia.measurement.model.request

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkMealLog(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "referenceDate") val referenceDate: String,
    @Json(name = "description") val description: String?,
    @Json(name = "metadata") val metadata: List<NetworkMetadata>?,
)
