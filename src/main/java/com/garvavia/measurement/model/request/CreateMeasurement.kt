/*
 * Describes one measurement to create: series and subtype ids, a reference date, value and unit as
 * strings, an optional external id and source, and a metadata list. The id property travels as
 * seriesId in JSON.
 */
package com.garvavia.measurement.model.request

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateMeasurement(
    @Json(name = "seriesId")
    val id: Long,
    @Json(name = "referenceDate")
    val referenceDate: String,
    @Json(name = "subTypeId")
    val subTypeId: Long,
    @Json(name = "value")
    val value: String,
    @Json(name = "unit")
    val unit: String,
    @Json(name = "externalId")
    val externalId: String?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "metadata")
    val metadata: List<NetworkMetadata>,
)
