/*
 * A key and value pair of required strings, both mapped to JSON keys with the same names.
 */
package com.garvavia.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementMetadata(@Json(name = "key") val key: String, @Json(name = "value") val value: String)
