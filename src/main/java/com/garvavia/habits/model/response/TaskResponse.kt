package com.garvavia.habits.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for a habit task
 */
@JsonClass(generateAdapter = true)
data class TaskResponse(
    @Json(name = "scheduleId") val scheduleId: Int,
    @Json(name = "blueprintId") val blueprintId: Int,
    @Json(name = "completion") val completion: Long,
    @Json(name = "completionSource") val completionSource: String,
    @Json(name = "day") val day: String,
    @Json(name = "goal") val goal: Int,
    @Json(name = "validFrom") val validFrom: String,
    @Json(name = "validTo") val validTo: String?
)
