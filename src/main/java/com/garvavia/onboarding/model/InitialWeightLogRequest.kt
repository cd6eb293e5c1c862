/*
 * Moshi-serialized pair of unit and weight, both required non-null strings.
 */
package com.garvavia.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialWeightLogRequest(
  @Json(name = "unit") val unit: String,
  @Json(name = "weight") val weight: String,
)
