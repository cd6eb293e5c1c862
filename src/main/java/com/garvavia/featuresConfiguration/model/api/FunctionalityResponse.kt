/*
 * Holds one functionality: a required name and an optional string-to-string settings map that
 * defaults to null.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FunctionalityResponse(
    @Json(name = "name") val name: String,
    @Json(name = "settings") val settings: Map<String, String>? = null
)
