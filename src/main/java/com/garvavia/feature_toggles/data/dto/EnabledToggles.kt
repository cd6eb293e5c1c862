/*
 * Holds one enabled toggle's name, read from the JSON key name.
 */
package com.garvavia.feature_toggles.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnabledToggles(
    @Json(name = "name")
    val name: String
)
