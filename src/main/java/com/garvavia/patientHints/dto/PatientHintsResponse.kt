/*
 * Models a JSON object with a required kind string and a required hint object whose three optional
 * lists hold Long ids under two keys and uuid strings under the third, each defaulting to null.
 */
package com.garvavia.patientHints.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatientHintsResponse(
    @Json(name = "kind")
    val kind: String,
    @Json(name = "hint")
    val hint: Hint,
) {
    @JsonClass(generateAdapter = true)
    data class Hint(
        @Json(name = "modifiedProgrammeIds")
        val modifiedProgramIds: List<Long>? = null,

        @Json(name = "modifiedScheduleIds")
        val modifiedScheduleIds: List<Long>? = null,

        @Json(name = "unreadArticlesUuids")
        val unreadArticlesUuids: List<String>? = null,
    )
}
