/*
 * Request body with one required JSON field, subject_request_type.
 */
package com.garvavia.data.data_export.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataExportRequest(
    @Json(name = "subject_request_type") val subjectRequestType: String
)
