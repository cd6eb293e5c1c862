/*
 * Server reply that describes a doctor report: its uuid, a ReportStatus, and the created date kept
 * as a plain string.
 */
package com.garvavia.doctorReport.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ReportStatus

@JsonClass(generateAdapter = true)
data class DoctorReportResponse(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "status")
    val status: ReportStatus,
    @Json(name = "createdDate")
    val createdDate: String
)
