/*
 * Models a JSON object with a required kind string and a required reviewedHint object whose three
 * optional lists hold Long ids for two keys and string uuids for the third, each defaulting to
 * null when absent.
 */
package com.garvavia.patientHints.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatientHintReviewedRequest(
    @Json(name = "kind")
    val kind: String,
    @Json(name = "reviewedHint")
    val reviewedHint: ReviewedHint,
) {
    @JsonClass(generateAdapter = true)
    data class ReviewedHint(
        @Json(name = "reviewedProgrammeIds")
        val reviewedProgrammeIds: List<Long>? = null,

        @Json(name = "reviewedScheduleIds")
        val reviewedScheduleIds: List<Long>? = null,

        @Json(name = "reviewedArticlesUuids")
        val reviewedArticlesUuids: List<String>? = null,
    )
}
