/*
 * Moshi-serialized request whose four properties are all nullable and default to null, so any
 * subset may be absent; it nests an InitialWeightLogRequest.
 */
package com.garvavia.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.HealthGoal
import unnamed.ProgressBarrier

@JsonClass(generateAdapter = true)
data class OnboardingInfoRequest(
  @Json(name = "otherSelected") val otherSelected: String? = null,
  @Json(name = "initialWeightLog") val initialWeightLog: InitialWeightLogRequest? = null,
  @Json(name = "reasonsToJoin") val reasonsToJoin: List<HealthGoal>? = null,
  @Json(name = "barriersToChange") val barriersToChange: List<ProgressBarrier>? = null,
)
