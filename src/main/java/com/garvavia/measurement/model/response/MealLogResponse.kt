/*
 * Holds one meal log entry as it appears in JSON, with the key "aiAnalysis" mapped to
 * mealAiAnalysis. Nullable properties may be absent or null in the JSON; every other property must
 * be present.
 */
package com.garvavia.measurement.model.response

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealLogResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "created") val created: String,
    @Json(name = "referenceDate") val referenceDate: String,
    @Json(name = "lastModified") val lastModified: String?,
    @Json(name = "ownerUserId") val ownerUserId: Long,
    @Json(name = "reporterUserId") val reporterUserId: Long,
    @Json(name = "description") val description: String?,
    @Json(name = "imageId") val imageId: String?,
    @Json(name = "metadata") val metadata: List<NetworkMetadata>,
    @Json(name = "aiAnalysis") val mealAiAnalysis: MealAiAnalysisResponse?,
)
