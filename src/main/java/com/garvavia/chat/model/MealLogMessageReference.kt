/*
 * Holds one meal log entry as a MessageReference subtype, with JSON names equal to the property
 * names; every property has a default, so any subset of the fields can be decoded.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import unnamed.MessageReference

@JsonClass(generateAdapter = true)
data class MealLogMessageReference(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "referenceDate") val referenceDate: String? = null,
    @Json(name = "ownerUserId") val ownerUserId: Long = 0,
    @Json(name = "reporterUserId") val reporterUserId: Long = 0,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageId") val imageId: String? = null,
    @Json(name = "metadata") val metadata: List<Metadata>? = null,
) : MessageReference() {
    /**
     * Unlike the outer class, key and value have no defaults, so both must be present and
     * non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Metadata(
        @Json(name = "key") val key: String,
        @Json(name = "value") val value: String,
    )
}
