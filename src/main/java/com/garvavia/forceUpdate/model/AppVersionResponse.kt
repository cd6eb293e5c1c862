/*
 * Carries one parsed JSON entry, exposing its "property" field as the version string.
 */
package com.garvavia.forceUpdate.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse(
    @Json(name = "key") val key: String,
    @Json(name = "property") val version: String
)
