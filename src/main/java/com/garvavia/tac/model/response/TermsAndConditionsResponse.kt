package com.garvavia.tac.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id, version and url have no default, so these keys are required and none may be null; title and
 * body (TermsRepository reads them) may be absent.
 */
@JsonClass(generateAdapter = true)
data class TermsAndConditionsResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "version") val version: String,
        @Json(name = "url") val url: String,
        @Json(name = "title") val title: String = "",
        @Json(name = "body") val body: String = ""
)
