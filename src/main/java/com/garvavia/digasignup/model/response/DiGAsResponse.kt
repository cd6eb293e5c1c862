/*
 * Wraps the list of DiGA entries found under the JSON key digas.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiGAsResponse(
    @Json(name = "digas") val diGAs: List<DiGAResponse>
)
