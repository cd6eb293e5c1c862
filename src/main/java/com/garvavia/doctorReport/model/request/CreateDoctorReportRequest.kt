/*
 * Request body that carries only the report language, sent under the JSON key language.
 */
package com.garvavia.doctorReport.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDoctorReportRequest(
    @Json(name = "language")
    val language: String
)
