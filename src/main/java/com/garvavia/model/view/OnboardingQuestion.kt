/*
 * Describes one onboarding question and its answers for Moshi. Every string may be null and
 * defaults to null, and answers defaults to an empty list when absent.
 */
package com.garvavia.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingQuestion(

  @JvmField @Json(name = "namespace") val namespace: String? = null,
  @JvmField @Json(name = "title") val title: String? = null,
  @JvmField @Json(name = "seriesId") val seriesId: String? = null,
  @JvmField @Json(name = "subtitle") val subtitle: String? = null,
  @JvmField @Json(name = "type") val type: String? = null,
  @JvmField @Json(name = "drawableName") val drawableName: String? = null,
  @JvmField @Json(name = "answers") val answers: List<OnboardingAnswer> = mutableListOf()



)
