package com.garvavia.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * namespace, text and type are required in JSON; the other three take these defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class OnboardingAnswer(
    @Json(name = "namespace") val namespace: String,
    @Json(name = "text") val text: String,
    @Json(name = "infoText") val infoText: String? = null,
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String? = null,
    @Json(name = "selected") val selected: Boolean = false


)
