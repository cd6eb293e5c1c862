/*
 * Holds an error's localization key plus optional message parameters, which default to null when
 * absent.
 */
package com.garvavia.measurement.model.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementError(
    @Json(name = "localizationKey")
    val localizationKey: String,
    @Json(name = "localizationMessageParameters")
    val localizationMessageParameters: List<String>? = null,
)
