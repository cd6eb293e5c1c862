/*
 * Holds one selectable answer that Moshi reads and writes as JSON. namespace, text and type are
 * required, while infoText, value and selected fall back to their defaults.
 */
package com.garvavia.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingAnswer(
    @JvmField @Json(name = "namespace") val namespace: String,
    @JvmField @Json(name = "text") val text: String,
    @JvmField @Json(name = "infoText") val infoText: String? = null,
    @JvmField @Json(name = "type") val type: String,
    @JvmField @Json(name = "value") val value: String? = null,
    @JvmField @Json(name = "selected") val selected: Boolean = false


)
