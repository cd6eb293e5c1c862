/*
 * Moshi-serialized holder of four required question lists, introFlow, barriersToChange,
 * logYourWeight and otherReasons; each key must be present and non-null when read, though a list
 * may be empty.
 */
package com.garvavia.onboarding.model

import com.garvavia.model.view.OnboardingQuestion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingFlowModel(
  @Json(name = "introFlow") val introFlow: List<OnboardingQuestion>,
  @Json(name = "barriersToChange") val barriersToChange: List<OnboardingQuestion>,
  @Json(name = "logYourWeight") val logYourWeight: List<OnboardingQuestion>,
  @Json(name = "otherReasons") val otherReasons: List<OnboardingQuestion>,
)
