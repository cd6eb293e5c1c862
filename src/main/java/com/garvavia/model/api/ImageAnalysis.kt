/*
 * A single required description string, read from the JSON key "description".
 */
package com.garvavia.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageAnalysis(
    @Json(name = "description") val description: String)
