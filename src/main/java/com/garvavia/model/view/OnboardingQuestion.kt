package com.garvavia.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every key may be absent; answers defaults to an empty list but rejects an explicit null.
 */
@JsonClass(generateAdapter = true)
data class OnboardingQuestion(

  @Json(name = "namespace") val namespace: String? = null,
  @Json(name = "title") val title: String? = null,
  @Json(name = "seriesId") val seriesId: String? = null,
  @Json(name = "subtitle") val subtitle: String? = null,
  @Json(name = "type") val type: String? = null,
  @Json(name = "drawableName") val drawableName: String? = null,
  @Json(name = "answers") val answers: List<OnboardingAnswer> = mutableListOf()



)
