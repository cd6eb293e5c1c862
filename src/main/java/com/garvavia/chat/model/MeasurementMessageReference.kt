/*
 * Holds one measurement carried as a MessageReference: ids, a value with its unit, creation and
 * reference-date strings, and optional key-value metadata. Every property has a default, so its
 * Moshi adapter can build it from JSON that omits any key. Only the fields of a metadata entry are
 * required.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MessageReference

@JsonClass(generateAdapter = true)
data class MeasurementMessageReference(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "typeId") val typeId: Long = 0L,
    @Json(name = "correlator") val correlator: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "referenceDate") val referenceDate: String? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "seriesId") val seriesId: Long? = null,
    @Json(name = "subTypeId") val subTypeId: Long? = null,
    @Json(name = "subTypeName") val subTypeName: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "metadata") val metadata: List<Metadata>? = null
) : MessageReference() {

    @JsonClass(generateAdapter = true)
    data class Metadata(
        @Json(name = "key") val key: String,
        @Json(name = "value") val value: String
    )
}
