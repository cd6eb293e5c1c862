/*
 * A required string key and value, mapped to JSON fields of the same names.
 */
package com.garvavia.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkMetadata(
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: String,
)
