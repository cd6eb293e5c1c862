package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key scheduleId is exposed in Kotlin as taskId.
 */
@JsonClass(generateAdapter = true)
data class UpdateTaskResponse(
    @Json(name = "scheduleId")
    val taskId: Long
)
