package com.garvavia.measurement.model.request

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field but metadata must be present and non-null. An absent metadata key becomes an empty
 * list.
 */
@JsonClass(generateAdapter = true)
public data class UpdateMeasurementRequest(
    @Json(name = "value") public val value: String,
    // The property is named `date`; only the wire key is "referenceDate".
    @Json(name = "referenceDate") public val date: String,
    @Json(name = "unit") public val unit: String,
    // Defaults to empty so a caller may omit it.
    @Json(name = "metadata") public val metadata: List<NetworkMetadata> = emptyList(),
)
