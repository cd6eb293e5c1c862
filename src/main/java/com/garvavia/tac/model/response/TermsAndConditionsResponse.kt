package com.garvavia.tac.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so all three keys are required and none may be null.
 */
@JsonClass(generateAdapter = true)
data class TermsAndConditionsResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "version") val version: String,
        @Json(name = "url") val url: String
)
