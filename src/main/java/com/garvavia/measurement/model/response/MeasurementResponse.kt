/*
 * Holds one measurement as it appears in JSON, with the key "created" mapped to createdAt and the
 * reading kept as a value string beside its unit string. correlator, subTypeName and externalId
 * are nullable; every other property is non-null.
 */
package com.garvavia.measurement.model.response

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "typeId") val typeId: Long,
    @Json(name = "correlator") val correlator: String?,
    @Json(name = "created") val createdAt: String,
    @Json(name = "referenceDate") val referenceDate: String,
    @Json(name = "source") val source: String,
    @Json(name = "subTypeId") val subTypeId: Long,
    @Json(name = "subTypeName") val subTypeName: String?,
    @Json(name = "value") val value: String,
    @Json(name = "unit") val unit: String,
    @Json(name = "externalId") val externalId: String?,
    @Json(name = "metadata") val metadata: List<NetworkMetadata>,
)
