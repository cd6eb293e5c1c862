/*
 * Wraps the list of enabled toggles carried under the JSON key enabled.
 */
package com.garvavia.feature_toggles.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteFeatureToggles(
    @Json(name = "enabled")
    val enabledToggles: List<EnabledToggles>
)
